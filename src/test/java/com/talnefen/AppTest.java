/*
 * Launches MainActivity under Robolectric and plays the page's part for the YouTubeBrowser module.
 * A test calls extract through browse and takes the WebView from TrackedWebView.last. It then
 * calls that WebView's client as a loaded page would and reads what the promise was settled with.
 * In one path the player requests a stream; in the other the page finishes and the evaluated
 * script is answered.
 */
package com.talnefen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import com.facebook.react.ReactApplication;
import com.facebook.react.bridge.ReactContext;
import java.time.Duration;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private static final String STREAM = "https://rr1---sn-a.googlevideo.com/videoplayback?id=Tq8Gk2sZw1A&itag=22&sig=AOq0";
  private MainActivity activity;
  private ReactContext context;

  @Before
  public void launch() {
    activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    // The cast needs the application to be a ReactApplication; the host's context holds the
    // modules by name.
    context = ((ReactApplication) activity.getApplication()).getReactHost().getCurrentReactContext();
  }

  @Test
  public void startHoldsBothModulesByNameForTheLaunchedActivity() {
    assertTrue(context.getNativeModule("YouTubeBrowser") instanceof YouTubeBrowserModule);
    assertTrue(context.getNativeModule("YouTubeExtractor") instanceof YouTubeExtractorModule);
    // Starting the host makes the launched activity the context's current one.
    assertSame(activity, context.getCurrentActivity());
  }

  private TestPromise browse(String url) {
    TestPromise promise = new TestPromise();
    ((YouTubeBrowserModule) context.getNativeModule("YouTubeBrowser")).extract(url, "720", promise);
    return promise;
  }

  @Test
  public void sniffedStreamRequestResolvesWithoutRangeRnAndRbuf() throws Exception {
    TestPromise promise = browse("www.youtube.com/watch?v=Tq8Gk2sZw1A");
    WebView webView = TrackedWebView.last;
    assertEquals("https://www.youtube.com/watch?v=Tq8Gk2sZw1A&vq=hd720", shadowOf(webView).getLastLoadedUrl());
    // The stream request carries range=0-65535, rn=2 and rbuf=1024; the result must be STREAM with
    // exactly these three dropped.
    shadowOf(webView).getWebViewClient().shouldInterceptRequest(webView, new PlayerRequest(STREAM + "&range=0-65535&rn=2&rbuf=1024"));
    JSONObject result = new JSONObject((String) promise.await().value);
    assertEquals(STREAM, result.getString("bestUrl"));
    assertEquals(STREAM, result.getJSONArray("streamUrls").getString(0));
  }

  /** Loads a page for a video id, and answers the extraction script that runs once the page has loaded. */
  private TestPromise extractionScriptAnswers(String answer) throws Exception {
    TestPromise promise = browse("Tq8Gk2sZw1A");
    WebView webView = TrackedWebView.last;
    WebViewClient client = shadowOf(webView).getWebViewClient();
    client.onPageStarted(webView, shadowOf(webView).getLastLoadedUrl(), null);
    client.onPageFinished(webView, shadowOf(webView).getLastLoadedUrl());
    // Runs main-looper work due within 1.2 s of the finish, which must include evaluating the
    // extraction script.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
    // evaluateJavascript hands its callback a JSON value, so a string answer arrives quoted, as
    // the next test builds it with JSONObject.quote.
    shadowOf(webView).getLastEvaluatedJavascriptCallback().onReceiveValue(answer);
    return promise.await();
  }

  @Test
  public void extractionScriptAnswerResolves() throws Exception {
    String answer = "{\"title\":\"River\",\"bestUrl\":\"" + STREAM + "\",\"streamUrls\":[\"" + STREAM + "\"]}";
    JSONObject result = new JSONObject((String) extractionScriptAnswers(JSONObject.quote(answer)).value);
    assertEquals("River", result.getString("title"));
    assertEquals(STREAM, result.getString("bestUrl"));
  }

  @Test
  public void browserRejections() throws Exception {
    // In turn: an answer that is an object with no stream URLs, text that isn't JSON, and a blank
    // URL refused before any page loads.
    assertEquals("E_BROWSER_NO_STREAMS", extractionScriptAnswers("{\"title\":\"River\",\"streamUrls\":[]}").code);
    assertEquals("E_BROWSER_PARSE", extractionScriptAnswers("no json").code);
    assertEquals("E_INVALID_URL", browse(" ").await().code);
  }
}
