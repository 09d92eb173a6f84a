/*
 * Robolectric tests of app-wide behaviour around the home screen: the drawer, the content
 * notification posted on connect, the app-open ad after a return from the background, and the
 * one-time guide, notice and welcome. Each test launches HomeActivity through HomeTestBase.
 * Results are read from views, shadows and the Tracker log tag.
 */
package com.free.vpn;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.free.vpn.feature.ads.loader.AdTrackingUtil;
import com.free.vpn.feature.engage.notify.ContentNotification;
import com.free.vpn.tool.SplashActivity;
import com.free.vpn.vpn.SummaryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import static com.fast.secure.vpn.pro.freevpn.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class AppTest extends HomeTestBase {
    /** Robolectric draws no frames, so the drawer's slide is stepped here as drawing would. */
    private static void slide(DrawerLayout drawer) {
        // Sixty steps of 16 ms add up to 960 ms of looper time.
        for (int i = 0; i < 60; i++) {
            drawer.computeScroll();
            idle(16);
        }
    }

    @Test
    public void drawerListsItsItemsAndClosesAfterAllButTypeThree() {
        launch(null);
        DrawerLayout drawer = home.findViewById(dl_drawer_main);
        tap(iv_toolbar_drawer);
        slide(drawer);
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        assertEquals(ViewGroup.GONE, home.findViewById(tv_drawer_uid).getVisibility());
        RecyclerView list = home.findViewById(rl_drawer_list);
        assertEquals(4, list.getChildCount());
        assertEquals("Last connection", ((TextView) list.getChildAt(1)).getText().toString());
        // The fourth row shows a version toast and leaves the drawer open. The second row starts
        // SummaryActivity and closes the drawer.
        list.getChildAt(3).performClick();
        slide(drawer);
        assertEquals("Version 1.0.712", toast());
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        list.getChildAt(1).performClick();
        slide(drawer);
        assertEquals(SummaryActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertFalse(drawer.isDrawerOpen(Gravity.START));
    }

    @Test
    public void aConnectPostsAContentNotificationThatOpensTheHome() {
        launch(null);
        connect();
        // Notification id 3011 is also the launch code carried in its content intent.
        Notification notification = shadowOf(home.getSystemService(NotificationManager.class)).getNotification(3011);
        Intent open = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(3011, open.getIntExtra("home_activity_launch_src", 0));
        int index = open.getIntExtra("extra_key_notify_content_txt_index", -1);
        assertEquals(home.getResources().getStringArray(com.fast.secure.vpn.pro.freevpn.R.array.notify_content_txt)[index],
                notification.extras.getString(Notification.EXTRA_TEXT));
        // Delivering the saved intent must log a click with the same text index and reset
        // ContentNotification.contentIndex to -1.
        controller.newIntent(open);
        assertTrue(tracked("notify_content click_" + index));
        assertEquals(-1, ContentNotification.contentIndex);
    }

    @Test
    public void backFromTheBackgroundShowsTheAppOpenAdExceptOnTheSplash() {
        launch(null);
        ActivityController<SummaryActivity> summary = Robolectric.buildActivity(SummaryActivity.class).setup();
        // Two started activities give one foreground log, because only the first start counts.
        assertEquals(1, ShadowLog.getLogsForTag("Tracker").stream().filter(log -> log.msg.endsWith("app foreground")).count());
        // Stopping both brings the count to zero, which is the background step. The ad is still
        // ready because nothing has shown it.
        summary.pause().stop();
        controller.pause().stop();
        assertTrue(AdTrackingUtil.isAdReady(home));
        // The splash coming to the foreground must leave the ad unused.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        assertTrue(AdTrackingUtil.isAdReady(home));
        splash.pause().stop();
        // Restarting SummaryActivity is the real return, and showing the app-open ad leaves no ad
        // ready.
        summary.start();
        assertFalse(AdTrackingUtil.isAdReady(home));
    }

    @Test
    public void guidesNoticeAndWelcomeShowOnce() {
        launch(null);
        ViewGroup guides = home.findViewById(fl_guide_container);
        // On the first launch one guide view sits in the container, the notice dialog is shown and
        // the welcome is logged. A tap removes the guide, and a connect adds the next one.
        assertEquals(1, guides.getChildCount());
        assertNotNull(dialogText("NoticeDialog"));
        assertTrue(tracked("welcome show"));
        guides.getChildAt(0).performClick();
        assertEquals(0, guides.getChildCount());
        connect();
        assertEquals(1, guides.getChildCount());
        // Clearing the log lets the second launch show that the welcome is not logged again. The
        // guide and notice are absent too, because their once-only state outlives the first
        // activity.
        ShadowLog.clear();
        launch(null);
        assertEquals(0, ((ViewGroup) home.findViewById(fl_guide_container)).getChildCount());
        assertNull(dialogText("NoticeDialog"));
        assertFalse(tracked("welcome show"));
    }
}
