package com.talnefen;

import T3.g_2;
import T3.t_2;
import T3.v_2;
import T3.x_2;

import android.app.Application;
import android.content.Context;

import com.facebook.react.defaults.d_2;

import java.util.ArrayList;

import kotlin.Lazy;
import kotlin.LazyKt;

import packages.BrowserPackage;
import packages.StreamPackage;

public final class MainApplication extends Application implements t_2 {

  private final Lazy reactHost;

  public MainApplication() {
    super();
    reactHost = LazyKt.lazy(() -> createReactHost(this));
  }

  private static v_2 createReactHost(MainApplication application) {
    Context applicationContext = application.getApplicationContext();
    ArrayList list = new g_2(application).a();
    list.add(new BrowserPackage());
    list.add(new StreamPackage());
    return d_2.c(
        applicationContext,
        list,
        null,
        null,
        null,
        null,
        false,
        null,
        null,
        null,
        1020, // máscara dos parâmetros que usam o valor padrão
        null
        );
  }

  @Override
  public v_2 b() {
    return (v_2) this.reactHost.getValue();
  }

  @Override
  public void onCreate() {
    super.onCreate();
    x_2.a(this);
  }
}
