package app.interop

import K4.e_2
import X3.b_2
import com.facebook.react.bridge.WritableMap

class InteropEvent(
  private val interopEventName: String,
  private val data: WritableMap?,
  kind: Int,
  level: Int,
) : e_2(kind, level) {
  override fun b(): String = interopEventName

  override fun k(): WritableMap? = data

  private companion object {
    init {
      b_2.b("InteropEvent")
    }
  }
}
