/*
 * Sets up the application process. The service core is configured in every process with the
 * signed-in user's uid and token. Only the main process also starts crash reporting, startup tasks
 * and a foreground/background listener. Configuration changes are forwarded to the core after the
 * base class handles them.
 */
package com.free.vpn;

import android.app.Activity;
import android.content.res.Configuration;

import androidx.annotation.NonNull;

import com.blankj.utilcode.util.ProcessUtils;
import com.fast.secure.vpn.pro.freevpn.R;
import com.free.vpn.base.app.BaseApplication;
import com.free.vpn.base.util.LogUtil;
import com.free.vpn.common.auth.AuthManager;
import com.free.vpn.common.auth.User;
import com.free.vpn.feature.config.AppConfig;
import com.free.vpn.feature.engage.notify.ForegroundNotifier;
import com.free.vpn.feature.lifecycle.AppLifecycleTracker;
import com.free.vpn.feature.lifecycle.AppOpenHelper;
import com.free.vpn.startup.init.StartupInitializer;
import com.free.vpn.tool.SplashActivity;
import com.github.shadowsocks.Core;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import kotlin.jvm.JvmClassMappingKt;

public class TouchVpnApplication extends BaseApplication {

    @Override
    public void onCreate() {
        super.onCreate();

        initializeApp();
    }

    private void initServiceCore() {
        // Debug logging is switched off before the core is set up.
        LogUtil.setDebug(false);
        Core.k.o(this, JvmClassMappingKt.getKotlinClass(HomeActivity.class));
        configureVpnService();
    }

    private void initializeApp() {
        // Runs in every case, before the branch on ProcessUtils.isMainProcess().
        initServiceCore();
        if (ProcessUtils.isMainProcess()) {
            initAnalytics();
        } else {
            initAdsFallback();
        }
    }

    private void configureVpnService() {
        // Without a signed-in user, uid and token are passed as empty strings, so the core is
        // still configured.
        User currentUser = AuthManager.getInstance().getUser();
        String userUid = "";
        String authToken = "";
        if (currentUser != null) {
            userUid = currentUser.getUid();
            authToken = currentUser.getToken();
        }
        // home_activity_launch_src is the same extra name that HomeActivity.handleLaunchIntent()
        // reads to choose an action.
        Core.k.p(
                R.color.color_27D3D2,
                R.mipmap.ic_notify,
                R.mipmap.ic_regions_smart,
                R.mipmap.ic_launcher,
                R.string.app_name_str,
                false,
                "1.0.712",
                "com.free.turbo.unlimited.touch.vpn",
                userUid,
                authToken,
                AppConfig.coreConfig,
                "CONFIG_KEY_PLACEHOLDER",
                R.raw.zz,
                "touch.vpn.intent.launch.home.action",
                "home_activity_launch_src",
                true);
        Core.k.q(35985, 33713);
    }

    private void initAnalytics() {
        // Firebase failures are printed and swallowed, so StartupInitializer and the lifecycle
        // listener still run.
        try {
            FirebaseApp.initializeApp(getApplicationContext());
            FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        StartupInitializer.init(getApplicationContext());

        AppLifecycleTracker.register(this, new AppLifecycleTracker.Listener() {
            @Override
            public void onForeground(Activity activity) {
                // SplashActivity is excluded only from AppOpenHelper; the AppManager and
                // ForegroundNotifier hooks run for every foregrounded activity.
                if (!SplashActivity.class.isInstance(activity)) {
                    AppOpenHelper.onForeground(activity);
                }
                AppManager.onAppForeground(getApplicationContext());
                ForegroundNotifier.onAppForeground(getApplicationContext());
            }

            @Override
            public void onBackground() {
                AppOpenHelper.onBackground();
            }
        });
    }

    private void initAdsFallback() {
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Core.k.D();
    }
}
