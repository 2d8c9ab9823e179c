/*
 * A native module that JavaScript knows as "RNFirebasePhoneAuth"; it keeps its React context and
 * declares no callable methods, and the tests expect this name.
 */
package com.reactlibrary;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;

public class RNFirebasePhoneAuthModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  public RNFirebasePhoneAuthModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  @Override
  public String getName() {
    return "RNFirebasePhoneAuth";
  }
}
