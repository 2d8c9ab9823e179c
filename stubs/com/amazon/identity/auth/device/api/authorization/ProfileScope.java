// Stand-in for Login with Amazon's ProfileScope.
package com.amazon.identity.auth.device.api.authorization;

public class ProfileScope {
    public static ProfileScope profile() {
        return new ProfileScope();
    }
}
