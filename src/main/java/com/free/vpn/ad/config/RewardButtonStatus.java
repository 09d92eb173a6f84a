/*
 * Switches a reward button between its loading, ready and retry layouts.
 */
package com.free.vpn.ad.config;

import android.view.View;

public class RewardButtonStatus {
    /** Shows the layout of the status (1 loading, 2 ready, 3 retry) and hides the other two. */
    public static void update(View ready, View retry, View loading, int status) {
        // Any status other than 1, 2 or 3 hides all three views.
        ready.setVisibility(status == 2 ? View.VISIBLE : View.GONE);
        retry.setVisibility(status == 3 ? View.VISIBLE : View.GONE);
        loading.setVisibility(status == 1 ? View.VISIBLE : View.GONE);
    }
}
