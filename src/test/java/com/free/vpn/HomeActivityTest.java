/*
 * Robolectric tests of HomeActivity against the cloud config the app loads. They drive taps,
 * launch intents and main-looper time, then check view texts and visibility, the stored region,
 * toasts, tracked events and the values compared from Core.k.
 */
package com.free.vpn;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.airbnb.lottie.LottieAnimationView;
import com.free.vpn.common.cloud.CloudConfig;
import com.free.vpn.common.regions.server.bean.ServerGroup;
import com.free.vpn.feature.ads.loader.AdTrackingUtil;
import com.free.vpn.regions.RegionStore;
import com.free.vpn.regions.RegionsActivity;
import com.free.vpn.regions.helper.RegionGroupBuilder;
import com.free.vpn.vpn.ConnectionTimer;
import com.free.vpn.vpn.SummaryActivity;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.h.b;
import com.github.shadowsocks.preference.c_2;
import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTrafficStats;

import java.util.List;

import static com.fast.secure.vpn.pro.freevpn.R.id.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

public class HomeActivityTest extends HomeTestBase {
    private List<ServerGroup> groups() {
        return CloudConfig.getServerResponse().serverGroups;
    }

    @Test
    public void startConfiguresCoreAndShowsIdleHomeWithDefaultRegion() {
        launch(null);
        assertEquals("", Core.k.settings[8]);
        assertEquals("", Core.k.settings[9]);
        // With nothing stored, the home shows the default pick, a group named Smart, and
        // RegionStore returns the same group.
        assertEquals("Smart", text(tv_main_current_regions_name));
        assertEquals("Smart", RegionStore.getCurrent().name);
        assertEquals("Tap to connect", text(tv_main_connect));
        assertEquals("0 B/s", text(tv_main_upload));
        LottieAnimationView lottie = home.findViewById(main_connect_lottie_view);
        // In the idle state the animation's max frame is 3.99.
        assertEquals(3.99f, lottie.getMaxFrame(), 0.01);
        assertEquals(View.INVISIBLE, home.findViewById(ll_connect_action).getVisibility());
    }

    @Test
    public void startKeepsAStoredRegionOnlyWhileItFitsTheConfig() {
        // Index 1 is Germany, and a stored group that still matches the config is kept.
        RegionStore.setCurrent(groups().get(1));
        launch(null);
        assertEquals("Germany", text(tv_main_current_regions_name));
        // A group whose server is not in the config is dropped. RegionStore then returns a type 2
        // group instead of the old one.
        RegionStore.setCurrent(new Gson().fromJson("{name:Old,servers:[{host:old.example.net}]}", ServerGroup.class));
        launch(null);
        assertEquals("Smart", text(tv_main_current_regions_name));
        assertEquals(2, RegionStore.getCurrent().type);
    }

    @Test
    public void connectStartsTheCoreWithTheRegionsServer() {
        launch(null);
        // Right after the tap the button reads Connecting…. The 25 s of looper time then cover the
        // connect and its ad checks.
        tap(tv_main_connect);
        assertEquals("Connecting…", text(tv_main_connect));
        assertEquals("de1.example.net", c_2.b.c());
        idle(25000);
        assertEquals(State.Connected, Core.k.n());
        assertEquals("Connected", text(tv_main_connect));
        assertEquals(View.VISIBLE, home.findViewById(home_content_fix_network_btn).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(ll_connect_action).getVisibility());
        // A finished connect sets ConnectionTimer's start time and records the host in the
        // connection preferences that SummaryActivity reads.
        assertTrue(ConnectionTimer.getStartTime() > 0);
        assertEquals("de1.example.net", home.getSharedPreferences("connection", Context.MODE_PRIVATE).getString("host", null));
    }

    @Test
    public void thePostConnectFlowRunsOnceAndNotAfterAStopOrCloseDuringTheAdWait() {
        launch(null);
        NotificationManager notes = home.getSystemService(NotificationManager.class);
        // The first connect posts exactly one notification. After cancelAll, none of the later
        // Connected posts, reconnects, disconnects, or a close during the ad wait may post
        // another.
        connect();
        assertEquals(1, shadowOf(notes).size());
        notes.cancelAll();
        Core.k.post(State.Connected);
        idle(25000);
        Core.k.A(true);
        idle(1000);
        tap(tv_main_connect);
        idle(1500);
        Core.k.A(true);
        idle(25000);
        assertEquals("Tap to connect", text(tv_main_connect));
        tap(tv_main_connect);
        idle(1500);
        controller.pause().stop().destroy();
        idle(25000);
        assertEquals(0, shadowOf(notes).size());
    }

    @Test
    public void connectIsRefusedWithoutNetworkAndWhileConnecting() {
        launch(null);
        ConnectivityManager cm = home.getSystemService(ConnectivityManager.class);
        NetworkInfo network = cm.getActiveNetworkInfo();
        // With no active network the tap is refused with a toast, and Core.k.n() stays Idle.
        shadowOf(cm).setActiveNetworkInfo(null);
        tap(tv_main_connect);
        assertEquals("Network unavailable, please check your connection", toast());
        assertEquals(State.Idle, Core.k.n());
        shadowOf(cm).setActiveNetworkInfo(network);
        tap(tv_main_connect);
        // The second tap lands while connecting and is refused, and the region picker does not
        // open then either.
        tap(tv_main_connect);
        assertEquals("The VPN is connecting, please wait", toast());
        tap(tv_main_select_source);
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void disconnectStopsTheCoreAfterFiveSecondsOrAtOnceWithAnAd() {
        launch(null);
        connect();
        tap(tv_main_connect);
        assertEquals("Disconnecting…", text(tv_main_connect));
        // Without an ad the stop is delayed: the value is still Connected at 4.9 s and Stopped by
        // 5.9 s.
        idle(4900);
        assertEquals(State.Connected, Core.k.n());
        idle(1000);
        assertEquals(State.Stopped, Core.k.n());
        assertEquals("Tap to connect", text(tv_main_connect));
        assertEquals("0 B/s", text(tv_main_download));
        connect();
        // With an ad preloaded, the disconnect tap moves straight to Stopping.
        AdTrackingUtil.preload(home, "test");
        idle(0);
        tap(tv_main_connect);
        assertEquals(State.Stopping, Core.k.n());
    }

    @Test
    public void aPickedRegionIsShownKeptAndConnected() {
        launch(null);
        tap(tv_main_select_source);
        // Robolectric does not route the picker's result back to the home, so the test passes it
        // in with receiveResult.
        Intent open = shadowOf(home).getNextStartedActivityForResult().intent;
        RegionsActivity regions = Robolectric.buildActivity(RegionsActivity.class, open).setup().get();
        ShadowActivity result = shadowOf(regions);
        ListView list = (ListView) ((ViewGroup) regions.findViewById(android.R.id.content)).getChildAt(0);
        // Position 2 is Netherlands. The pick is shown, stored, and starts a connect, so
        // Core.k.n() becomes Connecting.
        list.performItemClick(null, 2, 2);
        assertEquals(10, result.getResultCode());
        shadowOf(home).receiveResult(open, result.getResultCode(), result.getResultIntent());
        assertEquals("Netherlands", text(tv_main_current_regions_name));
        assertEquals("Netherlands", RegionStore.getCurrent().name);
        assertEquals("nl1.example.net", c_2.b.c());
        assertEquals(State.Connecting, Core.k.n());
    }

    @Test
    public void fixNetworkRebuildsTheSingleServerRegionAndReconnects() {
        // The stored group starts as Germany's free servers, and one more server is added so it no
        // longer matches the config.
        ServerGroup stale = RegionGroupBuilder.build(groups().get(1), false);
        stale.servers.add(groups().get(1).servers.get(1));
        RegionStore.setCurrent(stale);
        launch(null);
        connect();
        tap(home_content_fix_network_btn);
        // Fix network rebuilds it as a one-server region of type 0, reconnects and logs the click.
        assertEquals(1, RegionStore.getCurrent().servers.size());
        assertEquals(0, RegionStore.getCurrent().type);
        assertEquals(State.Connecting, Core.k.n());
        assertTrue(tracked("click_fix_network"));
    }

    @Test
    public void trafficReportsShowAsSpeeds() {
        launch(null);
        // Totals rise by 300 bytes sent and 2500 received between one-second samples. The
        // assertions accept any 2xx B/s upload and 2.x kB/s download rather than exact values.
        ShadowTrafficStats.setTotalTxBytes(1000);
        ShadowTrafficStats.setTotalRxBytes(1000);
        idle(1000);
        ShadowTrafficStats.setTotalTxBytes(1300);
        ShadowTrafficStats.setTotalRxBytes(3500);
        idle(1000);
        assertTrue(text(tv_main_upload).matches("2\\d\\d B/s"));
        assertTrue(text(tv_main_download).matches("2\\.\\d+ kB/s"));
    }

    @Test
    @SuppressWarnings("unchecked")
    public void coreStatusMapsToStatesAndUnknownOnesToIdle() {
        launch(null);
        MutableLiveData<b.Status> status = (MutableLiveData<b.Status>) new ViewModelProvider(home).get(b.class).n();
        // A status of 1 shows Connecting…, and an unknown value such as 99 falls back to the idle
        // text.
        status.setValue(() -> 1);
        assertEquals("Connecting…", text(tv_main_connect));
        status.setValue(() -> 99);
        assertEquals("Tap to connect", text(tv_main_connect));
    }

    /**
     * Builds a HomeActivity intent with a launch code in home_activity_launch_src, the same extra
     * the content notification sets.
     */
    private Intent code(int code) {
        return new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class).putExtra("home_activity_launch_src", code);
    }

    @Test
    public void launchCodesRunTheirActions() {
        // Code 3002 while idle only toasts that the settings apply on the next connect. Later,
        // while connected, the same code restarts the VPN with a different toast.
        launch(code(3002));
        assertEquals("Proxy settings changed; they apply on the next connect", toast());
        // Every code after the first goes through newIntent on the running activity. 1001 opens
        // the region list, 6002 connects, and 3001 opens the summary of the last connection. 1003
        // shows the time dialog, 1002 logs a show request, and the unknown 42 starts nothing.
        controller.newIntent(code(1001));
        assertEquals(RegionsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        controller.newIntent(code(6002));
        assertEquals(State.Connecting, Core.k.n());
        idle(25000);
        controller.newIntent(code(3001));
        Intent summary = shadowOf(home).getNextStartedActivity();
        SummaryActivity screen = Robolectric.buildActivity(SummaryActivity.class, summary).setup().get();
        assertTrue(((TextView) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0)).getText().toString()
                .startsWith("Region: Smart\nServer: de1.example.net:443"));
        controller.newIntent(code(3002));
        assertEquals("Proxy settings changed; restarting the VPN", toast());
        assertEquals(State.Connecting, Core.k.n());
        controller.newIntent(code(1003));
        idle(0);
        assertEquals("VIP time: 0 min", dialogText("TimeDialog"));
        controller.newIntent(code(1002));
        assertTrue(tracked("show_request_click"));
        controller.newIntent(code(42));
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    @Test
    public void backMovesTheTaskToTheBackAndKeepsTheApp() {
        launch(null);
        home.onBackPressed();
        assertTrue(shadowOf(home).isTaskMovedToBack());
        assertFalse(home.isFinishing());
    }
}
