package com.free.vpn.tool;

import com.free.vpn.common.ui.CommonActivity;

/** The splash screen, which does not count as coming back to the app. */
public class SplashActivity extends CommonActivity {
}
