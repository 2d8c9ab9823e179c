// Stand-in for Login with Amazon's AuthorizationManager: with no Amazon sign-in here, authorize answers an error,
// unless a test's own call has set an access token.
package com.amazon.identity.auth.device.api.authorization;

import com.amazon.identity.auth.device.AuthError;

public class AuthorizationManager {
    private static String testAccessToken;

    // Not the SDK's: only a test calls it, to stand for a signed-in user.
    public static void setTestAccessToken(String accessToken) {
        testAccessToken = accessToken;
    }

    public static void authorize(AuthorizeRequest request) {
        AuthorizeListener listener = request.requestContext.getListener();
        if (testAccessToken == null) {
            listener.onError(new AuthError("Amazon sign-in is not available on this device"));
        } else {
            listener.onSuccess(new AuthorizeResult(testAccessToken));
        }
    }
}
