/*
 * Holds the latest VIP check result, wrapped in Resource, in LiveData kept by a ViewModel. The
 * getter exposes the mutable instance itself, so callers both set and observe it.
 */
package com.free.vpn.ui.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.free.vpn.ad.data.Resource;
import com.free.vpn.ad.reward.model.VipCheckResult;

public class VipViewModel extends ViewModel {
    private final MutableLiveData<Resource<VipCheckResult>> vipCheckResult = new MutableLiveData<>();

    public MutableLiveData<Resource<VipCheckResult>> getVipCheckResult() {
        return vipCheckResult;
    }
}
