// Stand-in for YouTube, which can't be reached here: a small server on loopback serving the watch
// page, the player script and the TV player API for the videos of stubs/youtube/catalogue.json.
// Stream URLs name a googlevideo.com host and are never fetched.
package youtube

import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.net.URLEncoder
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import org.json.JSONArray
import org.json.JSONObject

/** Starts on the given port of 127.0.0.1, or on a free one for 0. */
class YouTubeStandIn(port: Int) {
  private val videos = JSONObject(File("stubs/youtube/catalogue.json").readText()).getJSONArray("videos")
    .let { list -> (0 until list.length()).map { list.getJSONObject(it) }.associateBy { it.getString("id") } }
  private val visitors = ConcurrentHashMap.newKeySet<String>()
  private val server = HttpServer.create(InetSocketAddress("127.0.0.1", port), 0)

  init {
    server.createContext("/watch", ::watchPage)
    // The same fixed player script is always served at one fixed path, unlike YouTube, which
    // publishes new player scripts under new paths over time.
    server.createContext(PLAYER_PATH) { send(it, 200, playerScript()) }
    server.createContext("/youtubei/v1/player", ::playerApi)
    server.start()
  }

  fun origin() = "http://127.0.0.1:${server.address.port}"

  fun stop() = server.stop(0)

  private fun watchPage(exchange: HttpExchange) {
    val id = exchange.requestURI.query.orEmpty().split("&").firstOrNull { it.startsWith("v=") }?.substring(2)
    val video = videos[id]
    val visitorData = UUID.randomUUID().toString().replace("-", "")
    visitors.add(visitorData)
    val playerResponse = video?.let { "<script>var ytInitialPlayerResponse = ${playerResponse(it, false, visitorData)};</script>" }.orEmpty()
    val title = video?.let { it.getString("title") + " - YouTube" } ?: "YouTube"
    send(exchange, 200, "<!DOCTYPE html><html><head><title>$title</title></head><body>" +
      "<script>ytcfg.set({\"jsUrl\":\"$PLAYER_PATH\"});</script>$playerResponse</body></html>")
  }

  /** Answers only visitor data that a watch page gave, for videos that the TV client may play. */
  private fun playerApi(exchange: HttpExchange) {
    val request = JSONObject(exchange.requestBody.readBytes().decodeToString())
    val video = videos[request.optString("videoId")]
    val visitorData = exchange.requestHeaders.getFirst("X-Goog-Visitor-Id")
    when {
      video == null -> send(exchange, 404, "{\"error\":{\"code\":404}}")
      visitorData == null || visitorData !in visitors || !video.optBoolean("tvApi", true) -> send(exchange, 403, "{\"error\":{\"code\":403}}")
      else -> {
        val client = request.getJSONObject("context").getJSONObject("client").optString("clientName")
        send(exchange, 200, playerResponse(video, client == "TVHTML5", visitorData).toString())
      }
    }
  }

  private fun playerResponse(video: JSONObject, tvClient: Boolean, visitorData: String): JSONObject {
    val streaming = JSONObject().put("formats", JSONArray()).put("adaptiveFormats", JSONArray())
    val formats = video.getJSONArray("formats")
    for (format in (0 until formats.length()).map { formats.getJSONObject(it) }) {
      if (format.optBoolean("tvOnly") && !tvClient) continue
      val url = "https://rr3---sn-standin.googlevideo.com/videoplayback?id=${video.getString("id")}" +
        "&itag=${format.getInt("itag")}&mime=video%2Fmp4"
      val served = JSONObject().put("itag", format.getInt("itag")).put("bitrate", format.getInt("bitrate"))
        .put("height", format.getInt("height")).put("fps", format.getInt("fps"))
      val signature = format.getString("signature")
      if (format.getBoolean("ciphered")) {
        served.put("signatureCipher", "s=${encode(scramble(signature))}&sp=sig&url=${encode(url)}")
      } else {
        served.put("url", "$url&sig=$signature")
      }
      streaming.getJSONArray(if (format.optBoolean("adaptive")) "adaptiveFormats" else "formats").put(served)
    }
    if (video.has("hls")) streaming.put("hlsManifestUrl", video.getString("hls"))
    val tracking = JSONObject().put("service", "GFEEDBACK")
      .put("params", JSONArray().put(JSONObject().put("key", "visitor_data").put("value", visitorData)))
    return JSONObject()
      .put("videoDetails", JSONObject().put("videoId", video.getString("id")).put("title", video.getString("title")))
      .put("streamingData", streaming)
      .put("responseContext", JSONObject().put("serviceTrackingParams", JSONArray().put(tracking)))
  }

  private fun send(exchange: HttpExchange, status: Int, body: String) {
    val bytes = body.toByteArray()
    exchange.sendResponseHeaders(status, bytes.size.toLong())
    exchange.responseBody.use { it.write(bytes) }
  }

  private companion object {
    const val PLAYER_PATH = "/s/player/5f3a9c1e/player_ias.vflset/en_US/base.js"

    /** The decipher function's steps: a method of the player script's helper object, and its argument. */
    val STEPS = listOf("sw" to 3, "rv" to 0, "sp" to 2, "sw" to 7)

    /** A player script whose decipher function takes STEPS with the helper object Xq. */
    fun playerScript() = "var _yt_player={};(function(g){var window=this;" +
      "var Xq={rv:function(a){a.reverse()},sp:function(a,b){a.splice(0,b)}," +
      "sw:function(a,b){var c=a[0];a[0]=a[b%a.length];a[b%a.length]=c}};" +
      "var Ub=function(a){return a.replace(/[/}]+/g,\"\")};" +
      "Tn=function(a){a=a.split(\"\");" + STEPS.joinToString("") { "Xq.${it.first}(a,${it.second});" } +
      "return a.join(\"\")};g.sig=Tn;g.clean=Ub})(_yt_player);"

    /** Undoes STEPS, last first, so that the player script's decipher function gives signature back. */
    fun scramble(signature: String): String {
      val scrambled = StringBuilder(signature)
      for ((step, argument) in STEPS.reversed()) {
        when (step) {
          "rv" -> scrambled.reverse()
          "sp" -> repeat(argument) { scrambled.insert(0, signature.random()) }
          else -> {
            val other = argument % scrambled.length
            val first = scrambled[0]
            scrambled[0] = scrambled[other]
            scrambled[other] = first
          }
        }
      }
      return scrambled.toString()
    }

    fun encode(value: String): String = URLEncoder.encode(value, "UTF-8")
  }
}
