/*
 * Loads, checks and shows the reward video through the ad SDK. The ad units are read from
 * AdConfigProvider on each call, and every load shares one set of load listeners.
 */
package com.free.vpn.ad.config.loader;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.free.vpn.AppManager;
import com.free.vpn.ad.config.AdConfigProvider;
import com.free.vpn.ad.config.RewardAdCallback;
import com.yoadx.yoadx.listener.IAdLoadListener;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import ads.sdk.core.AdSdk;
import ads.sdk.core.config.bean.AdUnit;

/** The reward video. */
public class AdLoader {
    /**
     * The set is copy-on-write, so a listener may be added or removed while a load is reporting;
     * adding the same listener twice keeps only one.
     */
    private static final Set<IAdLoadListener> listeners = new CopyOnWriteArraySet<>();

    private static List<AdUnit> units() {
        return new AdConfigProvider().getRewardAds();
    }

    public static void addLoadListener(IAdLoadListener listener) {
        listeners.add(listener);
    }

    public static void removeLoadListener(IAdLoadListener listener) {
        listeners.remove(listener);
    }

    public static boolean hasCachedVideo(Activity activity) {
        return AdSdk.isCached(units());
    }

    public static void loadVideo(Activity activity) {
        AdSdk.load(activity, units(), listeners);
    }

    public static void showVideo(AppCompatActivity activity, String scene, RewardAdCallback callback) {
        // The result is reported right after showVideo returns, for both outcomes.
        boolean watched = AdSdk.showVideo(units());
        if (watched) {
            AppManager.videoRewarded = true;
        }
        // A watched video reports a reward of 120 and an unwatched one 0; the duration is always
        // 0.
        callback.onRewardResult(watched, 0, watched ? 120 : 0, activity);
    }
}
