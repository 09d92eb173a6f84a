/*
 * Sends reward video events to the Kochava tracker, one action for each stage of a reward video.
 */
package com.free.vpn.ad.analytics.event;

import android.app.Activity;
import android.content.Context;

import com.kochava.base.Tracker;

public class RewardAdTracker {
    /** Whether the reward button was pressed by the user rather than by a launch code. */
    public static boolean fromClick;

    private static void send(String action) {
        // When fromClick is set, every action gets a "_click" suffix, so "result" is sent as
        // "result_click".
        Tracker.sendEvent(new Tracker.Event(11).setName("reward_video").setAction(action + (fromClick ? "_click" : "")));
    }

    public static void trackShowRequest(Context context) {
        send("show_request");
    }

    public static void trackRewardResult(Context context) {
        send("result");
    }

    public static void onConnectedShown(Activity activity) {
        send("connected_shown");
    }
}
