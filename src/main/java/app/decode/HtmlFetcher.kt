/*
 * Sends every HTTP call through request, which sets the given headers, POSTs a body when there is
 * one and returns the answer's text for status 200, or null otherwise. fetchHtml and fetchPlayerJs
 * GET with the caller's user agent. fetchFormats builds the player API's JSON body from the
 * CLIENTS entry that apiClient names, then reads the answer into VideoData.
 */
package app.decode

import android.util.Log
import app.extractor.model.VideoData
import app.result.ErrorReason
import app.result.ExtractResult
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import org.json.JSONObject

/**
 * Fetches YouTube's pages and player API. Every URL on YouTube's origin goes to the origin that the
 * system property `youtube.origin` names, by default YouTube's own.
 */
class HtmlFetcher {
  fun fetchHtml(url: String, userAgent: String): String? = request(url, mapOf("User-Agent" to userAgent))

  fun fetchPlayerJs(playerJsUrl: String, referer: String, userAgent: String): String? =
    request(playerJsUrl, mapOf("User-Agent" to userAgent, "Referer" to referer))

  /** Asks the player API for the video's formats as the client that apiClient names. */
  fun fetchFormats(visitorData: String, videoId: String, apiClient: String): ExtractResult {
    // CLIENTS holds only "tv", so any other apiClient fails with UNKNOWN before a request is sent.
    val client = CLIENTS[apiClient] ?: return ExtractResult.Failure(ErrorReason.UNKNOWN)
    val body = JSONObject()
      .put("videoId", videoId)
      .put("context", JSONObject().put("client", JSONObject().put("clientName", client.name).put("clientVersion", client.version)))
    val headers = mapOf(
      "User-Agent" to client.userAgent,
      "X-Goog-Visitor-Id" to visitorData,
      "Content-Type" to "application/json",
    )
    // A failed request and an answer without streamingData both end as UNKNOWN.
    val data = request("$YOUTUBE/youtubei/v1/player", headers, body.toString())?.let { VideoData.fromJson(JSONObject(it)) }
    return if (data == null) ExtractResult.Failure(ErrorReason.UNKNOWN) else ExtractResult.Success(data)
  }

  /** GETs url, or POSTs body to it; null unless it answers 200. */
  private fun request(url: String, headers: Map<String, String>, body: String? = null): String? {
    val connection = URL(onOrigin(url)).openConnection() as HttpURLConnection
    return try {
      headers.forEach(connection::setRequestProperty)
      if (body != null) {
        // With doOutput set, HttpURLConnection sends the request as a POST once the body is
        // written.
        connection.doOutput = true
        connection.outputStream.use { it.write(body.toByteArray()) }
      }
      // Reading responseCode sends the request; any status other than 200 is logged and gives
      // null.
      if (connection.responseCode != HttpURLConnection.HTTP_OK) {
        Log.e(TAG, "HTTP ${connection.responseCode} for $url")
        null
      } else {
        connection.inputStream.bufferedReader().use { it.readText() }
      }
    } catch (e: IOException) {
      Log.e(TAG, "request failed for $url", e)
      null
    } finally {
      // Runs on every path, also after a non-200 answer or an IOException.
      connection.disconnect()
    }
  }

  private class Client(val name: String, val version: String, val userAgent: String)

  companion object {
    private const val TAG = "YouTubeExtractorCompat"
    private const val YOUTUBE = "https://www.youtube.com"
    private val CLIENTS = mapOf(
      "tv" to Client("TVHTML5", "7.20250120.19.00", "Mozilla/5.0 (ChromiumStylePlatform) Cobalt/Version"),
    )

    private fun onOrigin(url: String): String {
      val origin = System.getProperty("youtube.origin", YOUTUBE)
      // With youtube.origin set to O, a URL on YouTube's origin ending in "/youtubei/v1/player"
      // becomes O + "/youtubei/v1/player", since substring cuts exactly the default origin's
      // length; a URL on another host is left as it is.
      return if (url.startsWith(YOUTUBE)) origin + url.substring(YOUTUBE.length) else url
    }
  }
}
