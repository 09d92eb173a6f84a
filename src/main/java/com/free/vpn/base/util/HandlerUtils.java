/*
 * Returns a new main-thread handler on each call.
 */
package com.free.vpn.base.util;

import android.os.Handler;
import android.os.Looper;

public class HandlerUtils {
    public static Handler getMainHandler() {
        return new Handler(Looper.getMainLooper());
    }
}
