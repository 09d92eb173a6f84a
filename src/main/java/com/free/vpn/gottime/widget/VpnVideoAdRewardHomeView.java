/*
 * A button view that lets the user watch a reward video for VIP time, showing one of three child
 * layouts (ready, retry, loading) switched through RewardButtonStatus.update. A tap on the ready
 * layout plays a cached video or starts a load. A load registers iAdVideoLoadListener and also
 * polls the cache every second; either one can play the video and switch to the ready state, and
 * polling switches to retry once its limit passes. The video callback and the VipViewModel
 * observer set up in initVM both end in a TimeDialog, and the context is cast to Activity and
 * AppCompatActivity throughout, so it must be an AppCompatActivity.
 */
package com.free.vpn.gottime.widget;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.fast.secure.vpn.pro.freevpn.R;
import com.free.vpn.HomeActivity;
import com.free.vpn.ad.analytics.event.ClickTracker;
import com.free.vpn.ad.analytics.event.RewardAdTracker;
import com.free.vpn.ad.config.RewardAdCallback;
import com.free.vpn.ad.config.RewardButtonStatus;
import com.free.vpn.ad.config.loader.AdLoader;
import com.free.vpn.ad.data.Resource;
import com.free.vpn.ad.reward.AdRewardManager;
import com.free.vpn.ad.reward.model.VipCheckResult;
import com.free.vpn.base.util.ToastUtil;
import com.free.vpn.dialog.time.TimeDialog;
import com.free.vpn.feature.ads.loader.AdTrackingUtil;
import com.free.vpn.feature.engage.SdkInitializer;
import com.free.vpn.ui.DialogLauncher;
import com.free.vpn.ui.viewmodel.VipViewModel;
import com.free.vpn.vip.VipManager;
import com.yoadx.yoadx.listener.IAdLoadListener;

import ads.sdk.core.load.model.AdInfo;

public class VpnVideoAdRewardHomeView extends FrameLayout {

    /**
     * Tick count of the current polling run, reset to 0 by clickToUpdateVipBtnStatus before each
     * run and read by the Runnable in startDelayCheckCache.
     */
    private int mDelayCheckCount = 0;

    private LinearLayout mLlGetVipReadyStatus;
    private LinearLayout mLlGetVipRetryStatus;
    private LinearLayout mLlGetVipLoadingStatus;
    private TextView mTvRewardVideoTime;

    private View mTimeView;
    private View mLoadingView;

    /**
     * Registered only while a load started by clickToUpdateVipBtnStatus is pending. On a load it
     * unregisters itself, so it fires once per registration, and it plays the video unless polling
     * already gave up and showed the retry layout. Either way the state becomes 2, which makes the
     * ready layout visible and stops the polling Runnable.
     */
    private IAdLoadListener iAdVideoLoadListener = new IAdLoadListener() {

        @Override
        public void onAdLoaded(Context context, AdInfo adInfo, String adUnitId, int errorCode) {
            AdLoader.removeLoadListener(iAdVideoLoadListener);
            if (mLlGetVipRetryStatus.getVisibility() != VISIBLE) {
                showRewardAd();
            }
            RewardButtonStatus.update(mLlGetVipReadyStatus, mLlGetVipRetryStatus, mLlGetVipLoadingStatus, 2);
        }

        // Failures are left to the polling loop, which ends in the retry state when no video
        // arrives.
        @Override
        public void onAdLoadFailed(Context context, String adSourceId, String adUnitId, int errorCode, String errorMsg, String platformId) {

        }

        @Override
        public void onAdLoadStart() {

        }
    };

    public VpnVideoAdRewardHomeView(@NonNull Context context) {
        this(context, null);
    }

    public VpnVideoAdRewardHomeView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VpnVideoAdRewardHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * initUI must run first, since initEvent attaches listeners to the layouts it looks up.
     */
    public VpnVideoAdRewardHomeView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initUI();
        initEvent();
        initData();
    }

    private void initData() {

    }

    private void initEvent() {
        mLlGetVipReadyStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Calls onLaunchDone on a hosting HomeActivity for every tap, before the loading
                // check can return early.
                if (getContext() instanceof HomeActivity) {
                    ((HomeActivity) getContext()).onLaunchDone();
                }
                if (mLlGetVipLoadingStatus.getVisibility() == VISIBLE) {
                    ToastUtil.show(view.getContext(), "Video is loading...");
                    return;
                }
                // With a cached video it plays at once. Otherwise a load starts here, and
                // clickToUpdateVipBtnStatus then switches to loading and starts polling.
                if (AdLoader.hasCachedVideo((Activity) getContext())) {
                    showRewardAd();
                    ClickTracker.trackRewardClick(getContext());
                } else {
                    AdLoader.loadVideo((Activity) getContext());
                    clickToUpdateVipBtnStatus((Activity) getContext());
                }
            }
        });

        mLlGetVipRetryStatus.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (getContext() instanceof HomeActivity) {
                    ((HomeActivity) getContext()).onLaunchDone();
                }
                // Retry always goes through a fresh cache check, so a video cached in the meantime
                // moves the button straight to the ready state.
                clickToUpdateVipBtnStatus((Activity) getContext());
            }
        });
    }

    private void initUI() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_vip_home_btn, this);

        mLlGetVipReadyStatus = findViewById(R.id.ll_get_vip_video);
        mLlGetVipRetryStatus = findViewById(R.id.ll_get_vip_video_retry);
        mLlGetVipLoadingStatus = findViewById(R.id.ll_get_vip_video_loading);
        mTvRewardVideoTime = findViewById(R.id.tv_get_vip_video_reward);
    }

    public void setVideoText(String text) {
        mTvRewardVideoTime.setText(text);
    }

    public void initLoadingView(View timeView, View loadingView) {
        mTimeView = timeView;
        mLoadingView = loadingView;
    }

    /**
     * Observes with the given owner, so updates stop once it is destroyed. Only a successful
     * resource opens a dialog. A default reward adds 7200 to the VIP time and shows a dialog with
     * reward time 120 that does not close by itself; any other result shows a type 2 dialog with
     * the result's own reward time.
     */
    public void initVM(VipViewModel vipViewModel, @NonNull LifecycleOwner lifecycleOwner) {
        vipViewModel.getVipCheckResult().observe(lifecycleOwner, new Observer<Resource<VipCheckResult>>() {
            @Override
            public void onChanged(Resource<VipCheckResult> resource) {
                if (resource != null && resource.isSuccess()) {
                    VipCheckResult vipCheckResult = resource.getData();
                    AppCompatActivity activity = (AppCompatActivity) getContext();
                    TimeDialog dialog = new TimeDialog();
                    if (vipCheckResult.isDefaultReward()) {
                        VipManager.getInstance().addVipTime(7200L);
                        dialog.setRewardTime(120L);
                        dialog.setAutoClose(false);
                        DialogLauncher.showDialog(dialog, activity.getSupportFragmentManager());
                    } else {
                        dialog.setDialogType(2);
                        dialog.setRewardTime(vipCheckResult.getRewardTime());
                        DialogLauncher.showTimeDialog(activity, dialog);
                    }
                }
            }
        });
    }

    private void showLoading() {
        // Both toggles do nothing until initLoadingView has supplied both views.
        if (mTimeView != null && mLoadingView != null) {
            mTimeView.setVisibility(INVISIBLE);
            mLoadingView.setVisibility(VISIBLE);
        }
    }

    private void hideLoading() {
        if (mTimeView != null && mLoadingView != null) {
            mTimeView.setVisibility(VISIBLE);
            mLoadingView.setVisibility(INVISIBLE);
        }
    }

    private void clickToUpdateVipBtnStatus(Activity activity) {
        // Checks the cache again because a video may have arrived since the caller checked. The
        // counter reset gives each polling run its full number of ticks.
        if (!AdLoader.hasCachedVideo(activity)) {
            RewardButtonStatus.update(mLlGetVipReadyStatus, mLlGetVipRetryStatus, mLlGetVipLoadingStatus, 1);
            setClickable(true);
            AdLoader.addLoadListener(iAdVideoLoadListener);
            AdLoader.loadVideo(activity);
            mDelayCheckCount = 0;
            startDelayCheckCache(activity);
        } else {
            RewardButtonStatus.update(mLlGetVipReadyStatus, mLlGetVipRetryStatus, mLlGetVipLoadingStatus, 2);
            setClickable(false);
        }
    }

    private void showRewardAd() {
        RewardAdTracker.trackShowRequest(getContext());
        // Counts the show request before asking AdLoader to play. The callback records the result
        // and passes it on to showResultDialog.
        AdLoader.showVideo((AppCompatActivity) getContext(), "", new RewardAdCallback() {
            @Override
            public void onRewardResult(boolean success, long videoDuration, long reward, AppCompatActivity activity) {
                RewardAdTracker.trackRewardResult(getContext());
                showResultDialog(success, videoDuration, reward, activity);
            }
        });
    }

    private void showResultDialog(final boolean success, final long videoDuration, final long reward, final AppCompatActivity activity) {
        // Failure shows a type 2 dialog. On success the reward result is shown with 2 * 1000 =
        // 2000 when another video is cached and AdTrackingUtil reports ready. Otherwise it is
        // shown with 5000, and a new video load and a video_result preload are started so the next
        // tap can play.
        SdkInitializer.init(getContext().getApplicationContext());
        if (!success) {
            TimeDialog dialog = new TimeDialog();
            dialog.setDialogType(2);
            DialogLauncher.showTimeDialog(activity, dialog);
        } else {
            if (AdLoader.hasCachedVideo(activity) && AdTrackingUtil.isAdReady(activity)) {
                AdRewardManager.getInstance().showRewardResult(activity, success, 2 * 1000L);
            } else {
                AdRewardManager.getInstance().showRewardResult(activity, success, 5000L);
                AdLoader.loadVideo(activity);
                AdTrackingUtil.preload(activity, "video_result");
            }
        }
    }

    // Polls the video cache once per second and shows the retry state after five seconds
    private void startDelayCheckCache(final Activity activity) {
        // Runs on the looper of the calling thread, which is the UI thread when reached from a
        // click. Each tick reschedules itself until a video is cached, the load listener has shown
        // it, or the limit is passed.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The load listener has already shown the ad and the ready state.
                if (mLlGetVipReadyStatus.getVisibility() == VISIBLE) {
                    return;
                }
                mDelayCheckCount++;
                // Trace: ticks 1 to 5 give 1000 to 5000, none greater than 5000, so each checks
                // the cache. Tick 6 gives 6000 and is the first to show the retry layout, ending
                // the run without rescheduling.
                if (mDelayCheckCount * 1000L > 5000L) {
                    RewardButtonStatus.update(mLlGetVipReadyStatus, mLlGetVipRetryStatus, mLlGetVipLoadingStatus, 3);
                } else {
                    // Every branch ends the run except the last, which posts the next tick.
                    // setClickable applies to this outer frame, not to the state layouts whose
                    // listeners handle taps.
                    if (AdLoader.hasCachedVideo(activity)) {
                        RewardButtonStatus.update(mLlGetVipReadyStatus, mLlGetVipRetryStatus, mLlGetVipLoadingStatus, 2);
                        showRewardAd();
                        setClickable(true);
                    } else {
                        startDelayCheckCache(activity);
                        setClickable(false);
                    }
                }
            }
        }, 1000);
    }

    /**
     * Stores the source flag in the static RewardAdTracker.fromClick, then clicks the first
     * visible layout in the order ready, loading, retry; if none is visible, nothing happens.
     */
    public void setClickListenerFromSource(boolean pressedFromClick) {
        RewardAdTracker.fromClick = pressedFromClick;
        if (mLlGetVipReadyStatus.getVisibility() == VISIBLE) {
            mLlGetVipReadyStatus.performClick();
        } else if (mLlGetVipLoadingStatus.getVisibility() == VISIBLE) {
            mLlGetVipLoadingStatus.performClick();
        } else if (mLlGetVipRetryStatus.getVisibility() == VISIBLE) {
            mLlGetVipRetryStatus.performClick();
        }
    }
}
