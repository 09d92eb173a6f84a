/*
 * Starts the ad SDK at most once per process.
 */
package com.free.vpn.feature.engage;

import android.content.Context;

import ads.sdk.core.AdSdk;

public class SdkInitializer {
    private static boolean started;

    /** Starts the ad SDK once. */
    public static void init(Context context) {
        if (!started) {
            started = true;
            // Using the application context keeps no activity alive.
            AdSdk.start(context.getApplicationContext());
        }
    }
}
