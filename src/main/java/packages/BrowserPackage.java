/*
 * Gives the host one native module, a YouTubeBrowserModule for the given context.
 */
package packages;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.talnefen.YouTubeBrowserModule;

import java.util.Collections;
import java.util.List;

/** Registers YouTubeBrowserModule. */
public final class BrowserPackage implements ReactPackage {
  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    // Each call builds a new module in an immutable one-element list.
    return Collections.singletonList(new YouTubeBrowserModule(reactContext));
  }
}
