/*
 * Starts the VPN for a chosen region once the system VPN permission is granted, and records the
 * last connection in the "connection" preferences for the summary screen.
 */
package com.free.vpn;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.VpnService;

import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.common.regions.server.bean.Server;
import com.free.vpn.common.regions.server.bean.ServerGroup;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.preference.c_2;

public class VpnStarter {
    /**
     * Hands the group's first server (for the smart region, its first free one) to the core and
     * starts it, or restarts it on reconnect. Without VPN permission, asks for it instead.
     */
    public static void startVpn(Activity activity, ServerGroup group, boolean reconnect) {
        // A non-null intent means permission is missing. Its result arrives with request code 2,
        // and nothing is started until a later call.
        Intent permission = VpnService.prepare(activity);
        if (permission != null) {
            activity.startActivityForResult(permission, 2);
            return;
        }
        // Groups of any type other than 2 always use this first server; an empty server list
        // throws here.
        Server server = group.servers.get(0);
        for (Server free : group.servers) {
            // Only type 2 looks for a non-VIP server; if every server is VIP, the first one stays.
            if (group.type == 2 && !free.isVip()) {
                server = free;
                break;
            }
        }
        c_2.b.set(server.host, server.port, group.name);
        if (reconnect) {
            Core.k.A(false);
        }
        Core.k.start();
    }

    /** Keeps the last connection for the summary screen. */
    public static void recordConnection(String host, int port, String region) {
        BaseApplication.getInstance().getSharedPreferences("connection", Context.MODE_PRIVATE).edit()
                .putString("host", host).putInt("port", port).putString("region", region)
                .putLong("time", System.currentTimeMillis()).apply();
    }
}
