/*
 * Builds the React Native host for the app and starts React Native when the process is created.
 * The host combines the autolinked packages with the two packages added by hand in
 * createReactHost. The lazy holder creates it once, on first use, and reuses it afterwards.
 */
package com.talnefen;

import com.facebook.react.PackageList;
import com.facebook.react.ReactApplication;
import com.facebook.react.ReactHost;
import com.facebook.react.ReactNativeApplicationEntryPoint;
import com.facebook.react.ReactPackage;

import android.app.Application;
import android.content.Context;

import com.facebook.react.defaults.DefaultReactHost;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import packages.BrowserPackage;
import packages.StreamPackage;

public final class MainApplication extends Application implements ReactApplication {

  private final Lazy<ReactHost> reactHost;

  public MainApplication() {
    // The lambda only runs on the first getReactHost call, so getApplicationContext is not reached
    // from inside the constructor.
    reactHost = LazyKt.lazy(() -> createReactHost(this));
  }

  private static ReactHost createReactHost(MainApplication application) {
    Context applicationContext = application.getApplicationContext();
    // The list from PackageList is extended in place, so the two extra packages sit after every
    // autolinked one.
    ArrayList<ReactPackage> list = new PackageList(application).getPackages();
    list.add(new BrowserPackage());
    list.add(new StreamPackage());
    return DefaultReactHost.getDefaultReactHost(applicationContext, list);
  }

  @Override
  public ReactHost getReactHost() {
    return this.reactHost.getValue();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    ReactNativeApplicationEntryPoint.loadReactNative(this);
  }
}
