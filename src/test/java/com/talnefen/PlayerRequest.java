/*
 * A fixed WebResourceRequest for tests to hand to shouldInterceptRequest: a GET for a subframe to
 * the given URL, with no redirect, gesture or headers.
 */
package com.talnefen;

import android.net.Uri;
import android.webkit.WebResourceRequest;
import java.util.Collections;
import java.util.Map;

/** A request that a page's player makes for a stream. */
final class PlayerRequest implements WebResourceRequest {
  private final String url;

  PlayerRequest(String url) {
    this.url = url;
  }

  @Override
  public Uri getUrl() {
    // The URL is parsed on each call, so each call gives a new Uri.
    return Uri.parse(url);
  }

  @Override
  public boolean isForMainFrame() {
    return false;
  }

  @Override
  public boolean isRedirect() {
    return false;
  }

  @Override
  public boolean hasGesture() {
    return false;
  }

  @Override
  public String getMethod() {
    return "GET";
  }

  @Override
  public Map<String, String> getRequestHeaders() {
    return Collections.emptyMap();
  }
}
