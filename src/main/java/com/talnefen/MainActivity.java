package com.talnefen;

import com.facebook.react.ReactActivity;
import com.facebook.react.ReactActivityDelegate;

import android.os.Bundle;

import com.facebook.react.defaults.DefaultNewArchitectureEntryPoint;
import com.facebook.react.defaults.DefaultReactActivityDelegate;

public final class MainActivity extends ReactActivity {
  /**
   * Retorna o nome do componente principal.
   */
  protected String getMainComponentName() {
    return "TalneFen";
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(null);
  }

  /**
   * Cria o delegate da Activity com o nome do componente principal.
   */
  @Override
  protected ReactActivityDelegate createReactActivityDelegate() {
    return new DefaultReactActivityDelegate(
        this,
        getMainComponentName(),
        DefaultNewArchitectureEntryPoint.getFabricEnabled());
  }
}
