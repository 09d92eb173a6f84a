/*
 * Singleton whose only state is the VIP end time, in milliseconds, in a private preferences file.
 * Adding time and reading the time left are both measured against the wall clock. The connect
 * hooks only log the seconds left.
 */
package com.free.vpn.vip;

import android.content.Context;
import android.content.SharedPreferences;

import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.base.util.LogUtil;

/** VIP time, kept in SharedPreferences as the moment it ends. */
public class VipManager {
    private static final VipManager INSTANCE = new VipManager();

    public static VipManager getInstance() {
        return INSTANCE;
    }

    private SharedPreferences prefs() {
        return BaseApplication.getInstance().getSharedPreferences("vip", Context.MODE_PRIVATE);
    }

    public void addVipTime(long seconds) {
        // Time is added to the later of the stored end and now, so it stacks on running VIP time
        // and restarts from now once expired. For example, adding 7201 seconds with nothing stored
        // sets the end 7,201,000 ms after now.
        long end = Math.max(prefs().getLong("end", 0), System.currentTimeMillis());
        prefs().edit().putLong("end", end + seconds * 1000).apply();
    }

    /** VIP time left, in seconds. */
    public long getVipTimeLeft() {
        return Math.max(0, (prefs().getLong("end", 0) - System.currentTimeMillis()) / 1000);
    }

    public void onConnected(boolean userStarted) {
        LogUtil.log("VipManager", "connected, user started: " + userStarted + ", VIP seconds left: " + getVipTimeLeft());
    }

    public void onReconnect() {
        LogUtil.log("VipManager", "reconnect, VIP seconds left: " + getVipTimeLeft());
    }
}
