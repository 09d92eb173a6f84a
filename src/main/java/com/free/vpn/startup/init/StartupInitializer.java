/*
 * Startup hook that starts a cloud config refresh, passing true and no callback.
 */
package com.free.vpn.startup.init;

import android.content.Context;

import com.free.vpn.common.cloud.CloudConfig;

public class StartupInitializer {
    public static void init(Context context) {
        CloudConfig.refresh(context, true, null);
    }
}
