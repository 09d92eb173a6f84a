/*
 * Shows short toasts from a string or from a string resource.
 */
package com.free.vpn.base.util;

import android.content.Context;
import android.widget.Toast;

import com.free.vpn.base.app.BaseApplication;

public class ToastUtil {
    public static void show(Context context, int resId) {
        show(context, context.getString(resId));
    }

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showWithAppContext(int resId) {
        // This uses the stored application, so it must run after BaseApplication.onCreate.
        show(BaseApplication.getInstance(), resId);
    }
}
