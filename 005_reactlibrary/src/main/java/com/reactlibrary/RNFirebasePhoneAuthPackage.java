/*
 * Registers the phone-auth native module with React Native: the bridge calls createNativeModules
 * with its context and gets back one module built on it, while no native views are supplied.
 */
package com.reactlibrary;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RNFirebasePhoneAuthPackage implements ReactPackage {

  @Override
  public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
    return Arrays.<NativeModule>asList(new RNFirebasePhoneAuthModule(reactContext));
  }

  @Override
  public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
    // An empty list tells React Native this package adds no UI components.
    return Collections.emptyList();
  }
}
