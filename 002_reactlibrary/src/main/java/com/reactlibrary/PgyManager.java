/*
 * Registers a PgyUpdateManager built with default builder settings, then writes a debug log entry
 * confirming the call.
 */
package com.reactlibrary;

import android.util.Log;

import com.pgyersdk.update.PgyUpdateManager;

public class PgyManager {

    public static void startCrashManager(){
        new PgyUpdateManager.Builder()
                .register();
        Log.d("PgyManager","PgyManager");
    }
}
