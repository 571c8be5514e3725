/*
 * Exposes an extract method to React Native under the name YouTubeBrowser. It turns a URL or bare
 * video ID plus a quality label into a watch URL with a vq parameter, then loads that URL in a new
 * WebView that is not added to any layout here. The StreamSniffer attached to that WebView settles
 * the promise, so extract returns at once. It rejects here only for a blank URL or when no
 * activity is current.
 */
package com.talnefen;

import android.app.Activity;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import kotlin.text.StringsKt;

public final class YouTubeBrowserModule extends ReactContextBaseJavaModule {
    private final ReactApplicationContext reactContext;

    public YouTubeBrowserModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        return "YouTubeBrowser";
    }

    private final String normalizeYouTubeUrl(String url) {
        String trimmed = StringsKt.trim(url).toString();
        if (!StringsKt.startsWith(trimmed, "http://", false) && !StringsKt.startsWith(trimmed, "https://", false)) {
            if (StringsKt.startsWith(trimmed, "www.", false) || StringsKt.contains(trimmed, "/", false)) {
                return "https://" + trimmed;
            }
            // Sem esquema, "www." nem caminho: trata a entrada como ID de vídeo
            trimmed = "https://www.youtube.com/watch?v=" + trimmed;
        }
        return trimmed;
    }

    @ReactMethod
    public final void extract(String url, String quality, Promise promise) {
        String qualityParam;
        String urlWithQuality;
        final String normalizedUrl = normalizeYouTubeUrl(url);
        // The labels 360, 480, 720 and 1080 map to medium, large, hd720 and hd1080. Any other
        // label, for example 240, gets auto.
        switch (quality) {
            case "480":
                qualityParam = "large";
                break;
            case "720":
                qualityParam = "hd720";
                break;
            case "1080":
                qualityParam = "hd1080";
                break;
            case "360":
                qualityParam = "medium";
                break;
            default:
                qualityParam = "auto";
                break;
        }
        if (StringsKt.contains(normalizedUrl, "?", false)) {
            urlWithQuality = normalizedUrl + "&vq=" + qualityParam;
        } else {
            urlWithQuality = normalizedUrl + "?vq=" + qualityParam;
        }
        Log.d("WemioYouTubeBrowser", "extract start url=" + urlWithQuality + " quality=" + quality);
        // Only the raw input is tested, so whitespace-only input is rejected here.
        if (StringsKt.isBlank(url)) {
            promise.reject("E_INVALID_URL", "A YouTube URL is required");
            return;
        }
        final Activity currentActivity = this.reactContext.getCurrentActivity();
        if (currentActivity == null) {
            promise.reject("E_NO_ACTIVITY", "The native browser needs an Activity context");
        } else {
            // Creating and configuring a WebView must happen on the UI thread, so that work is
            // posted to the current activity.
            currentActivity.runOnUiThread(new Runnable() {
                @Override
                public final void run() {
                    YouTubeBrowserModule.openBrowser(currentActivity, promise, urlWithQuality);
                }
            });
        }
    }

    private static final void openBrowser(Activity activity, Promise promise, String effectiveUrl) {
        WebView webView = new WebView(activity);
        // JavaScript and DOM storage let the page player and the extraction script run. File and
        // content access stay off, and media may play without a user gesture.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.getSettings().setAllowFileAccess(false);
        webView.getSettings().setAllowContentAccess(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        // This fixed mobile Chrome user agent, with an extra token appended, is sent with every
        // request from this WebView.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; SM-G981B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/114.0.0.0 Mobile Safari/537.36 WemioNativeBrowser/1.0");
        // The client gets both the promise and this same WebView, so it can settle the first and
        // destroy the second.
        webView.setWebViewClient(new StreamSniffer(activity, promise, webView));
        webView.loadUrl(effectiveUrl);
    }
}
