package com.github.shadowsocks.net;

import android.content.Context;

/** Stand-in for the VPN core's connection tester, which needs the tunnel: it does nothing. */
public class HttpsTester {
    public static final HttpsTester d = new HttpsTester();

    public void e(Context context, Object callback) {
    }
}
