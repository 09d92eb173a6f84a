/*
 * Remembers the latest activity through a weak reference.
 */
package com.free.vpn.base.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Keeps the last initialised activity without holding it alive. */
public class ActivityHelper {
    /**
     * get() returns null before init is called or once the activity is collected.
     */
    public static WeakReference<Activity> current = new WeakReference<>(null);

    public static void init(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
