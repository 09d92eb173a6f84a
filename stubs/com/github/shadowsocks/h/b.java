package com.github.shadowsocks.h;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.github.shadowsocks.Core;
import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService;

import kotlin.Pair;
import kotlin.Triple;

/** Stand-in for the VPN core's view model: hands on what Core posts. */
public class b extends ViewModel {
    public interface Status {
        int getState();
    }

    private final MutableLiveData<Status> status = new MutableLiveData<>();
    private final MutableLiveData<String> o = new MutableLiveData<>();
    private final MutableLiveData<String> p = new MutableLiveData<>();
    private final MutableLiveData<String> m = new MutableLiveData<>();

    public LiveData<Triple<BaseService.State, String, String>> r() {
        return Core.k.states;
    }

    public LiveData<Pair<Long, TrafficStats>> q() {
        return Core.k.traffic;
    }

    public LiveData<Status> n() {
        return status;
    }

    public LiveData<String> o() {
        return o;
    }

    public LiveData<String> p() {
        return p;
    }

    public LiveData<String> m() {
        return m;
    }
}
