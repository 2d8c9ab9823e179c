/*
 * A native module that JavaScript knows as "ReactWis"; it holds its React context and declares no
 * callable methods.
 */
package com.reactlibrary;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class ReactWisModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  public ReactWisModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "ReactWis";
  }
}
