// Stand-in for WireGuard's GoBackend. There is no packet engine: bringing a tunnel UP checks the VPN consent and
// that the configuration has an interface and a peer, takes down the tunnel that was up before, and sets the
// state (Tunnel.onStateChange, whose observers are told); DOWN only sets the state. GoBackend.VpnService is the
// VPN service the app starts; when the system destroys it, the tunnel that was up goes DOWN.
package com.wireguard.android.backend;

import android.content.Context;

import com.wireguard.android.Application;
import com.wireguard.config.BadConfigException;
import com.wireguard.config.Config;

public final class GoBackend implements Backend {
    private final Context mContext;
    private Tunnel mCurrentTunnel;

    public GoBackend(Context context) {
        mContext = context.getApplicationContext();
    }

    @Override
    public synchronized Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception {
        boolean isUp = tunnel == mCurrentTunnel;
        if (state == Tunnel.State.TOGGLE) {
            state = isUp ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == Tunnel.State.UP) {
            if (android.net.VpnService.prepare(mContext) != null) {
                throw new IllegalStateException("VPN permission not granted");
            }
            if (config == null || config.getInterface() == null || config.getPeers().isEmpty()) {
                throw new BadConfigException("a tunnel needs an interface and a peer");
            }
            if (mCurrentTunnel != null && !isUp) {
                Tunnel previous = mCurrentTunnel;
                mCurrentTunnel = null;
                previous.onStateChange(Tunnel.State.DOWN);
            }
            mCurrentTunnel = tunnel;
        } else if (isUp) {
            mCurrentTunnel = null;
        }
        tunnel.onStateChange(state);
        return state;
    }

    private synchronized void serviceDestroyed() {
        if (mCurrentTunnel != null) {
            Tunnel tunnel = mCurrentTunnel;
            mCurrentTunnel = null;
            tunnel.onStateChange(Tunnel.State.DOWN);
        }
    }

    public static class VpnService extends android.net.VpnService {
        @Override
        public void onDestroy() {
            Backend backend = Application.getBackend();
            if (backend instanceof GoBackend) {
                ((GoBackend) backend).serviceDestroyed();
            }
            super.onDestroy();
        }
    }
}
