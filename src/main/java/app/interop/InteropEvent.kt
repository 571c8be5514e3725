/*
 * Wraps an event name and an optional payload for dispatch to one view on a surface, and returns
 * both unchanged to the event system.
 */
package app.interop

import com.facebook.react.bridge.WritableMap
import com.facebook.react.common.annotations.internal.LegacyArchitectureLogger
import com.facebook.react.uimanager.events.Event

class InteropEvent(
  private val interopEventName: String,
  private val data: WritableMap?,
  surfaceId: Int,
  viewTag: Int,
) : Event<InteropEvent>(surfaceId, viewTag) {
  override fun getEventName(): String = interopEventName

  override fun getEventData(): WritableMap? = data

  /**
   * The companion is created when InteropEvent is first initialized, so this legacy-architecture
   * check runs once per process.
   */
  private companion object {
    init {
      LegacyArchitectureLogger.assertLegacyArchitecture("InteropEvent")
    }
  }
}
