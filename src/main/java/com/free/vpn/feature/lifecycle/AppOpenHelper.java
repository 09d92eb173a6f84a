/*
 * A static flag links the two calls: onBackground sets it, and the next onForeground clears it and
 * shows the scene ad. The flag starts false, so the first foreground of the process shows no ad.
 */
package com.free.vpn.feature.lifecycle;

import android.app.Activity;

import com.free.vpn.AppManager;

/** Back from the background, shows the app-open scene ad. */
public class AppOpenHelper {
    private static boolean inBackground;

    public static void onForeground(Activity activity) {
        if (inBackground) {
            inBackground = false;
            AppManager.showSceneAd(activity, "ad_scenes_app_open");
        }
    }

    public static void onBackground() {
        inBackground = true;
    }
}
