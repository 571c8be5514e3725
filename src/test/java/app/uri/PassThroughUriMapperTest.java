/*
 * Checks that PassThroughUriMapper.instance hands back the Uri it is given, whatever its second
 * argument.
 */
package app.uri;

import static org.junit.Assert.assertSame;

import android.net.Uri;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PassThroughUriMapperTest {
  @Test
  public void returnsTheUriAsItIs() {
    Uri uri = Uri.parse("https://www.youtube.com/watch?v=Tq8Gk2sZw1A");
    UriMapper mapper = PassThroughUriMapper.instance;
    // assertSame wants the very object, so an equal new Uri fails.
    assertSame(uri, mapper.transform(uri, "ignored"));
  }
}
