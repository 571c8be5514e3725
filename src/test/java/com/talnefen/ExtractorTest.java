/*
 * Runs YouTubeExtractorModule, built through StreamPackage without a host, against a
 * YouTubeStandIn's origin. Each test checks the URL that extract resolves with or the code it
 * rejects with. The last two tests call JsFunctionRunner directly: extractFunction must give a
 * function's parameter and body, and callFunction must run that body with its own source's
 * helpers.
 */
package com.talnefen;

import static org.junit.Assert.assertEquals;

import app.decode.JsFunctionRunner;
import com.facebook.react.bridge.ReactApplicationContext;
import kotlin.Pair;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import packages.StreamPackage;
import youtube.YouTubeStandIn;

@RunWith(RobolectricTestRunner.class)
public class ExtractorTest {
  private YouTubeStandIn youtube;
  private YouTubeExtractorModule module;

  @Before
  public void start() throws Exception {
    youtube = new YouTubeStandIn(0);
    // Set before the module makes any request, and cleared in stop so later tests go to the
    // default origin.
    System.setProperty("youtube.origin", youtube.origin());
    module = (YouTubeExtractorModule) new StreamPackage()
        .createNativeModules(new ReactApplicationContext(RuntimeEnvironment.getApplication())).get(0);
  }

  @After
  public void stop() {
    youtube.stop();
    System.clearProperty("youtube.origin");
  }

  private TestPromise extract(String videoId, String quality) throws InterruptedException {
    TestPromise promise = new TestPromise();
    module.extract(videoId, quality, promise);
    return promise.await();
  }

  /** A catalogue format's stream URL, signed with its true signature. */
  private static String stream(String videoId, int itag, String signature) {
    return "https://rr3---sn-standin.googlevideo.com/videoplayback?id=" + videoId + "&itag=" + itag + "&mime=video%2Fmp4&sig=" + signature;
  }

  @Test
  public void resolvesTheBestFormatOfTheTvAnswerWithItsTrueSignature() throws Exception {
    assertEquals(stream("Tq8Gk2sZw1A", 137, "AOq0QJ8wRQIgHc6Vn1Zx8Lk3Pq9Tb5Wm2Jd7Rf4Ys0Ae"), extract("Tq8Gk2sZw1A", "auto").value);
  }

  @Test
  public void numericQualityCapsTheBitrate() throws Exception {
    // A numeric quality caps the bitrate: "2000000" expects itag 136 where "auto" expects 137.
    assertEquals(stream("Tq8Gk2sZw1A", 136, "AOq0QJ8wRAIgW5nB2kX9mLq7Tz3pV8cY1dR6sF4hJ0e"), extract("Tq8Gk2sZw1A", "2000000").value);
  }

  @Test
  public void refusedTvApiFallsBackToThePageData() throws Exception {
    // For this id the player API answer is expected to fail, so the formats must come from the
    // watch page.
    assertEquals(stream("Lm3Pq9Xr4Bc", 18, "AOq0QJ8wRAIgB7cT4pK1zN9xW3mL6vQ2sY8dF5rH0jE"), extract("Lm3Pq9Xr4Bc", "auto").value);
  }

  @Test
  public void rejections() throws Exception {
    assertEquals("E_INVALID_VIDEO_ID", extract(" ", "auto").code);
    // A blank id is rejected as invalid; an id for which no stream is found fails extraction.
    assertEquals("E_EXTRACT_FAILED", extract("Zz0000000zZ", "auto").code);
  }

  @Test
  public void findsAFunctionBodyPastRegexAndStringBraces() {
    // The regex literal holds "/" and "}" and the string holds "{}}", so counting braces without
    // skipping literals would end the body early.
    String body = "var r=/[/}]+/g;var s=\"{}}\";return a.replace(r,s)";
    Pair<String, String> function = new JsFunctionRunner("var x=1;Fn=function(a){" + body + "};var y={};").extractFunction("Fn");
    assertEquals("a", function.getFirst());
    assertEquals(body, function.getSecond());
    // The newline and spaces around a body are trimmed.
    assertEquals("return a", new JsFunctionRunner("var x=1;Fn=function(a){\n  return a\n};").extractFunction("Fn").getSecond());
  }

  /** Runs the source's function F on "abc". */
  private static Object runF(String source) throws InterruptedException {
    JsFunctionRunner runner = new JsFunctionRunner(source);
    Pair<String, String> function = runner.extractFunction("F");
    // callFunction is a suspend function: from Java it takes a continuation, and runBlocking waits
    // for its value.
    return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> runner.callFunction(function, "abc", continuation));
  }

  @Test
  public void eachSourceRunsWithItsOwnHelpers() throws Exception {
    // Each source's F calls its own helper object, which must be found in that source: "abc"
    // reversed gives "cba", and splice(0,1) drops the first character to leave "bc".
    assertEquals("cba", runF("var H={r:function(a){a.reverse()}};F=function(a){a=a.split(\"\");H.r(a);return a.join(\"\")};"));
    assertEquals("bc", runF("var G={s:function(a,b){a.splice(0,b)}};F=function(a){a=a.split(\"\");G.s(a,1);return a.join(\"\")};"));
  }
}
