/*
 * Receives whether a reward video was watched, its duration and its reward.
 */
package com.free.vpn.ad.config;

import androidx.appcompat.app.AppCompatActivity;

public interface RewardAdCallback {
    void onRewardResult(boolean success, long videoDuration, long reward, AppCompatActivity activity);
}
