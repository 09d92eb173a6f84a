/*
 * Checks, shows and preloads the interstitial units from AdConfigProvider through the ad SDK; the
 * scene name only goes to the debug log.
 */
package com.free.vpn.feature.ads.loader;

import android.app.Activity;
import android.content.Context;

import com.free.vpn.ad.config.AdConfigProvider;
import com.free.vpn.base.util.LogUtil;

import java.util.Collections;
import java.util.List;

import ads.sdk.core.AdSdk;
import ads.sdk.core.config.bean.AdUnit;

/** The connect interstitial, shown for the app's ad scenes. */
public class AdTrackingUtil {
    private static List<AdUnit> units() {
        return new AdConfigProvider().getCotInterstitialAds();
    }

    public static boolean isAdReady(Context context) {
        return AdSdk.isCached(units());
    }

    public static boolean canShowSceneAd(Activity activity) {
        // A finishing activity gets no ad, even when one is cached.
        return !activity.isFinishing() && isAdReady(activity);
    }

    public static void showSceneAd(Context context, String scene, Runnable done) {
        if (AdSdk.show(units())) {
            LogUtil.log("AdTrackingUtil", "shown for " + scene);
        }
        // done runs whether or not an ad was shown.
        if (done != null) {
            done.run();
        }
    }

    public static void preload(Activity activity, String scene) {
        if (!isAdReady(activity)) {
            // The preload has no listeners, so nothing is told when it finishes.
            AdSdk.load(activity, units(), Collections.emptyList());
        }
    }
}
