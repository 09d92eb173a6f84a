/*
 * Holds process-wide flags and the home screen's helpers: one-time hints and a per-version notice
 * stored in the "app" preferences, ad preloading and showing, back handling, drawer actions and
 * the uid label. setVersionCode must run before showStartupDialogs, because the stored code is
 * compared with the static field. The reward flags are shared with the ad code. The pre-connect
 * dialog sets pendingRewardCheck and AdLoader.showVideo sets videoRewarded, and the home reads
 * both on its next resume.
 */
package com.free.vpn;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.fast.secure.vpn.pro.freevpn.R;
import com.free.vpn.ad.config.loader.AdLoader;
import com.free.vpn.base.util.ToastUtil;
import com.free.vpn.common.auth.User;
import com.free.vpn.common.auth.AuthManager;
import com.free.vpn.common.cloud.CloudConfig;
import com.free.vpn.feature.ads.loader.AdTrackingUtil;
import com.free.vpn.ui.DialogLauncher;
import com.free.vpn.vpn.SummaryActivity;

/** App-wide flags and the home screen's one-time hints, notice, ads and drawer actions. */
public class AppManager {
    public static boolean homePaused;
    /** Set when the user chose to watch a video for a VIP region; the home's next resume checks it. */
    public static boolean pendingRewardCheck;
    /**
     * AdLoader.showVideo sets this to true when a video was watched.
     */
    public static boolean videoRewarded;
    private static int versionCode;

    /**
     * Every flag of this class lives in the private "app" preferences file.
     */
    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("app", Context.MODE_PRIVATE);
    }

    public static void showHomeGuide(Activity activity, ViewGroup container) {
        showGuide(activity, container, "guide_home", R.string.guide_home_txt);
    }

    public static void showConnectedGuide(Activity activity, ViewGroup container) {
        showGuide(activity, container, "guide_connected", R.string.guide_connected_txt);
    }

    /** Shows the hint once per install, until it is tapped. */
    private static void showGuide(Activity activity, ViewGroup container, String key, int text) {
        if (prefs(activity).getBoolean(key, false)) {
            return;
        }
        // The flag is written before the hint is added, so the hint appears on the first call
        // only, whether or not it is tapped.
        prefs(activity).edit().putBoolean(key, true).apply();
        TextView guide = new TextView(activity);
        guide.setText(text);
        guide.setPadding(48, 48, 48, 48);
        guide.setTextColor(0xFFFFFFFF);
        guide.setBackgroundColor(0xE0333333);
        // A tap removes the hint from the same container it was added to.
        guide.setOnClickListener(v -> container.removeView(guide));
        // The hint is full width and as tall as its text; the bottom gravity takes effect when the
        // container is a FrameLayout.
        container.addView(guide, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    public static void setVersionCode(int code) {
        versionCode = code;
    }

    /** The notice, once for each version new to this install. */
    public static void showStartupDialogs(Context context, FragmentManager manager) {
        // Both sides default to 0, so without a setVersionCode call the notice never shows. After
        // an upgrade the codes differ once: the new code is stored and later calls skip.
        if (prefs(context).getInt("notice_version", 0) != versionCode) {
            prefs(context).edit().putInt("notice_version", versionCode).apply();
            DialogLauncher.showDialog(new NoticeDialog(), manager);
        }
    }

    public static class NoticeDialog extends DialogFragment {
        @Override
        public Dialog onCreateDialog(Bundle savedInstanceState) {
            return new AlertDialog.Builder(requireContext()).setMessage(R.string.startup_notice_txt)
                    .setPositiveButton(android.R.string.ok, null).create();
        }
    }

    public static void showSceneAd(Activity activity, String scene) {
        // This checks that the interstitial is cached and the activity is not finishing, so
        // showSceneAd is only reached with an ad ready.
        if (AdTrackingUtil.canShowSceneAd(activity)) {
            AdTrackingUtil.showSceneAd(activity, scene, null);
        }
    }

    /** The VPN keeps running: the task only goes to the back. */
    public static void handleBackPressed(Activity activity) {
        // Passing true moves the task back even when this activity is not its root.
        activity.moveTaskToBack(true);
    }

    public static void onHomeStart(Activity activity) {
        // The reward video is loaded only when none is cached, and the interstitial is then
        // preloaded for the home start.
        if (!AdLoader.hasCachedVideo(activity)) {
            AdLoader.loadVideo(activity);
        }
        AdTrackingUtil.preload(activity, "home_start");
    }

    /** Items 0 regions, 1 last connection, 2 share, 3 version. */
    public static void onDrawerItemClick(int type, HomeActivity activity) {
        // Types follow DrawerItems and the drawer_items labels; any other type does nothing.
        switch (type) {
            case 0:
                activity.openRegions(activity);
                break;
            case 1:
                // The home's own launch intent is passed on to the summary screen.
                SummaryActivity.open(activity, activity.getIntent());
                break;
            case 2:
                // A null chooser title leaves the system's default title.
                activity.startActivity(Intent.createChooser(new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.share_txt)), null));
                break;
            case 3:
                ToastUtil.show(activity, R.string.version_txt);
                break;
        }
    }

    /** The signed-in user's uid, hidden while signed out. */
    public static void showUid(TextView view) {
        User user = AuthManager.getInstance().getUser();
        view.setVisibility(user == null ? View.GONE : View.VISIBLE);
        // While signed out, the view is hidden and its old text is left as it is.
        if (user != null) {
            view.setText(user.getUid());
        }
    }

    public static void onAppForeground(Context context) {
        // With force false, servers.json is read only while no server groups are loaded.
        CloudConfig.refresh(context, false, null);
    }
}
