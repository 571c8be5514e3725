/*
 * Gives the host one native module, a YouTubeExtractorModule for the given context.
 */
package packages;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.talnefen.YouTubeExtractorModule;

import java.util.Collections;
import java.util.List;

/** Registers YouTubeExtractorModule. */
public final class StreamPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Each call builds a new module; ExtractorTest takes it as element 0 without a host.
    return Collections.singletonList(new YouTubeExtractorModule(reactContext));
  }
}
