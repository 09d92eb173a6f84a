package com.yoadx.yoadx.listener;

import android.content.Context;

import ads.sdk.core.load.model.AdInfo;

/** Stand-in for the ad SDK's load listener. */
public interface IAdLoadListener {
    void onAdLoaded(Context context, AdInfo adInfo, String adUnitId, int errorCode);

    void onAdLoadFailed(Context context, String adSourceId, String adUnitId, int errorCode, String errorMsg, String platformId);

    void onAdLoadStart();
}
