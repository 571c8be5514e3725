/*
 * Turns a player response's JSON into the data classes below with org.json's opt getters, which
 * give empty strings or zero for missing fields. fromJson maps an empty string to null and checks
 * has so that a missing number is null rather than 0; objects and formats are its helpers.
 */
package app.extractor.model

import org.json.JSONArray
import org.json.JSONObject

/** The parts of a player response that the extractor reads. */
data class VideoData(
  val streamingData: StreamingData,
  val responseContext: ResponseContext?,
) {
  companion object {
    /** Reads a player response; null when it has no streaming data. */
    fun fromJson(json: JSONObject): VideoData? {
      // Without streamingData the whole response counts as having no data.
      val streaming = json.optJSONObject("streamingData") ?: return null
      val trackingParams = json.optJSONObject("responseContext")?.optJSONArray("serviceTrackingParams")
      // A ResponseContext is always built; its list is null when responseContext or
      // serviceTrackingParams is missing or not of the expected type.
      return VideoData(
        StreamingData(
          formats(streaming.optJSONArray("formats")),
          formats(streaming.optJSONArray("adaptiveFormats")),
          streaming.optString("hlsManifestUrl").ifEmpty { null },
        ),
        ResponseContext(trackingParams?.let { params ->
          objects(params).map { service ->
            ServiceTrackingParam(objects(service.optJSONArray("params")).map {
              // Unlike the format fields, a missing key or value stays "" here.
              Param(it.optString("key"), it.optString("value"))
            })
          }
        }),
      )
    }

    /**
     * Entries that are not objects are dropped: [{}, 5] gives one object.
     */
    private fun objects(array: JSONArray?): List<JSONObject> =
      if (array == null) emptyList() else (0 until array.length()).mapNotNull { array.optJSONObject(it) }

    /**
     * A missing array gives null, and an empty one gives an empty list.
     */
    private fun formats(array: JSONArray?): List<VideoFormat>? = array?.let {
      objects(it).map { format ->
        VideoFormat(
          format.optString("url").ifEmpty { null },
          format.optString("signatureCipher").ifEmpty { null },
          format.optInt("bitrate").takeIf { format.has("bitrate") },
          format.optInt("height").takeIf { format.has("height") },
          format.optInt("fps").takeIf { format.has("fps") },
        )
      }
    }
  }
}

data class StreamingData(
  val formats: List<VideoFormat>?,
  val adaptiveFormats: List<VideoFormat>?,
  val hlsManifestUrl: String?,
)

data class ResponseContext(val serviceTrackingParams: List<ServiceTrackingParam>?)

data class ServiceTrackingParam(val params: List<Param>?)

data class Param(val key: String?, val value: String?)

/** One stream; `cipher` is the form-encoded signatureCipher of a format whose URL is still to be signed. */
data class VideoFormat(
  val url: String?,
  val cipher: String?,
  val bitrate: Int?,
  val height: Int?,
  val fps: Int?,
)
