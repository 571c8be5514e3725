package com.talnefen;

import T3.n_2;
import T3.r_2;

import android.os.Bundle;

import com.facebook.react.defaults.a_2;
import com.facebook.react.defaults.b_2;

public final class MainActivity extends n_2 {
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
  protected r_2 y0() {
    return new b_2(
        this,
        getMainComponentName(),
        a_2.a());
  }
}
