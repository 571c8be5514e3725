/*
 * Exposes a React Native method that resolves a video id to one playable stream URL, using
 * VideoExtractor in a background coroutine and settling the JavaScript promise with the URL or an
 * error code. Each successful extraction goes through pickBestPlayableUrl, which ranks formats and
 * falls back to the HLS manifest. All calls share one module scope, which invalidate cancels.
 */
package com.talnefen

import android.util.Log
import app.youtube.VideoExtractor
import app.extractor.model.VideoData
import app.extractor.model.VideoFormat
import app.result.ExtractResult
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch

class YouTubeExtractorModule(reactContext: ReactApplicationContext) :
    ReactContextBaseJavaModule(reactContext) {

    /**
     * SupervisorJob keeps one failed launch from cancelling the other running extractions.
     */
    private val moduleScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    private fun pickBestPlayableUrl(videoData: VideoData, quality: String): String? {
        // Formats are ranked by bitrate, then height, then fps, all descending; a missing value
        // counts as 0, so it sorts last.
        val all = (videoData.streamingData.formats.orEmpty() + videoData.streamingData.adaptiveFormats.orEmpty())
            // The library can return formats where `url` is null but `cipher` is provided.
            .filter { !it.url.isNullOrBlank() || !it.cipher.isNullOrBlank() }
            .sortedWith(
                compareByDescending<VideoFormat> { it.bitrate ?: 0 }
                    .thenByDescending { it.height ?: 0 }
                    .thenByDescending { it.fps ?: 0 }
            )

        all.take(3).forEach { f ->
            Log.d(
                TAG,
                "Candidate: url=${f.url?.take(30)} cipher=${f.cipher != null}"
            )
        }

        val max = quality.toIntOrNull()
        val best = if (max != null && max > 0) {
            // The quality argument acts as a bitrate ceiling. With "500000", the first ranked
            // format whose bitrate is at most 500000 wins; a null bitrate counts as Int.MAX_VALUE,
            // so that format never passes the ceiling. If no format fits, the top-ranked format is
            // used.
            all.firstOrNull { (it.bitrate ?: Int.MAX_VALUE) <= max } ?: all.firstOrNull()
        } else {
            all.firstOrNull()
        }

        // A pick that has only a cipher has no url, so the code tries the HLS manifest next.
        val bestUrl = best?.url
        if (!bestUrl.isNullOrBlank()) return bestUrl

        val hls = videoData.streamingData.hlsManifestUrl
        if (!hls.isNullOrBlank()) return hls

        // Fall back to the highest-ranked format that has a url.
        return all.firstOrNull { !it.url.isNullOrBlank() }?.url
    }

    @ReactMethod
    fun extract(videoId: String, quality: String, promise: Promise) {
        // Blank ids are rejected before any coroutine starts.
        if (videoId.isBlank()) {
            promise.reject("E_INVALID_VIDEO_ID", "videoId is required")
            return
        }

        moduleScope.launch {
            try {
                Log.d(TAG, "extract start videoId=$videoId quality=$quality")

                val extractor = VideoExtractor()
                val watchUrl = "https://www.youtube.com/watch?v=$videoId"

                val result = extractor.extractVideoData(watchUrl, "tv")

                when (result) {
                    is ExtractResult.Success -> {
                        val picked = pickBestPlayableUrl(result.data, quality)
                        Log.d(TAG, "extract success url=${picked?.take(120)} len=${picked?.length ?: 0}")
                        if (picked.isNullOrBlank()) {
                            promise.reject("E_NO_STREAM_URL", "Could not find a playable stream URL")
                        } else {
                            promise.resolve(picked)
                        }
                    }

                    is ExtractResult.Failure -> {
                        Log.e(TAG, "extract failed error=${result.error}")
                        promise.reject("E_EXTRACT_FAILED", "Extraction failed: ${result.error}")
                    }
                }
            } catch (e: Exception) {
                // Catching here settles the promise, so the JavaScript caller is not left waiting.
                Log.e(TAG, "extract exception", e)
                promise.reject("E_EXTRACT_EXCEPTION", e.message, e)
            }
        }
    }

    /**
     * JavaScript finds this module under this name.
     */
    override fun getName(): String = "YouTubeExtractor"

    override fun invalidate() {
        // Cancels running extractions before the base class tears the module down.
        moduleScope.cancel()
        super.invalidate()
    }

    companion object {
        private const val TAG = "YouTubeExtractorModule"
    }
}
