/*
 * Switches the status bar icons between dark and light through the system UI flags.
 */
package com.free.vpn.common.tool;

import android.view.View;
import android.view.Window;

public enum StatusBarUtil {
    INSTANCE;

    /** Dark status bar icons for a light bar, light icons otherwise. */
    public void setStatusBarLightMode(Window window, boolean light) {
        View decor = window.getDecorView();
        // Clearing the light bit first keeps every other flag as it was.
        int flags = decor.getSystemUiVisibility() & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags);
    }
}
