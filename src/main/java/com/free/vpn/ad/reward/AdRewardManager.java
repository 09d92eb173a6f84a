/*
 * Posts a reward video's outcome to the activity's VipViewModel after a delay, on the main thread.
 */
package com.free.vpn.ad.reward;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.free.vpn.ad.data.Resource;
import com.free.vpn.ad.reward.model.VipCheckResult;
import com.free.vpn.base.util.HandlerUtils;
import com.free.vpn.ui.viewmodel.VipViewModel;

/** Reports a watched video's reward: the default one, as no reward server is part of this app. */
public class AdRewardManager {
    private static final AdRewardManager INSTANCE = new AdRewardManager();

    public static AdRewardManager getInstance() {
        return INSTANCE;
    }

    public void showRewardResult(AppCompatActivity activity, boolean success, long delayMs) {
        // Posting on the main handler keeps setValue on the main thread; a delayMs of 0 runs it on
        // the next pass of the loop.
        HandlerUtils.getMainHandler().postDelayed(() -> {
            // A destroyed activity is skipped, so no view model is fetched for an activity that
            // has gone.
            if (!activity.isDestroyed()) {
                // The result always carries the default reward of 120; only the success flag comes
                // from the caller.
                new ViewModelProvider(activity).get(VipViewModel.class).getVipCheckResult()
                        .setValue(new Resource<>(success, new VipCheckResult(true, 120)));
            }
        }, delayMs);
    }
}
