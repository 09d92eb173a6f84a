/*
 * Reacts to VPN state by reloading the server config on connect and showing a toast on disconnect.
 */
package com.free.vpn.feature.engage.notify;

import android.content.Context;

import com.free.vpn.base.util.ToastUtil;
import com.free.vpn.common.cloud.CloudConfig;

public class ResourcesRequester {
    /** Connected: the config is loaded again. */
    public static void onConnected(Context context) {
        // With force true, servers.json is read again even when groups are already loaded.
        CloudConfig.refresh(context, true, null);
    }

    public static void onDisconnected(Context context, String msg) {
        ToastUtil.show(context, msg);
    }
}
