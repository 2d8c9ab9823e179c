/*
 * Supplies React Native with this library's bridge modules: the framework passes in the app
 * context, gets back eight native modules built on it, and asks for view managers, of which there
 * are none.
 */
package com.reactlibrary;

import com.facebook.react.ReactPackage;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.uimanager.ViewManager;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ReactWisPackage implements ReactPackage {
  @Override
    public List<NativeModule> createNativeModules(ReactApplicationContext reactContext) {
        // Each call creates new modules bound to the given context, ReactWisModule first; the returned
        // list is fixed-size.
        return Arrays.<NativeModule>asList(new ReactWisModule(reactContext),
                new RNPgySdkModule(reactContext),
                new RNBynnSdkModule(reactContext),
                new RNColocatorModule(reactContext),
                new RNLoginWithAmazonModule(reactContext),
                new RNNearbyModule(reactContext),
                new RNReactNativeFingerprintScannerModule(reactContext),
                new RNReactNativeSharingWinstagramModule(reactContext));
    }
    //无UI
    @Override
    public List<ViewManager> createViewManagers(ReactApplicationContext reactContext) {
        // The list is shared and immutable, so a caller that tries to add a view manager to it
        // gets an UnsupportedOperationException.
        return Collections.emptyList();
    }
}
