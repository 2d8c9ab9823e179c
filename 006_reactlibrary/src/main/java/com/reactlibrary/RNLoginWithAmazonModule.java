/*
 * Exposes Amazon sign-in to React Native JavaScript. login ties a request context to the current
 * activity, registers a listener on it, and then starts authorization for the profile scope. The
 * outcome reaches JavaScript through one callback, with an error message first and an access token
 * second.
 */
package com.reactlibrary;

import com.amazon.identity.auth.device.AuthError;
import com.amazon.identity.auth.device.api.authorization.AuthCancellation;
import com.amazon.identity.auth.device.api.authorization.AuthorizationManager;
import com.amazon.identity.auth.device.api.authorization.AuthorizeListener;
import com.amazon.identity.auth.device.api.authorization.AuthorizeRequest;
import com.amazon.identity.auth.device.api.authorization.AuthorizeResult;
import com.amazon.identity.auth.device.api.authorization.ProfileScope;
import com.amazon.identity.auth.device.api.workflow.RequestContext;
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
        // JavaScript finds this module by this string in NativeModules, so renaming it breaks
        // existing callers.
        return "RNLoginWithAmazon";
    }

    @ReactMethod
    public void login(final Callback callback) {
        RequestContext requestContext = RequestContext.create(reactContext.getCurrentActivity());
        // The listener is registered before authorize runs below, so the context already has a
        // handler for the outcome.
        requestContext.registerListener(new AuthorizeListener() {
            @Override
            public void onSuccess(AuthorizeResult result) {
                // The null first argument marks success, and the token arrives second.
                callback.invoke(null, result.getAccessToken());
            }

            @Override
            public void onError(AuthError error) {
                callback.invoke(error.getMessage());
            }

            @Override
            public void onCancel(AuthCancellation cancellation) {
                // Cancellation is reported in the error position, the same as a failure.
                callback.invoke(cancellation.getDescription());
            }
        });
        AuthorizationManager.authorize(new AuthorizeRequest.Builder(requestContext)
                .addScopes(ProfileScope.profile())
                .build());
    }
}
