package com.github.shadowsocks.aidl;

import android.app.Activity;
import android.os.Handler;

import com.github.shadowsocks.Core;

import kotlin.Pair;

/** Stand-in for the connection to the VPN core's service: state and traffic reports. */
public class ShadowsocksConnection {
    private final Handler handler;
    private long interval;
    private TrafficStats last;
    private final Runnable report = new Runnable() {
        @Override
        public void run() {
            last = new TrafficStats(last);
            Core.k.traffic.setValue(new Pair<>(0L, last));
            handler.postDelayed(this, interval);
        }
    };

    /**
     * listenForDeath is ignored in this stub, unlike shadowsocks-android, which uses it to watch
     * for the service's death.
     */
    public ShadowsocksConnection(Handler handler, boolean listenForDeath) {
        this.handler = handler;
    }

    public void d(Activity activity, Object callback) {
        Core.k.post(Core.k.n());
    }

    public void e(Activity activity) {
        h(0);
    }

    /** Traffic report interval in ms; 0 stops the reports. */
    public void h(long interval) {
        this.interval = interval;
        handler.removeCallbacks(report);
        if (interval > 0) {
            handler.postDelayed(report, interval);
        }
    }
}
