// Stand-in for WireGuard's ObservableTunnel: a named tunnel with its configuration and state; every change of
// state is told to the callbacks added with addOnPropertyChangedCallback (androidx.databinding.Observable).
package com.wireguard.android.model;

import androidx.databinding.Observable;

import com.wireguard.android.backend.Tunnel;
import com.wireguard.android.databinding.ObservableSortedKeyedArrayList;
import com.wireguard.config.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Name and configuration are fixed, unlike WireGuard's ObservableTunnel, which can rename a tunnel
 * and set a new configuration; callbacks hear only a real change of state and run over a copy of
 * the list, so a callback may unregister itself.
 */
public final class ObservableTunnel implements Tunnel, Observable, ObservableSortedKeyedArrayList.Keyed<String> {
    /* the property id data binding uses for "everything changed" */
    private static final int ALL_PROPERTIES = 0;
    private final String mName;
    private final Config mConfig;
    private State mState;
    private final List<OnPropertyChangedCallback> mCallbacks = new ArrayList<>();

    ObservableTunnel(String name, Config config, State state) {
        mName = name;
        mConfig = config;
        mState = state;
    }

    @Override
    public String getName() {
        return mName;
    }

    @Override
    public String getKey() {
        return mName;
    }

    public Config getConfig() {
        return mConfig;
    }

    public State getState() {
        return mState;
    }

    @Override
    public void onStateChange(State newState) {
        if (newState == mState) return;
        mState = newState;
        List<OnPropertyChangedCallback> callbacks;
        synchronized (mCallbacks) {
            callbacks = new ArrayList<>(mCallbacks);
        }
        for (OnPropertyChangedCallback callback : callbacks) {
            callback.onPropertyChanged(this, ALL_PROPERTIES);
        }
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.add(callback);
        }
    }

    @Override
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (mCallbacks) {
            mCallbacks.remove(callback);
        }
    }

    @Override
    public String toString() {
        return mName + " (" + mState + ')';
    }
}
