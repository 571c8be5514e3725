/*
 * Builds an InteropEvent and reads its name and payload back through the Event<InteropEvent> type.
 */
package com.facebook.react.uimanager.events;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import app.interop.InteropEvent;
import com.facebook.react.bridge.WritableMap;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** In the events package, which reads an event's payload as the dispatcher does. */
@RunWith(RobolectricTestRunner.class)
public class InteropEventTest {
  @Test
  public void handsTheLegacyEventNameAndPayloadOn() {
    // An empty anonymous WritableMap is enough, since only its identity is checked.
    WritableMap payload = new WritableMap() {};
    Event<InteropEvent> event = new InteropEvent("topChange", payload, 1, 42);
    assertEquals("topChange", event.getEventName());
    // The payload must come back as the same object.
    assertSame(payload, event.getEventData());
  }
}
