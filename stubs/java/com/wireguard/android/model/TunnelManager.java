// Stand-in for WireGuard's TunnelManager (the app's fork, with a synchronous addToList): the tunnels by name.
package com.wireguard.android.model;

import com.wireguard.android.backend.Tunnel;
import com.wireguard.android.databinding.ObservableSortedKeyedArrayList;
import com.wireguard.config.Config;

public final class TunnelManager {
    private final ObservableSortedKeyedArrayList<String, ObservableTunnel> mTunnels = new ObservableSortedKeyedArrayList<>();

    public ObservableTunnel addToList(String name, Config config, Tunnel.State state) {
        ObservableTunnel tunnel = new ObservableTunnel(name, config, state);
        mTunnels.add(tunnel);
        return tunnel;
    }

    public ObservableSortedKeyedArrayList<String, ObservableTunnel> getTunnelMap() {
        return mTunnels;
    }
}
