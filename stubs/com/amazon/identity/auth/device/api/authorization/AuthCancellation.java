// Stand-in for Login with Amazon's AuthCancellation.
package com.amazon.identity.auth.device.api.authorization;

public class AuthCancellation {
    private String description;

    public String getDescription() {
        return description;
    }
}
