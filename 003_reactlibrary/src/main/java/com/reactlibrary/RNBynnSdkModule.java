/*
 * Registers a React Native bridge module that keeps its application context and declares no
 * methods callable from JavaScript.
 */
package com.reactlibrary;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNBynnSdkModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  public RNBynnSdkModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    // JavaScript looks the module up in NativeModules by this exact string, so changing it breaks
    // existing callers.
    return "RNBynnSdk";
  }
}
