/*
 * Writes debug logs only after setDebug(true); logging is off by default.
 */
package com.free.vpn.base.util;

import android.util.Log;

public class LogUtil {
    private static boolean debug;

    public static void setDebug(boolean enabled) {
        debug = enabled;
    }

    public static void log(String tag, String msg) {
        if (debug) {
            Log.d(tag, msg);
        }
    }
}
