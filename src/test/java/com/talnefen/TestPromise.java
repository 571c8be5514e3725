/*
 * Keeps what resolve or reject hands over and opens a one-shot latch, so await can block the test
 * thread until the module settles the promise on another thread. A null code means the promise was
 * resolved.
 */
package com.talnefen;

import com.facebook.react.bridge.Promise;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/** A promise as the JavaScript side holds it: resolved with a value or rejected with a code. */
final class TestPromise implements Promise {
  private final CountDownLatch settled = new CountDownLatch(1);
  volatile Object value;
  volatile String code;

  @Override
  public void resolve(Object value) {
    this.value = value;
    settled.countDown();
  }

  @Override
  public void reject(String code, String message) {
    reject(code, message, null);
  }

  @Override
  public void reject(String code, String message, Throwable throwable) {
    this.code = code;
    // A rejection's message goes in value, so value alone doesn't tell the two outcomes apart.
    this.value = message;
    settled.countDown();
  }

  TestPromise await() throws InterruptedException {
    // Fails the test after 30 seconds without a settle, instead of hanging.
    if (!settled.await(30, TimeUnit.SECONDS)) {
      throw new AssertionError("the promise was not settled");
    }
    return this;
  }

  @Override
  public String toString() {
    return code == null ? "resolved " + value : "rejected " + code + ": " + value;
  }
}
