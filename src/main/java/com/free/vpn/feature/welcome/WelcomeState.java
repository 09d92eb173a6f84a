/*
 * Tells whether the welcome shows for the first time by using a flag in a private preferences
 * file. The flag is written on every call, so any later call, even in the same run, returns false.
 */
package com.free.vpn.feature.welcome;

import android.content.Context;
import android.content.SharedPreferences;

import com.free.vpn.base.app.BaseApplication;

public class WelcomeState {
    /** True on the first call ever, then false. */
    public static boolean isFirstShow() {
        SharedPreferences prefs = BaseApplication.getInstance().getSharedPreferences("welcome", Context.MODE_PRIVATE);
        boolean first = !prefs.getBoolean("shown", false);
        prefs.edit().putBoolean("shown", true).apply();
        return first;
    }
}
