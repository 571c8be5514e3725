/*
 * Runs as a JUnit test that asserts nothing. It points youtube.origin at a YouTubeStandIn,
 * launches MainActivity and runs the extractor module, then the browser module, with the video,
 * URL and quality from system properties. It prints each result.
 */
package com.talnefen;

import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import youtube.YouTubeStandIn;

/**
 * Starts the app as Android does, against the YouTube stand-in, and does the JavaScript side's part:
 * mvn test -Dtest=StartApp [-Dvideo=ID] [-Durl=URL] [-Dquality=Q]
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
  @Test
  public void start() throws Exception {
    YouTubeStandIn youtube = new YouTubeStandIn(0);
    System.setProperty("youtube.origin", youtube.origin());
    // The url property doesn't change the video id that the extractor is given.
    String video = System.getProperty("video", "Tq8Gk2sZw1A");
    String url = System.getProperty("url", "https://www.youtube.com/watch?v=" + video);
    String quality = System.getProperty("quality", "auto");
    MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    ReactContext context = ((ReactApplication) activity.getApplication()).getReactHost().getCurrentReactContext();

    TestPromise extracted = new TestPromise();
    ((YouTubeExtractorModule) context.getNativeModule("YouTubeExtractor")).extract(video, quality, extracted);
    System.out.println("YouTubeExtractor.extract: " + extracted.await());

    TestPromise browsed = new TestPromise();
    ((YouTubeBrowserModule) context.getNativeModule("YouTubeBrowser")).extract(url, quality, browsed);
    // Robolectric's WebView loads no page: play its part, with the page's player requesting the
    // stream that the extractor resolved.
    WebView webView = TrackedWebView.last;
    WebViewClient client = shadowOf(webView).getWebViewClient();
    String page = shadowOf(webView).getLastLoadedUrl();
    // The page start comes before the stream request and the finish after it, as in a real load.
    client.onPageStarted(webView, page, null);
    // The player requests a stream only when extraction resolved, adding the range, rn and rbuf
    // parameters that the browser module is expected to drop.
    if (extracted.code == null) {
      client.shouldInterceptRequest(webView, new PlayerRequest(extracted.value + "&range=0-1048575&rn=1&rbuf=0"));
    }
    client.onPageFinished(webView, page);
    // Without a stream, the browser promise is not awaited.
    System.out.println("YouTubeBrowser.extract: " + (extracted.code == null ? browsed.await() : "no stream for the page's player"));
    youtube.stop();
  }
}
