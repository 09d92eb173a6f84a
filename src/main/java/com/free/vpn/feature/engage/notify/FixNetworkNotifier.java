/*
 * Sends a home "click_fix_network" event to the Kochava tracker; the context is not used.
 */
package com.free.vpn.feature.engage.notify;

import android.content.Context;

import com.kochava.base.Tracker;

public class FixNetworkNotifier {
    public static void onFixNetworkClick(Context context) {
        Tracker.sendEvent(new Tracker.Event(11).setName("home").setAction("click_fix_network"));
    }
}
