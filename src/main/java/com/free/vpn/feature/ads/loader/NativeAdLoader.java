/*
 * Requests a native ad and tries to place it in a container.
 */
package com.free.vpn.feature.ads.loader;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.free.vpn.ad.config.AdConfigProvider;
import com.free.vpn.base.util.HandlerUtils;
import com.yoadx.yoadx.listener.IAdLoadListener;

import java.util.Collections;
import java.util.List;

import ads.sdk.core.AdSdk;
import ads.sdk.core.config.bean.AdUnit;

public class NativeAdLoader {
    /** Loads a native ad and, once it has loaded, puts it in the container. */
    public static void load(Context context, ViewGroup container, String scene, IAdLoadListener listener) {
        List<AdUnit> units = new AdConfigProvider().getNativeAds();
        AdSdk.load(context, units, listener == null ? Collections.emptyList() : Collections.singletonList(listener));
        // The show is tried once, on the next pass of the main loop; if no ad is ready by then,
        // the container keeps its views.
        HandlerUtils.getMainHandler().post(() -> {
            View ad = AdSdk.showNative(context, units);
            if (ad != null) {
                // The old views are removed only when a new ad replaces them.
                container.removeAllViews();
                container.addView(ad);
            }
        });
    }
}
