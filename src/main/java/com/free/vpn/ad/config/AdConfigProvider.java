/*
 * Supplies ad SDK configuration from values fixed in code: ad unit lists per format, per-platform
 * scene configurations and push beans. Each getter empties its own field and refills it with the
 * same entries, so every call returns the same list object with the same contents. The two load
 * methods parse JSON with Gson. The scene list field is replaced by a newly parsed list on each
 * call, while the push list is cleared and refilled in place.
 */
package com.free.vpn.ad.config;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.yoadx.yoadx.ad.platform.yoadx.bean.YoAdxPushBean;
import com.yoadx.yoadx.ad.platform.yoadx.bean.YoadxSenseConfigBean;

import java.lang.reflect.Type;
import java.util.ArrayList;

import ads.sdk.core.config.bean.AdUnit;

public class AdConfigProvider {
    /**
     * The first entry in loadSenseConfigs uses the literal 900005, so it must stay equal to this
     * constant.
     */
    public static final int PLATFORM_YOADX_ID = 900005;

    /**
     * Each list field below belongs to its getter and is rebuilt on every call, so a caller that
     * keeps a returned reference sees it cleared and refilled by the next call, and any change it
     * made is lost.
     */
    private ArrayList<AdUnit> cotInterstitialAds = new ArrayList<>();
    private ArrayList<AdUnit> specInterstitialAds = new ArrayList<>();

    private ArrayList<AdUnit> nativeAds = new ArrayList<>();

    private ArrayList<AdUnit> bottomYdxAds = new ArrayList<>();

    private ArrayList<AdUnit> rewardAds = new ArrayList<>();

    private ArrayList<AdUnit> specialRewardAds = new ArrayList<>();

    private ArrayList<YoAdxPushBean> pushBeans = new ArrayList<>();

    private ArrayList<YoadxSenseConfigBean> senseConfigs = new ArrayList<>();

    public ArrayList<AdUnit> getCotInterstitialAds() {
        // Clearing first keeps the list at exactly three entries however often this is called;
        // without it each call would append three more. The entries differ only in the name suffix
        // and the third argument, which runs 1, 2, 3 in list order.
        cotInterstitialAds.clear();
        cotInterstitialAds.add(new AdUnit("cot_adb_i_h", 100001, 1, "YOUR_INTERSTITIAL_AD_UNIT_ID"));
        cotInterstitialAds.add(new AdUnit("cot_adb_i_m", 100001, 2, "YOUR_INTERSTITIAL_AD_UNIT_ID"));
        cotInterstitialAds.add(new AdUnit("cot_adb_i_l", 100001, 3, "YOUR_INTERSTITIAL_AD_UNIT_ID"));
        return cotInterstitialAds;
    }

    public ArrayList<AdUnit> getNativeAds() {
        nativeAds.clear();
        nativeAds.add(new AdUnit("nat_ad_n_h", 400002, 1, "YOUR_NATIVE_AD_UNIT_ID"));
        nativeAds.add(new AdUnit("nat_ad_n_m", 400002, 2, "YOUR_NATIVE_AD_UNIT_ID"));
        return nativeAds;
    }

    public ArrayList<AdUnit> getSpecInterstitialAds() {
        specInterstitialAds.clear();
        specInterstitialAds.add(new AdUnit("spec_adb_i_h", 200001, 1, "YOUR_INTERSTITIAL_AD_UNIT_ID"));
        specInterstitialAds.add(new AdUnit("spec_adb_i_m", 200001, 2, "YOUR_INTERSTITIAL_AD_UNIT_ID"));
        specInterstitialAds.add(new AdUnit("spec_adb_i_l", 200001, 3, "YOUR_INTERSTITIAL_AD_UNIT_ID"));
        return specInterstitialAds;
    }

    public ArrayList<AdUnit> getRewardAds() {
        rewardAds.clear();
        rewardAds.add(new AdUnit("reward_adb_h", 300001, 1, "YOUR_REWARD_AD_UNIT_ID"));
        rewardAds.add(new AdUnit("reward_adb_m", 300001, 2, "YOUR_REWARD_AD_UNIT_ID"));
        return rewardAds;
    }

    public ArrayList<AdUnit> getBottomYdxAds() {
        bottomYdxAds.clear();
        // This is the only list that uses PLATFORM_YOADX_ID, the same value as the first platform
        // entry parsed by loadSenseConfigs.
        bottomYdxAds.add(new AdUnit("bottom_ydx_i", PLATFORM_YOADX_ID, 1, "1001"));
        return bottomYdxAds;
    }

    public ArrayList<AdUnit> getSpecialRewardAds() {
        specialRewardAds.clear();
        specialRewardAds.add(new AdUnit("special_reward_adb_h", 110001, 1, "YOUR_REWARD_AD_UNIT_ID"));
        specialRewardAds.add(new AdUnit("special_reward_adb_m", 110001, 2, "YOUR_REWARD_AD_UNIT_ID"));
        return specialRewardAds;
    }

    public ArrayList<YoadxSenseConfigBean> loadSenseConfigs() {
        // The array holds two platform entries, 900005 and 400001, each with five scene
        // configurations giving an ad id, click and show limits, a start and end day, a minimum
        // show delay and a weight.
        String json = "[{\"platformId\":900005,\"showType\":0,\"sceneConfigs\":[{\"adId\":\"xyz_20200415\",\"clickCountMax\":3,\"endDay\":\"2021-09-01\",\"showCountMax\":100,\"showDelayMin\":0.01,\"startDay\":\"2020-03-24\",\"weight\":1},{\"adId\":\"xyz_20200415_2\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2021-03-24\",\"weight\":3},{\"adId\":\"surf_20200415_2\",\"clickCountMax\":3,\"endDay\":\"2021-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":4},{\"adId\":\"melon_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":0.0,\"startDay\":\"2020-03-24\",\"weight\":2},{\"adId\":\"wewalk_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":5}]},{\"platformId\":400001,\"showType\":0,\"sceneConfigs\":[{\"adId\":\"xyz_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":1},{\"adId\":\"melon_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":0.0,\"startDay\":\"2020-03-24\",\"weight\":2},{\"adId\":\"xyz_20200415_2\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":3},{\"adId\":\"surf_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":4},{\"adId\":\"wewalk_20200415\",\"clickCountMax\":3,\"endDay\":\"2020-06-01\",\"showCountMax\":100,\"showDelayMin\":720.0,\"startDay\":\"2020-03-24\",\"weight\":5}]}]";
        Gson gson = new Gson();
        // The anonymous TypeToken subclass keeps the generic element type at runtime, so Gson
        // builds YoadxSenseConfigBean objects rather than generic maps.
        Type type = new TypeToken<ArrayList<YoadxSenseConfigBean>>() {
        }.getType();
        // Unlike the getters, this assigns a new list to the field, so lists returned by earlier
        // calls are left untouched.
        senseConfigs = gson.fromJson(json, type);
        return senseConfigs;
    }

    public ArrayList<YoAdxPushBean> loadPushBeans() {
        String noPushStr = "";
        Gson gson = new Gson();
        Type type = new TypeToken<YoAdxPushBean>() {
        }.getType();
        YoAdxPushBean pushBean = gson.fromJson(noPushStr, type);
        // Clearing before the add leaves the list with exactly one element after each call,
        // whatever the parse produced.
        pushBeans.clear();
        pushBeans.add(pushBean);
        return pushBeans;
    }
}
