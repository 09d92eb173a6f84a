/*
 * Static holder with no checks. reset writes 0, and a time set by a caller reads back unchanged
 * until the next reset.
 */
package com.free.vpn.vpn;

/** When the current connection began, in elapsedRealtime; 0 while not connected. */
public class ConnectionTimer {
    private static long startTime;

    public static void reset() {
        startTime = 0;
    }

    public static long getStartTime() {
        return startTime;
    }

    public static void setStartTime(long time) {
        startTime = time;
    }
}
