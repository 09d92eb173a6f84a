/*
 * Gives static access to the running Application.
 */
package com.free.vpn.base.app;

import android.app.Application;

/** Keeps the application for helpers that take no Context. */
public class BaseApplication extends Application {
    private static Application instance;

    public static Application getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Until this runs, getInstance returns null, so ToastUtil.showWithAppContext and
        // VpnStarter.recordConnection need it done first.
        instance = this;
    }
}
