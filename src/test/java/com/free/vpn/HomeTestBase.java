/*
 * Base for the Robolectric tests. Before each test it clears the AdSdk cache and flags and makes
 * VPN preparation need no dialog. It launches HomeActivity through a full setup. Its helpers
 * advance the main looper and tap views, and they read texts, toasts, tracked log events and
 * dialog messages.
 */
package com.free.vpn;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;

import ads.sdk.core.AdSdk;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** Launches the home screen as the app joins it, with VPN permission granted and the ad stand-in reset. */
@RunWith(RobolectricTestRunner.class)
public abstract class HomeTestBase {
    /**
     * Replaced on each launch, so a test that launches twice works on the newest activity.
     */
    ActivityController<HomeActivity> controller;
    HomeActivity home;

    @Before
    public void resetAds() {
        AdSdk.cached.clear();
        AdSdk.noFill = AdSdk.rewardWatched = false;
        // A null prepare result means VpnService.prepare needs no permission dialog.
        ShadowVpnService.setPrepareResult(null);
    }

    HomeActivity launch(Intent intent) {
        controller = Robolectric.buildActivity(HomeActivity.class, intent).setup();
        return home = controller.get();
    }

    static void idle(long ms) {
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    String text(int id) {
        return ((TextView) home.findViewById(id)).getText().toString();
    }

    void tap(int id) {
        home.findViewById(id).performClick();
        // Idling for 0 ms runs tasks that are already due, so work posted by the click finishes
        // before the test reads views.
        idle(0);
    }

    /** Taps connect and waits out the connect and its ad checks. */
    void connect() {
        tap(com.fast.secure.vpn.pro.freevpn.R.id.tv_main_connect);
        idle(25000);
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /**
     * Matches by substring across all Tracker logs since the last clear.
     */
    static boolean tracked(String event) {
        return ShadowLog.getLogsForTag("Tracker").stream().anyMatch(log -> log.msg.contains(event));
    }

    String dialogText(String tag) {
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag(tag);
        // Returns null when the fragment is missing or its dialog was never created, so tests can
        // assert that a dialog is absent.
        return dialog == null || dialog.getDialog() == null ? null
                : ((TextView) dialog.getDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
