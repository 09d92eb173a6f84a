/*
 * Holds a reward check's outcome, whether the default reward applied and the reward time, both
 * fixed at construction.
 */
package com.free.vpn.ad.reward.model;

public class VipCheckResult {
    private final boolean defaultReward;
    private final long rewardTime;

    public VipCheckResult(boolean defaultReward, long rewardTime) {
        this.defaultReward = defaultReward;
        this.rewardTime = rewardTime;
    }

    public boolean isDefaultReward() {
        return defaultReward;
    }

    public long getRewardTime() {
        return rewardTime;
    }
}
