/*
 * Declares a React Native bridge module that keeps its application context and reports the name
 * JavaScript uses to find it.
 */
package com.reactlibrary;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNReactNativeFingerprintScannerModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  public RNReactNativeFingerprintScannerModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    // JavaScript looks this module up by this exact string, so renaming it breaks callers.
    return "RNReactNativeFingerprintScanner";
  }
}
