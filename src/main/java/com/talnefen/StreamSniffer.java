/*
 * Loads a video page in a WebView and settles one React Native promise with the stream URLs found,
 * then destroys that WebView. Two paths race. shouldInterceptRequest catches the first googlevideo
 * playback request, while onPageFinished runs a page script after a delay; that script gathers
 * URLs from player data and the video element. The shared pageHandled flag lets only the path that
 * claims it first resolve or reject the promise, and later results are dropped. At each page start
 * the page's MediaSource globals are cleared.
 */
package com.talnefen;

import android.app.Activity;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.webkit.ValueCallback;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import kotlin.collections.CollectionsKt;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import com.facebook.react.bridge.Promise;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONArray;
import org.json.JSONObject;

public final class StreamSniffer extends WebViewClient {
    /**
     * Set to true once, by compareAndSet, by whichever path settles the promise. Every callback
     * checks it first, so the promise is settled at most once and the destroyed WebView is not
     * used again.
     */
    private final AtomicBoolean pageHandled = new AtomicBoolean();
    final Activity activity;
    final Promise promise;
    final WebView webView;

    StreamSniffer(Activity activity, Promise promise, WebView webView) {
        this.activity = activity;
        this.promise = promise;
        this.webView = webView;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        // Runs at every navigation start and overwrites both MediaSource globals in the page
        // window. No result callback is needed, so null is passed.
        if (view != null) {
            view.evaluateJavascript("window.MediaSource = undefined; window.WebKitMediaSource = undefined;", null);
        }
    }

    @Override
    public void onPageFinished(WebView view, final String loadedUrl) {
        super.onPageFinished(view, loadedUrl);
        // Page loads that finish after the session has been settled are ignored.
        if (this.pageHandled.get()) {
            return;
        }
        Log.d("WemioYouTubeBrowser", "page finished url=" + loadedUrl);
        // The script runs 1200 ms later on the main looper. The flag is checked again when it
        // fires, because an intercepted stream may have settled the session in the meantime.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public final void run() {
                StreamSniffer.runExtractionScript(StreamSniffer.this, view, promise, webView);
            }
        }, 1200L);
    }

    private static final void runExtractionScript(final StreamSniffer streamSniffer, final WebView view, final Promise promise, final WebView webView) {
        if (streamSniffer.pageHandled.get()) {
            return;
        }
        // The script collects unique http URLs from several places: ytInitialPlayerResponse
        // formats (url, signatureCipher or cipher), the url_encoded_fmt_stream_map and hlsvp
        // arguments, and the video element's currentSrc. It then clicks the first button whose
        // text matches play. It returns a JSON string with the title, bestUrl (the first URL or
        // null), streamUrls and at most ten MIME types.
        view.evaluateJavascript("(function() {\n  function addUnique(list, value) {\n    if (!value) return;\n    const normalized = String(value).trim();\n    if (!normalized.startsWith('http')) return;\n    if (!list.includes(normalized)) {\n      list.push(normalized);\n    }\n  }\n\n  function collectFormats(formats) {\n    if (!formats || !Array.isArray(formats)) return;\n    formats.forEach((item) => {\n      if (item && item.url) addUnique(urls, item.url);\n      if (item && item.signatureCipher) addUnique(urls, item.signatureCipher);\n      if (item && item.cipher) addUnique(urls, item.cipher);\n      if (item && item.mimeType) {\n        mimeTypes.push(item.mimeType);\n      }\n    });\n  }\n\n  const urls = [];\n  const mimeTypes = [];\n  const playerResponse = window.ytInitialPlayerResponse || window.playerResponse || null;\n\n  if (playerResponse && playerResponse.streamingData) {\n    collectFormats(playerResponse.streamingData.formats || []);\n    collectFormats(playerResponse.streamingData.adaptiveFormats || []);\n  }\n\n  const fmtMap = window.ytplayer && window.ytplayer.config && window.ytplayer.config.args\n    ? window.ytplayer.config.args.url_encoded_fmt_stream_map\n    : null;\n\n  if (fmtMap) {\n    fmtMap.split(',').forEach((chunk) => {\n      const parts = chunk.split('&');\n      const query = {};\n      parts.forEach((part) => {\n        const index = part.indexOf('=');\n        if (index >= 0) {\n          query[part.slice(0, index)] = decodeURIComponent(part.slice(index + 1));\n        }\n      });\n      if (query.url) addUnique(urls, query.url);\n      if (query.signature) addUnique(urls, query.signature);\n    });\n  }\n\n  const hlsUrl = window.ytplayer && window.ytplayer.config && window.ytplayer.config.args\n    ? window.ytplayer.config.args.hlsvp\n    : null;\n  if (hlsUrl) addUnique(urls, hlsUrl);\n\n  const video = document.querySelector('video');\n  if (video && video.currentSrc) addUnique(urls, video.currentSrc);\n\n  const playButtons = Array.from(document.querySelectorAll('button'));\n  const playButton = playButtons.find((button) => /play/i.test(button.textContent || ''));\n  if (playButton && typeof playButton.click === 'function') {\n    try { playButton.click(); } catch (_) {}\n  }\n\n  return JSON.stringify({\n    title: document.title || 'YouTube',\n    bestUrl: urls[0] || null,\n    streamUrls: urls,\n    mimeTypes: mimeTypes.slice(0, 10),\n  });\n})();", new ValueCallback<String>() {
            @Override
            public final void onReceiveValue(String value) {
                StreamSniffer.onScriptResult(streamSniffer, promise, webView, value);
            }
        });
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        Uri url;
        // A null request or URL becomes an empty string, which matches none of the checks below
        // and falls through to default loading.
        String uri = (request == null || (url = request.getUrl()) == null) ? null : url.toString();
        if (uri == null) {
            uri = "";
        }
        // URLs containing .m3u8 or the manifest host are passed over. Only a googlevideo
        // videoplayback URL settles the session, and compareAndSet lets just the first one through
        // even if several arrive on WebView's worker threads.
        if (!StringsKt.contains(uri, ".m3u8", false) && !StringsKt.contains(uri, "manifest.googlevideo.com", false)) {
            if (StringsKt.contains(uri, "googlevideo.com/videoplayback", false) && this.pageHandled.compareAndSet(false, true)) {
                Log.d("WemioYouTubeBrowser", "intercepted stream url=" + StringsKt.take(uri, 150));
                // Remove os parâmetros range, rn e rbuf da URL interceptada
                String withoutRange = new Regex("&range=[0-9-]*").replace(uri, "");
                // Example: ...&itag=18&range=0-1023&rn=2&rbuf=0 becomes ...&itag=18. Each pattern
                // needs a leading ampersand, so a parameter placed right after the question mark
                // stays.
                String withoutRn = new Regex("&rn=[0-9]*").replace(withoutRange, "");
                final String cleanUrl = new Regex("&rbuf=[0-9]*").replace(withoutRn, "");
                // This callback runs off the UI thread, but WebView.destroy must run on it, so
                // resolving is posted to the activity.
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public final void run() {
                        StreamSniffer.resolveStream(cleanUrl, promise, webView);
                    }
                });
            }
        }
        // The default response is returned for every request, including the captured one, so the
        // page keeps loading normally.
        return super.shouldInterceptRequest(view, request);
    }

    private static final void resolveStream(String streamUrl, Promise promise, WebView webView) {
        try {
            // Builds the same JSON shape the page script returns, with a fixed title and the
            // captured URL as both bestUrl and the only streamUrls entry. The finally block
            // destroys the WebView whatever happens.
            JSONObject result = new JSONObject();
            result.put("title", "YouTube Video");
            result.put("bestUrl", streamUrl);
            JSONArray streamUrls = new JSONArray();
            streamUrls.put(streamUrl);
            result.put("streamUrls", streamUrls);
            promise.resolve(result.toString());
        } catch (Exception ignored) {
        } finally {
            webView.destroy();
        }
    }

    private static final void onScriptResult(final StreamSniffer streamSniffer, final Promise promise, final WebView webView, final String result) {
        // The script's answer ends the session whatever it holds, so it claims the page first.
        if (!streamSniffer.pageHandled.compareAndSet(false, true)) {
            return;
        }
        try {
            // A null result is treated as an empty object, which yields no URLs and so ends in the
            // no-streams rejection.
            String json = result != null ? result : "{}";
            // O resultado pode chegar como literal de string JSON entre aspas
            if (StringsKt.startsWith(json, "\"", false) && StringsKt.endsWith(json, "\"", false)) {
                // Example: the callback value "{\"bestUrl\":null}" becomes {"bestUrl":null}. Only
                // escaped quotes and escaped backslashes are undone.
                String unquoted = json.substring(1, json.length() - 1);
                String unescapedQuotes = StringsKt.replace(unquoted, "\\\"", "\"", false);
                json = StringsKt.replace(unescapedQuotes, "\\\\", "\\", false);
            }
            JSONObject response = new JSONObject(json);
            JSONArray streamUrls = response.optJSONArray("streamUrls");
            ArrayList<String> urls = new ArrayList<>();
            // Only the non-blank entries decide between resolve and reject. They also feed the
            // logs and the bestUrl fallback.
            if (streamUrls != null) {
                int length = streamUrls.length();
                for (int i = 0; i < length; i++) {
                    String streamUrl = streamUrls.optString(i, "");
                    if (!StringsKt.isBlank(streamUrl)) {
                        urls.add(streamUrl);
                    }
                }
            }
            Log.d("WemioYouTubeBrowser", "js result streamUrls=" + urls.size() + " bestUrl=" + response.optString("bestUrl", ""));
            for (int index = 0; index < urls.size(); index++) {
                Log.d("WemioYouTubeBrowser", "Found URL [" + index + "]: " + StringsKt.take(urls.get(index), 150));
            }
            if (!urls.isEmpty()) {
                JSONObject resolved = new JSONObject();
                resolved.put("title", response.optString("title", "YouTube"));
                // The last non-blank URL is used only when the result has no bestUrl key.
                resolved.put("bestUrl", response.optString("bestUrl", CollectionsKt.last(urls)));
                resolved.put("streamUrls", streamUrls);
                promise.resolve(resolved.toString());
            } else {
                promise.reject("E_BROWSER_NO_STREAMS", "No stream URLs were detected in the native browser session");
            }
        } catch (Throwable error) {
            // Any parse or JSON error rejects with its own message, or with the fixed text when it
            // has none. The finally block then destroys the WebView on every path taken after the
            // flag was claimed.
            String message = error.getMessage();
            if (message == null) {
                message = "Failed to parse browser stream result";
            }
            promise.reject("E_BROWSER_PARSE", message, error);
        } finally {
            webView.destroy();
        }
    }
}
