package com.github.shadowsocks;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.github.shadowsocks.aidl.TrafficStats;
import com.github.shadowsocks.bg.BaseService.State;
import com.github.shadowsocks.preference.c_2;

import kotlin.Pair;
import kotlin.Triple;
import kotlin.reflect.KClass;

/**
 * Stand-in for the VPN core. No tunnel can run here: it keeps the app's settings and runs the
 * core's state machine, which it posts for the view model (com.github.shadowsocks.h.b).
 */
public class Core {
    public static final Core k = new Core();

    public Application app;
    public Object[] settings;
    public int[] ports;
    public final MutableLiveData<Triple<State, String, String>> states = new MutableLiveData<>();
    public final MutableLiveData<Pair<Long, TrafficStats>> traffic = new MutableLiveData<>();
    private Handler handler;
    private State state = State.Idle;

    public void o(Application app, KClass<?> homeClass) {
        this.app = app;
        handler = new Handler(Looper.getMainLooper());
        state = State.Idle;
    }

    /** The app's colours, icons, names, user, config and launch action, in the caller's order. */
    public void p(Object... settings) {
        this.settings = settings;
    }

    public void q(int first, int second) {
        ports = new int[]{first, second};
    }

    public State n() {
        return state;
    }

    public void post(State state) {
        this.state = state;
        states.setValue(new Triple<>(state, c_2.b.d(), ""));
    }

    /** Connects to the profile in c_2.b: Connecting, then Connected shortly after. */
    public void start() {
        handler.removeCallbacksAndMessages(null);
        post(State.Connecting);
        handler.postDelayed(() -> post(State.Connected), 1000);
    }

    public void A(boolean byUser) {
        handler.removeCallbacksAndMessages(null);
        post(State.Stopping);
        handler.postDelayed(() -> post(State.Stopped), 500);
    }

    /** The real core reloads its service for the new configuration; nothing of that runs here. */
    public void D() {
    }
}
