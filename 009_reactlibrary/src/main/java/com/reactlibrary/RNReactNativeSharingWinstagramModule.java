/*
 * Defines a React Native native module that keeps the application context it is constructed with
 * and registers under a fixed name.
 */
package com.reactlibrary;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNReactNativeSharingWinstagramModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  public RNReactNativeSharingWinstagramModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    // JavaScript finds this module in NativeModules by this exact string, so changing it breaks
    // callers.
    return "RNReactNativeSharingWinstagram";
  }
}
