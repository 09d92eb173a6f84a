package com.github.shadowsocks.aidl;

import android.os.SystemClock;

/** Stand-in for the core's traffic report: rates in bytes per second since the last report. */
public class TrafficStats {
    final long time = SystemClock.elapsedRealtime();
    final long tx = android.net.TrafficStats.getTotalTxBytes();
    final long rx = android.net.TrafficStats.getTotalRxBytes();
    private long txRate;
    private long rxRate;

    public TrafficStats(TrafficStats last) {
        if (last != null && time > last.time) {
            txRate = Math.max(0, (tx - last.tx) * 1000 / (time - last.time));
            rxRate = Math.max(0, (rx - last.rx) * 1000 / (time - last.time));
        }
    }

    public long l() {
        return txRate;
    }

    public long i() {
        return rxRate;
    }
}
