/*
 * Robolectric tests of the VIP and reward flows on the home screen. They cover the pre-connect VIP
 * dialog for a VIP region, the reward video button with its loading, no-fill and retry states, the
 * VIP time row, and parsing of the ad config. AdSdk's cached, noFill and rewardWatched fields set
 * up each scenario.
 */
package com.free.vpn;

import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.free.vpn.ad.config.AdConfigProvider;
import com.free.vpn.ad.config.loader.AdLoader;
import com.free.vpn.common.cloud.CloudConfig;
import com.free.vpn.feature.ads.loader.AdTrackingUtil;
import com.free.vpn.feature.ads.loader.NativeAdLoader;
import com.free.vpn.regions.RegionStore;
import com.free.vpn.vip.VipManager;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.preference.c_2;
import com.yoadx.yoadx.ad.platform.yoadx.bean.YoadxSenseConfigBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

import ads.sdk.core.AdSdk;

import static com.fast.secure.vpn.pro.freevpn.R.id.*;
import static org.junit.Assert.*;

public class RewardTest extends HomeTestBase {
    /**
     * Tapping connect with a VIP region stored must show the pre_connect_vip dialog. The helper
     * then clicks one of its buttons and drains the looper.
     */
    private void answerVipDialog(int button) {
        tap(tv_main_connect);
        DialogFragment dialog = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("pre_connect_vip");
        ((AlertDialog) dialog.getDialog()).getButton(button).performClick();
        idle(0);
    }

    private int visibility(int id) {
        return home.findViewById(id).getVisibility();
    }

    @Test
    public void aVipRegionConnectsAfterAWatchedVideo() {
        RegionStore.setCurrent(CloudConfig.getServerResponse().serverGroups.get(3));
        launch(null);
        AdSdk.rewardWatched = true;
        answerVipDialog(DialogInterface.BUTTON_POSITIVE);
        // Watching alone does not connect. The reward is checked when the activity resumes after
        // the video, and only then does Core.k.n() reach Connecting.
        assertEquals(State.Idle, Core.k.n());
        controller.pause().resume();
        assertEquals(State.Connecting, Core.k.n());
        assertEquals("us1.example.net", c_2.b.c());
    }

    @Test
    public void aVipRegionWithoutAWatchedVideoOnlyAsksToWatchItWhole() {
        RegionStore.setCurrent(CloudConfig.getServerResponse().serverGroups.get(3));
        launch(null);
        answerVipDialog(DialogInterface.BUTTON_NEGATIVE);
        // Declining leaves no reward check pending.
        assertFalse(AppManager.pendingRewardCheck);
        answerVipDialog(DialogInterface.BUTTON_POSITIVE);
        // Accepting without a full watch gives a toast on resume, and the value stays Idle.
        controller.pause().resume();
        assertEquals("Watch the whole video to get the reward", toast());
        assertEquals(State.Idle, Core.k.n());
    }

    @Test
    public void rewardResultShowsTheResultDialogOrGrantsTheDefaultReward() {
        launch(null);
        tap(ll_get_vip_video);
        // Without a loaded video the tap still shows the result dialog with 0 minutes and grants
        // no time.
        assertEquals("Video reward: 0 min", dialogText("TimeDialog"));
        assertEquals(0, VipManager.getInstance().getVipTimeLeft());
        AdLoader.loadVideo(home);
        idle(3000);
        AdSdk.rewardWatched = true;
        tap(ll_get_vip_video);
        idle(5000);
        // A watched video grants 120 minutes, which is 7200 s. After about 5 s of idling, more
        // than 7190 s must be left.
        assertEquals("VIP time: 120 min", dialogText("TimeDialog"));
        assertTrue(VipManager.getInstance().getVipTimeLeft() > 7190);
        // The dialog is still there 5 s later.
        idle(5000);
        assertNotNull(dialogText("TimeDialog"));
    }

    @Test
    public void withNoVideoCachedTheButtonLoadsAndShowsItOnceLoaded() {
        launch(null);
        AdSdk.cached.clear();
        // The click is made without idling, so the loading view can be seen before the load
        // completes.
        home.findViewById(ll_get_vip_video).performClick();
        assertEquals(View.VISIBLE, visibility(ll_get_vip_video_loading));
        idle(0);
        assertEquals(View.VISIBLE, visibility(ll_get_vip_video));
        assertTrue(tracked("show_request"));
        // Six more seconds must not log a second show_request.
        idle(6000);
        assertEquals(1, ShadowLog.getLogsForTag("Tracker").stream().filter(log -> log.msg.contains("show_request")).count());
    }

    @Test
    public void withNoFillTheButtonOffersARetryAfterFiveChecks() {
        launch(null);
        AdSdk.cached.clear();
        AdSdk.noFill = true;
        // With no fill, the loading view stays for 5 s and the retry view replaces it by 6 s.
        // Clearing noFill and retrying shows the button and logs a request.
        tap(ll_get_vip_video);
        idle(5000);
        assertEquals(View.VISIBLE, visibility(ll_get_vip_video_loading));
        idle(1000);
        assertEquals(View.VISIBLE, visibility(ll_get_vip_video_retry));
        assertEquals(View.GONE, visibility(ll_get_vip_video_loading));
        AdSdk.noFill = false;
        tap(ll_get_vip_video_retry);
        assertEquals(View.VISIBLE, visibility(ll_get_vip_video));
        assertTrue(tracked("show_request"));
    }

    @Test
    public void timeRowShowsTheVipTimeLeftTicksAndOpensTheTimeDialog() {
        launch(null);
        assertEquals("VIP time left: 00:00", text(tv_home_time_normal_btn));
        // 7201 s reads as 2:00:00 after a one-second tick, while the empty value reads 00:00.
        VipManager.getInstance().addVipTime(7201);
        idle(1000);
        assertEquals("VIP time left: 2:00:00", text(tv_home_time_normal_btn));
        tap(ll_home_time_normal);
        assertEquals("VIP time: 120 min", dialogText("TimeDialog"));
        // The time dialog closes itself within 3 s.
        idle(3000);
        assertNull(dialogText("TimeDialog"));
    }

    @Test
    public void adConfigFeedsTheLoadersAndParsesSceneConfigs() {
        launch(null);
        AdSdk.cached.clear();
        ViewGroup container = home.findViewById(fl_native_ad_container);
        // After loading the video, preloading under scene test and loading the native ad, all
        // report ready, and the native container holds one view.
        AdLoader.loadVideo(home);
        AdTrackingUtil.preload(home, "test");
        NativeAdLoader.load(home, container, "test", null);
        idle(0);
        assertTrue(AdLoader.hasCachedVideo(home) && AdTrackingUtil.isAdReady(home));
        assertEquals(1, container.getChildCount());
        // The first platform is the Yoadx id and the second is 400001. The first platform has five
        // scene configs with the click, show and delay values asserted, and the first push bean is
        // null.
        List<YoadxSenseConfigBean> configs = new AdConfigProvider().loadSenseConfigs();
        assertEquals(AdConfigProvider.PLATFORM_YOADX_ID, configs.get(0).platformId);
        assertEquals(400001, configs.get(1).platformId);
        assertEquals(5, configs.get(0).sceneConfigs.size());
        YoadxSenseConfigBean.SceneConfig first = configs.get(0).sceneConfigs.get(0);
        assertEquals(3, first.clickCountMax);
        assertEquals(100, first.showCountMax);
        assertEquals(0.01, first.showDelayMin, 1e-9);
        assertEquals(4, configs.get(0).sceneConfigs.get(2).weight);
        assertNull(new AdConfigProvider().loadPushBeans().get(0));
    }
}
