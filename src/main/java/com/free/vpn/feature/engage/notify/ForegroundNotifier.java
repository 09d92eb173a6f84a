/*
 * Sends an app "foreground" event to the Kochava tracker; the context is not used.
 */
package com.free.vpn.feature.engage.notify;

import android.content.Context;

import com.kochava.base.Tracker;

public class ForegroundNotifier {
    public static void onAppForeground(Context context) {
        Tracker.sendEvent(new Tracker.Event(11).setName("app").setAction("foreground"));
    }
}
