package com.reactlibrary;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;

public class RNLoginWithAmazonModule extends ReactContextBaseJavaModule {

    private final ReactApplicationContext reactContext;

    public RNLoginWithAmazonModule(ReactApplicationContext reactContext) {
        super(reactContext);
        this.reactContext = reactContext;
    }

    @Override
    public String getName() {
        // JavaScript reaches this module as NativeModules.RNLoginWithAmazon, so renaming this
        // string breaks every JS caller.
        return "RNLoginWithAmazon";
    }

    /**
     * Exposed to JavaScript; a React Native Callback may be invoked only once.
     */
    @ReactMethod
    public void login(Callback callback) {

    }
}
