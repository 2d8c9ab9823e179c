// Stand-in for Pgyer's app-update SDK: register() logs the registration; it fetches nothing and shows nothing.
package com.pgyersdk.update;

import android.util.Log;

public class PgyUpdateManager {
    public static class Builder {
        public void register() {
            Log.d("PgyUpdateManager", "update manager registered");
        }
    }
}
