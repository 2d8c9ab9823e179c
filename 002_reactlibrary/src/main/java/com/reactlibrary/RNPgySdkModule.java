/*
 * Defines a React Native bridge module with no methods yet, keeping the application context it was
 * created with.
 */
package com.reactlibrary;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNPgySdkModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  public RNPgySdkModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    // JavaScript reaches this module through NativeModules under this exact string, so renaming it
    // breaks existing callers.
    return "RNPgySdk";
  }
}
