/*
 * Sends a reward_video click event to the Kochava tracker; the context is not used.
 */
package com.free.vpn.ad.analytics.event;

import android.content.Context;

import com.kochava.base.Tracker;

public class ClickTracker {
    public static void trackRewardClick(Context context) {
        Tracker.sendEvent(new Tracker.Event(11).setName("reward_video").setAction("click"));
    }
}
