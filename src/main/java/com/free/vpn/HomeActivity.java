/*
 * Drives the app's main screen. It turns VPN service states from a view model into the connect
 * animation, status text, speed readouts and region label, and turns taps, launch intents and
 * activity results into connect requests. A user or intent action goes through
 * connectToSelectedRegion(), which may rebuild the region or show a VIP dialog. It then reaches
 * connect(), which checks the current state and starts or restarts the VPN. Resulting states
 * arrive in onStateChanged(), where the connectPending flag set by connect() makes the first
 * Connected state run the one-time post-connect flow in onConnected(). The state field is written
 * only by onStateChanged() and gates what clicks and intents may do.
 */
package com.free.vpn;

import android.app.Activity;
import android.app.backup.BackupManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieDrawable;
import com.fast.secure.vpn.pro.freevpn.R;
import com.free.vpn.ad.analytics.event.RewardAdTracker;
import com.free.vpn.base.util.ActivityHelper;
import com.free.vpn.base.util.HandlerUtils;
import com.free.vpn.base.util.LogUtil;
import com.free.vpn.base.util.NetworkUtil;
import com.free.vpn.base.util.ToastUtil;
import com.free.vpn.common.cloud.CloudConfig;
import com.free.vpn.common.regions.server.bean.ServerGroup;
import com.free.vpn.common.regions.server.bean.ServerResponse;
import com.free.vpn.common.tool.RegionViewBinder;
import com.free.vpn.common.tool.StatusBarUtil;
import com.free.vpn.common.ui.CommonActivity;
import com.free.vpn.dialog.PreConnectVipServerDialogFragment;
import com.free.vpn.drawer.DrawerItems;
import com.free.vpn.drawer.OnDrawerItemClickListener;
import com.free.vpn.drawer.adapter.DrawerAdapter;
import com.free.vpn.feature.ads.loader.AdTrackingUtil;
import com.free.vpn.feature.ads.loader.NativeAdLoader;
import com.free.vpn.feature.engage.SdkInitializer;
import com.free.vpn.feature.engage.notify.ContentNotification;
import com.free.vpn.feature.engage.notify.FixNetworkNotifier;
import com.free.vpn.feature.engage.notify.ResourcesRequester;
import com.free.vpn.feature.welcome.WelcomeState;
import com.free.vpn.gottime.widget.VpnVideoAdRewardHomeView;
import com.free.vpn.regions.RegionStore;
import com.free.vpn.regions.RegionsActivity;
import com.free.vpn.regions.helper.DefaultRegionPicker;
import com.free.vpn.regions.helper.RegionGroupBuilder;
import com.free.vpn.vip.ConnectLottieController;
import com.free.vpn.vip.VipManager;
import com.free.vpn.vpn.ConnectionTimer;
import com.free.vpn.vpn.SummaryActivity;
import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.ShadowsocksConnection;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;
import com.github.shadowsocks.bg.service.manager.KeepAliveManager;
import com.github.shadowsocks.net.HttpsTester;
import com.github.shadowsocks.preference.c_2;
import com.kochava.base.Tracker;

import java.util.Random;

/**
 * Implements View.OnClickListener itself, so one onClick() switch handles the toolbar, region,
 * connect and fix-network views registered in bindClickListeners() and setupToolbar().
 */
public class HomeActivity extends CommonActivity implements View.OnClickListener {

    private static String TAG = HomeActivity.class.getSimpleName();

    /**
     * Carries the progress-loop ticks and the delayed onConnected() call; onDestroy() drops
     * whatever is still queued on it.
     */
    private Handler handler = new Handler();

    /**
     * Built on the same handler. Its d() and e() calls are paired in onCreate() and onDestroy(),
     * and the pair is run again when the view model reports an error.
     */
    private ShadowsocksConnection connection = new ShadowsocksConnection(handler, true);

    private DrawerLayout drawerLayout;
    private ViewGroup nativeAdContainer;

    private DrawerAdapter drawerAdapter;

    // Connect UI controllers
    private LottieAnimationView connectLottieView;
    private TextView connectTextView;


    // UI elements
    private View fixNetworkButton;
    private View connectActionView;

    // Summary / statistics UI
    private TextView uploadSpeedView;
    private TextView downloadSpeedView;


    // Server selection UI
    private TextView regionsNameView;
    private ImageView regionsIcon;
    private ImageView regionsVipIcon;

    // Drawer UI
    private TextView uidView;

    // Video reward
    private TimeRewardController rewardManager;
    private TextView timeNormalButton;
    private VpnVideoAdRewardHomeView videoRewardView;

    // State / connection control
    private BaseService.State state = BaseService.State.Idle;
    /**
     * Set by connect() and cleared once onConnected() has run the full post-connect flow. It
     * decides whether a Connected state runs that flow or just redraws the UI.
     */
    private boolean connectPending = false;

    /**
     * Created in bindViews() before the first onStateChanged(), because showIdleUi() calls its
     * update().
     */
    private ConnectLottieController connectController;

    /**
     * Counts progress-loop ticks; restartProgressAnimation() sets it to zero and animateProgress()
     * stops once it passes 10.
     */
    private int progressStep = 0;
    /**
     * Kept so onResume() can dismiss the VIP prompt after a rewarded video; it is null until the
     * first VIP prompt.
     */
    private PreConnectVipServerDialogFragment preConnectDialog;

    /**
     * rewardManager is created before super.onCreate() and bindViews(), since bindViews() binds
     * and starts it. bindViews() must run before setupDrawer(), which writes the uid into uidView,
     * and before restoreSelectedRegion(), which fills the region views.
     */
    @Override
    protected void onCreate(Bundle icicle) {
        KeepAliveManager.INSTANCE.startKeepAliveService(this);
        rewardManager = new TimeRewardController();
        super.onCreate(icicle);
        setContentView(R.layout.activity_home);
        AppManager.showHomeGuide(HomeActivity.this, findViewById(R.id.fl_guide_container));

        bindViews();
        bindClickListeners();
        initOptionalFeatures();

        // Handles a launch-source extra on a cold start; onNewIntent() repeats this for later
        // intents.
        handleLaunchIntent();

        StatusBarUtil.INSTANCE.setStatusBarLightMode(getWindow(), true);

        setupToolbar();
        setupDrawer();

        observeViewModel();
        resetStaleConnection();
        restoreSelectedRegion();
        // Paired with connection.e(this) in onDestroy().
        connection.d(this, null);

        AppManager.setVersionCode(10712);
        AppManager.showStartupDialogs(getApplicationContext(), getSupportFragmentManager());

        ActivityHelper.init(this);
        Tracker.sendEvent(
                new Tracker.Event(11)
                        .setName("home")
                        .setAction("show")
        );

        if (WelcomeState.isFirstShow()) {
            Tracker.sendEvent(
                    new Tracker.Event(8)
                            .setName("welcome")
                            .setAction("show")
            );
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        connection.e(this);
        new BackupManager(this).dataChanged();
        // Drops pending progress ticks and delayed onConnected() posts, so they cannot touch views
        // after destruction.
        handler.removeCallbacksAndMessages(null);

        // Cleared here as in onResume(), so a destroyed home screen is not left marked as paused.
        AppManager.homePaused = false;
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // setIntent() comes first because handleLaunchIntent() reads getIntent(); without it the
        // previous launch extra would be handled again.
        setIntent(intent);
        super.onNewIntent(intent);
        handleLaunchIntent();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // homePaused stays true from here until the next onResume() or onDestroy().
        AppManager.homePaused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();

        HttpsTester.d.e(getApplicationContext(), null);
        AppManager.homePaused = false;

        if (state == BaseService.State.Connected) {
            // While connected, each resume requests a scene ad and reloads the native ad slot
            // under the resume_home source.
            AppManager.showSceneAd(HomeActivity.this, "ad_scenes_resume_connect");
            NativeAdLoader.load(getApplicationContext(), nativeAdContainer, "resume_home", null);
        }

        CloudConfig.refresh(getApplicationContext(), false, null);
        connectController.update();
        rewardManager.refresh();
        // The flag is cleared before it is used, so a reward result is acted on once. A finished
        // video dismisses the VIP prompt and reconnects the current region with forceReconnect
        // true; otherwise a toast asks for the whole video.
        if (AppManager.pendingRewardCheck) {
            AppManager.pendingRewardCheck = false;
            if (AppManager.videoRewarded) {
                if (preConnectDialog != null) {
                    preConnectDialog.dismiss();
                }
                connect(RegionStore.getCurrent(), true);
            } else {
                ToastUtil.showWithAppContext(R.string.toast_video_ads_watch_whole);
            }
        }
    }

    @Override
    public void onBackPressed() {
        AppManager.handleBackPressed(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }


    public void onLaunchDone() {

    }

    @Override
    protected void onStart() {
        super.onStart();
        AppManager.onHomeStart(HomeActivity.this);
        // Paired with connection.h(0L) in onStop().
        connection.h(1000L);
    }

    @Override
    protected void onStop() {
        connection.h(0L);
        super.onStop();
        connectController.pause();
    }



    private void initOptionalFeatures() {

    }

    private void handleLaunchIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        // Launch source codes sent by notifications and other screens
        int launchSrc = intent.getIntExtra("home_activity_launch_src", -1);
        // A missing extra gives -1 and falls to default. 3002 restarts the VPN only when
        // connected, so a changed proxy setting takes effect. 6002 reconnects with freeTrialIfNeed
        // true, which skips the VIP prompt. 1001 goes through openRegions(), which refuses while
        // connecting.
        switch (launchSrc) {
            case 3001:
                SummaryActivity.open(this, intent);
                break;
            case 3002:
                if (state == BaseService.State.Connected) {
                    ToastUtil.show(HomeActivity.this, R.string.app_proxy_setting_changed_and_restart_vpn_txt);
                    connect(RegionStore.getCurrent(), true);
                } else {
                    ToastUtil.show(getApplicationContext(), R.string.app_proxy_setting_changed_txt);
                }
                break;
            case 6002:
                connectToSelectedRegion(true, true);
                break;
            case 1002:
                videoRewardView.setClickListenerFromSource(true);
                break;
            case 1003:
                rewardManager.showRewardDialog(getApplicationContext(), true);
                break;
            case 1001:
                openRegions(HomeActivity.this);
                break;
            case 3011:
                // -1 is stored when the notification carried no content index.
                ContentNotification.contentIndex = intent.getIntExtra("extra_key_notify_content_txt_index", -1);
                ContentNotification.onNotificationClicked(getApplicationContext());
                break;
            default:
                break;
        }
    }

    private void resetStaleConnection() {
        // Reset the connection timer unless the service is stopped
        if (Core.k.n() != BaseService.State.Stopped) {
            ConnectionTimer.reset();
        }
    }

    private void setupDrawer() {
        drawerLayout = findViewById(R.id.dl_drawer_main);
        findViewById(R.id.tv_drawer_name).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Consumes the click without any action
            }
        });
        // The adapter is built only once; later calls just refresh the uid text.
        if (drawerAdapter == null) {
            drawerAdapter = new DrawerAdapter();
            drawerAdapter.setData(DrawerItems.getItems());
            drawerAdapter.setOnItemClickListener(new OnDrawerItemClickListener() {
                @Override
                public void onItemClick(int type) {
                    AppManager.onDrawerItemClick(type, HomeActivity.this);
                    // Item type 3 leaves the drawer open, and every other item closes it after
                    // AppManager handles the click.
                    if (type != 3) {
                        drawerLayout.closeDrawer(Gravity.START);
                    }
                }
            });
            // A failure while setting up the list is printed and swallowed, leaving the drawer
            // list empty rather than stopping startup.
            try {
                RecyclerView rlDrawerList = findViewById(R.id.rl_drawer_list);
                rlDrawerList.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
                rlDrawerList.setAdapter(drawerAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        AppManager.showUid(uidView);
    }

    private void bindClickListeners() {
        findViewById(R.id.tv_main_select_source).setOnClickListener(this);
        connectLottieView.setOnClickListener(this);
        connectTextView.setOnClickListener(this);
        fixNetworkButton.setOnClickListener(this);
    }

    /**
     * Keeps the stored region only if the current server list still supports it. Type 0 needs some
     * group containing its first server, type 1 needs a group with the same name, and type 2 is
     * accepted at the first group. For example, a type 1 region named A with groups B then A
     * matches on the second pass. If nothing matches, or the list is empty, DefaultRegionPicker
     * chooses a group, which is stored and shown.
     */
    private void restoreSelectedRegion() {
        ServerGroup selectedRegion = RegionStore.getCurrent();
        ServerResponse serverResponse = CloudConfig.getServerResponse();
        for (ServerGroup group : serverResponse.serverGroups) {
            if (selectedRegion.type == 0 && group.servers.contains(selectedRegion.servers.get(0))) {
                setSelectedRegionUi(selectedRegion);
                return;
            } else if (selectedRegion.type == 1 && TextUtils.equals(selectedRegion.name, group.name)) {
                setSelectedRegionUi(selectedRegion);
                return;
            } else if (selectedRegion.type == 2) {
                setSelectedRegionUi(selectedRegion);
                return;
            }
        }
        ServerGroup selectedRegionFromConfig = DefaultRegionPicker.pick(serverResponse.serverGroups);
        RegionStore.setCurrent(selectedRegionFromConfig);
        setSelectedRegionUi(selectedRegionFromConfig);
    }

    /**
     * Fills the region name and both icons from the given group.
     */
    private void setSelectedRegionUi(ServerGroup selected) {
        RegionViewBinder.bind(regionsNameView, regionsIcon, regionsVipIcon, getApplicationContext(), selected);
    }

    private void setupToolbar() {
        findViewById(R.id.iv_toolbar_drawer).setOnClickListener(this);
    }

    private void bindViews() {
        uidView = findViewById(R.id.tv_drawer_uid);
        uploadSpeedView = findViewById(R.id.tv_main_upload);
        downloadSpeedView = findViewById(R.id.tv_main_download);
        regionsNameView = findViewById(R.id.tv_main_current_regions_name);
        regionsIcon = findViewById(R.id.regions_current_regions_icon);
        regionsVipIcon = findViewById(R.id.iv_main_current_regions_vip);
        fixNetworkButton = findViewById(R.id.home_content_fix_network_btn);
        connectTextView = findViewById(R.id.tv_main_connect);
        timeNormalButton = findViewById(R.id.tv_home_time_normal_btn);
        videoRewardView = findViewById(R.id.tv_home_time_video_btn);
        connectActionView = findViewById(R.id.ll_connect_action);
        connectLottieView = findViewById(R.id.main_connect_lottie_view);
        // Lottie loads the animation's images from this assets folder, so the path must match the
        // packaged assets.
        connectLottieView.setImageAssetsFolder("cot_lottie/images");
        nativeAdContainer = findViewById(R.id.fl_native_ad_container);
        rewardManager.bind(this, findViewById(R.id.ll_home_time_normal), timeNormalButton, videoRewardView).start();

        resetSpeedText();
        // The controller must exist before onStateChanged(Idle), since showIdleUi() calls its
        // update(). That initial Idle call draws the idle screen before any service state arrives.
        connectController = new ConnectLottieController();
        connectController.bind(this, connectTextView);
        onStateChanged(BaseService.State.Idle, "");
    }

    private void resetSpeedText() {
        // Both readouts start at a locale-formatted zero, for example 0 B/s in English.
        uploadSpeedView.setText(Formatter.formatFileSize(getApplicationContext(), 0) + "/s");
        downloadSpeedView.setText(Formatter.formatFileSize(getApplicationContext(), 0) + "/s");
    }

    private void observeViewModel() {
        com.github.shadowsocks.h.b vpnViewModel = new ViewModelProvider(this).get(com.github.shadowsocks.h.b.class);

        // Each state update carries the state first and a message third; the message is used only
        // by the Stopped branch of onStateChanged().
        vpnViewModel.r().observe(this, state -> onStateChanged(state.getFirst(), state.getThird()));
        vpnViewModel.q().observe(this, stats -> {
            TrafficStats trafficStats = stats.getSecond();
            // A formatting failure is printed and leaves the previous speed text in place.
            try {
                uploadSpeedView.setText(Formatter.formatFileSize(getApplicationContext(), trafficStats.l()) + "/s");
                downloadSpeedView.setText(Formatter.formatFileSize(getApplicationContext(), trafficStats.i()) + "/s");
            } catch (Throwable t) {
                t.printStackTrace();
            }
        });
        vpnViewModel.p().observe(this, data -> {
        });

        vpnViewModel.n().observe(this, status -> {
            BaseService.State s = BaseService.State.Idle;
            try {
                // The status value is an ordinal into State.values(). An out-of-range value
                // throws, and s keeps Idle, so the idle screen is shown.
                s = BaseService.State.values()[status.getState()];
            } catch (Throwable t) {
                t.printStackTrace();
            }
            onStateChanged(s, "");
        });
        vpnViewModel.o().observe(this, msg -> {
            // Any value from this source resets the UI to Idle, whatever its content.
            onStateChanged(BaseService.State.Idle, "");
        });
        vpnViewModel.m().observe(this, errMsg -> {
            // On an error the e/d pair from onDestroy() and onCreate() runs again, in that order.
            connection.e(this);
            connection.d(this, null);
        });
    }


    private void onStateChanged(BaseService.State state, String msg) {
        // Stored before anything is drawn, so later clicks, intents and progress ticks see the
        // newest state.
        this.state = state;
        switch (state) {
            case Idle:
                showIdleUi();
                break;
            case Connecting:
                // Speed text, traffic and timer are reset each time a connect starts.
                showConnectingUi();
                resetSpeedText();
                resetTraffic();
                ConnectionTimer.reset();
                break;
            case Connected:
                // The connect scene ad is requested on every Connected state, before the pending
                // check.
                AppManager.showSceneAd(HomeActivity.this, "ad_scenes_connect");
                // With connectPending set, the post-connect flow waits: one second if an ad is
                // ready, or else until the progress loop finds one or runs out. Without a pending
                // connect, onConnected() only redraws the connected screen.
                if (connectPending) {
                    if (AdTrackingUtil.isAdReady(getApplicationContext())) {
                        handler.postDelayed(() -> {
                            if (state == BaseService.State.Connected) {
                                onConnected();
                            }
                        }, 1000);
                    } else {
                        restartProgressAnimation();
                    }
                } else {
                    onConnected();
                }
                break;
            case Stopping:
                showDisconnectingUi();
                break;
            case Stopped:
                // A non-empty message is passed to ResourcesRequester before the screen returns to
                // idle.
                if (!TextUtils.isEmpty(msg)) {
                    ResourcesRequester.onDisconnected(getApplicationContext(), msg);
                }
                showIdleUi();
                resetSpeedText();
                resetTraffic();
                ConnectionTimer.reset();
                break;
        }
    }

    private void restartProgressAnimation() {
        progressStep = 0;
        animateProgress();
    }

    /**
     * Each tick is scheduled again on the activity's handler until an ad becomes ready or progress
     * passes 100. A tick ends the wait once the VPN has left Connected or onConnected() has run
     * the post-connect flow, so a loop restarted by a repeated Connected state ends with the first.
     */
    private void animateProgress() {
        // Each tick waits 0 to 1900 ms, in steps of 100.
        int timeOffset = new Random().nextInt(20) * 100;
        handler.postDelayed(() -> {
            if (state != BaseService.State.Connected || !connectPending) {
                return;
            }
            // The text shows the step's tens plus a random unit, so step 3 shows 30 to 39.
            // progressStep is incremented before the test. The tick at step 10 shows 100 to 109,
            // becomes step 11, and 110 > 100 ends the loop at 100. At most eleven ticks run, about
            // 21 s at worst.
            int progress = new Random().nextInt(10);
            setProgressText(progressStep * 10 + progress);
            if (++progressStep * 10 > 100) {
                setProgressText(100);
                onConnected();
            } else {
                if (AdTrackingUtil.isAdReady(getApplicationContext())) {
                    onConnected();
                } else {
                    animateProgress();
                }
            }
        }, timeOffset);
    }

    private void setProgressText(int progress) {
        // The string resource takes the percentage as its one format argument.
        connectTextView.setText(getResources().getString(R.string.vpn_state_msg_force_check_special_ad_available, progress));
    }

    private void onConnected() {
        VpnStarter.recordConnection(c_2.b.c(), c_2.b.e(), c_2.b.d());
        showConnectedUi();
        // A positive stored start time is kept, so a Connected state that only redraws does not
        // restart the elapsed time. Otherwise the elapsed-realtime clock starts it now.
        long connectedTs = ConnectionTimer.getStartTime();
        if (connectedTs <= 0) {
            connectedTs = SystemClock.elapsedRealtime();
        }
        ConnectionTimer.setStartTime(connectedTs);
        prepareConnection();

        // Ads, notifications, guide and SDK init run once per connect started through connect().
        // A scene ad is preferred, and the native ad is the fallback.
        if (connectPending) {
            if (AdTrackingUtil.canShowSceneAd(HomeActivity.this)) {
                AdTrackingUtil.showSceneAd(getApplicationContext(), "ad_scenes_connect", null);
            } else {
                NativeAdLoader.load(getApplicationContext(), nativeAdContainer, "connect_ad", null);
            }

            ResourcesRequester.onConnected(getApplicationContext());
            ContentNotification.schedule(getApplicationContext());
            AppManager.showConnectedGuide(HomeActivity.this, findViewById(R.id.fl_guide_container));

            SdkInitializer.init(getApplicationContext());
            // Cleared last, after showConnectedUi() has passed the still-set flag to VipManager,
            // so later Connected states only redraw.
            connectPending = false;
        }
    }

    private void prepareConnection() {

    }

    private void showConnectedUi() {
        // The four states use adjacent frame ranges of one animation: idle 0 to 3, connecting 4 to
        // 676, connected 677 to 691 and disconnecting 692 to 1387.
        connectLottieView.setMinAndMaxFrame(677, 691);
        connectTextView.setText(R.string.vpn_state_msg_connected);
        // 确认vip标记
        VipManager.getInstance().onConnected(connectPending);
        LogUtil.log(TAG, "vpn do connected");
        fixNetworkButton.setVisibility(View.VISIBLE);
        // The reward refresh and tracking run only when the action area becomes visible, so
        // repeated Connected states don't repeat them; the idle and disconnecting screens hide it
        // again.
        if (connectActionView.getVisibility() != View.VISIBLE) {
            connectActionView.setVisibility(View.VISIBLE);
            rewardManager.refresh();
            RewardAdTracker.onConnectedShown(HomeActivity.this);
        }
    }

    private void showConnectingUi() {
        connectLottieView.setMinAndMaxFrame(4, 676);
        LogUtil.log(TAG, "vpn do connecting");
        connectTextView.setText(R.string.vpn_state_msg_connecting);
    }

    private void showDisconnectingUi() {
        connectLottieView.setMinAndMaxFrame(692, 1387);
        connectActionView.setVisibility(View.INVISIBLE);
        LogUtil.log(TAG, "vpn do disconnecting");
        connectTextView.setText(R.string.vpn_state_msg_disconnecting);
    }

    private void showIdleUi() {
        connectTextView.setText(R.string.vpn_state_msg_idle);
        connectLottieView.setMinAndMaxFrame(0, 3);
        // Infinite repeat keeps the idle frames looping.
        connectLottieView.setRepeatCount(LottieDrawable.INFINITE);
        LogUtil.log(TAG, "vpn do idle");
        fixNetworkButton.setVisibility(View.INVISIBLE);
        connectActionView.setVisibility(View.INVISIBLE);
        connectController.update();
    }

    private void resetTraffic() {
    }

    public void openRegions(Activity activity) {
        // A null activity is ignored, and while connecting a warning toast is shown instead of
        // opening the region list.
        if (activity == null) {
            return;
        }
        if (state == BaseService.State.Connecting) {
            ToastUtil.show(activity.getApplicationContext(), R.string.vpn_is_connecting_warning_str);
            return;
        }
        RegionsActivity.start(activity);
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_toolbar_drawer:
                drawerLayout.openDrawer(Gravity.START);
                break;
            case R.id.tv_main_select_source:
                openRegions(HomeActivity.this);
                break;
            case R.id.main_connect_lottie_view:
            case R.id.tv_main_connect:
                connectToSelectedRegion(false, false);
                Tracker.sendEvent(
                        new Tracker.Event(11)
                                .setName("home")
                                .setAction("click_cot")
                );
                // The tapped view ignores taps for one second, which blocks a quick repeat on that
                // view.
                view.setClickable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        view.setClickable(true);
                    }
                }, 1000);
                break;
            case R.id.home_content_fix_network_btn:
                // Fix network reconnects with a rebuilt region, but a VIP region still gets the
                // prompt when not connected.
                connectToSelectedRegion(true, false);
                FixNetworkNotifier.onFixNetworkClick(getApplicationContext());
                break;
        }
    }

    /**
     * On reconnect, a type 0 region is rebuilt from each config group with the same name and keeps
     * its first server's VIP flag; if several match, the last one wins. When not connected, a VIP
     * region opens the pre-connect dialog instead unless freeTrialIfNeed is true. videoRewarded is
     * cleared first so onResume() reconnects only after a new reward.
     */
    private void connectToSelectedRegion(boolean isReconnect, boolean freeTrialIfNeed) {
        ServerGroup selectedRegion = RegionStore.getCurrent();
        if (isReconnect && selectedRegion.type == 0) {
            for (ServerGroup group : CloudConfig.getServerResponse().serverGroups) {
                if (TextUtils.equals(group.name, selectedRegion.name)) {
                    selectedRegion = RegionGroupBuilder.build(group, selectedRegion.servers.get(0).isVip());
                    RegionStore.setCurrent(selectedRegion);
                    setSelectedRegionUi(selectedRegion);
                }
            }
        }
        if (!freeTrialIfNeed && state != BaseService.State.Connected && selectedRegion.isVip()) {
            AppManager.videoRewarded = false;
            this.preConnectDialog = PreConnectVipServerDialogFragment.show(
                    getSupportFragmentManager());
        } else {
            connect(selectedRegion, isReconnect);
        }
    }

    /**
     * The network check applies only from Idle or Stopped, and a request while Connecting is
     * refused; both exits happen before connectPending is set. From a state that can stop, a
     * forced request calls VpnStarter.startVpn() with true as its third argument. Otherwise the
     * core call runs at once if an ad is ready, or after 5000 ms behind the disconnecting screen.
     * All other states start the VPN directly.
     */
    public void connect(ServerGroup server, boolean forceReconnect) {
        if ((state == BaseService.State.Idle || state == BaseService.State.Stopped)
                && !NetworkUtil.isNetworkAvailable(getApplicationContext())) {
            ToastUtil.show(getApplicationContext(), R.string.network_unavailable_warning_str);
            return;
        }

        if (state == BaseService.State.Connecting) {
            ToastUtil.show(getApplicationContext(), R.string.vpn_is_connecting_warning_str);
            return;
        }
        connectPending = true;
        if (state.getCanStop()) {
            VipManager.getInstance().onReconnect();

            if (forceReconnect) {
                VpnStarter.startVpn(HomeActivity.this, server, true);
            } else if (AdTrackingUtil.isAdReady(getApplicationContext())) {
                Core.k.A(true);
            } else {
                showDisconnectingUi();
                // This delay uses the shared main handler, not the activity's handler, so
                // onDestroy() does not remove it.
                HandlerUtils.getMainHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Core.k.A(true);
                    }
                }, 5000);
            }
        } else {
            VpnStarter.startVpn(HomeActivity.this, server, false);
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result code 10 carries the chosen region in a bundle under current_server; it is shown
        // and connected with forceReconnect true. A missing intent or bundle is ignored.
        if (resultCode == 10) {
            if (data == null) {
                return;
            }
            Bundle bundle = data.getBundleExtra("current_server");
            if (bundle == null) {
                return;
            }
            ServerGroup item = bundle.getParcelable("current_server_bundle");
            setSelectedRegionUi(item);
            connect(item, true);
        }
    }
}
