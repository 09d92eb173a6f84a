/*
 * Keeps the chosen region as Gson JSON under one key of a private preferences file. getCurrent
 * parses a new object on each call. With nothing kept, it falls back to DefaultRegionPicker over
 * the current cloud server list, and that pick is not written back.
 */
package com.free.vpn.regions;

import android.content.Context;
import android.content.SharedPreferences;

import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.common.cloud.CloudConfig;
import com.free.vpn.common.regions.server.bean.ServerGroup;
import com.free.vpn.regions.helper.DefaultRegionPicker;
import com.google.gson.Gson;

/** The region the user connects to, kept in SharedPreferences. */
public class RegionStore {
    private static SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("regions", Context.MODE_PRIVATE);
    }

    /** The kept region, or with none kept the default pick of the current config. */
    public static ServerGroup getCurrent() {
        String json = prefs().getString("current", null);
        if (json == null) {
            // This can be null when the list has neither a type 2 group nor a free one.
            return DefaultRegionPicker.pick(CloudConfig.getServerResponse().serverGroups);
        }
        return new Gson().fromJson(json, ServerGroup.class);
    }

    public static void setCurrent(ServerGroup group) {
        prefs().edit().putString("current", new Gson().toJson(group)).apply();
    }
}
