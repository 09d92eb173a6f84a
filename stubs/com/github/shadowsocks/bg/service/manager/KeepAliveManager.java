package com.github.shadowsocks.bg.service.manager;

import android.content.Context;

/** Stand-in for the VPN core's keep-alive service, which cannot run here: it does nothing. */
public enum KeepAliveManager {
    INSTANCE;

    public void startKeepAliveService(Context context) {
    }
}
