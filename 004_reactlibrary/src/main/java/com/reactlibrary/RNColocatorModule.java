/*
 * React Native bridge module that exposes the CoLocator library to JavaScript. init passes the
 * host Application, an endpoint and an API key to CoLocator; setAlias and destroy then act on
 * CoLocator.instance().
 */
package com.reactlibrary;

import android.util.Log;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

import net.crowdconnected.androidcolocator.CoLocator;

public class RNColocatorModule extends ReactContextBaseJavaModule {

  private final ReactApplicationContext reactContext;

  public RNColocatorModule(ReactApplicationContext reactContext) {
    super(reactContext);
    this.reactContext = reactContext;
  }

  public static final String REACT_CLASS = "RNColocatorModule";

  @Override
  public String getName() {
    // JavaScript looks this module up as "RNColocator"; REACT_CLASS is used only as the log tag.
    return "RNColocator";
  }

  @ReactMethod
  public void init(String endpoint, String apiKey) {
    Log.e(REACT_CLASS, "Init called from " + REACT_CLASS);
    // Needs an attached activity, because getCurrentActivity() returns null when none is attached.
    CoLocator.init(reactContext.getCurrentActivity().getApplication(), endpoint, apiKey);
  }

  @ReactMethod
  public void setAlias(String key, String value) {
    Log.e(REACT_CLASS, "setAlias called from " + REACT_CLASS);
    CoLocator.instance().setAlias(key, value);
  }

  @ReactMethod
  public void destroy() {
    Log.e(REACT_CLASS, "destroy called form " + REACT_CLASS);
    CoLocator.instance().destroy();
  }
}
