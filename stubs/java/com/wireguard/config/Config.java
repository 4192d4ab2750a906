// Stand-in for WireGuard's Config: one interface and its peers, made with Config.Builder and written out in
// the wg-quick format. A missing interface or peer (the app builds from whatever its parsing left) is kept
// and refused later by GoBackend when the tunnel is brought up.
package com.wireguard.config;

import java.util.ArrayList;
import java.util.List;

public final class Config {
    private final Interface mInterface;
    private final List<Peer> mPeers;

    private Config(Builder builder) {
        mInterface = builder.mInterface;
        mPeers = new ArrayList<>(builder.mPeers);
    }

    public Interface getInterface() {
        return mInterface;
    }

    public List<Peer> getPeers() {
        return new ArrayList<>(mPeers);
    }

    public String toWgQuickString() {
        StringBuilder sb = new StringBuilder();
        if (mInterface != null) sb.append(mInterface.toWgQuickString());
        for (Peer peer : mPeers) {
            sb.append('\n').append(peer.toWgQuickString());
        }
        return sb.toString();
    }

    public static final class Builder {
        private Interface mInterface;
        private final List<Peer> mPeers = new ArrayList<>();

        public Builder setInterface(Interface anInterface) {
            mInterface = anInterface;
            return this;
        }

        public Builder addPeer(Peer peer) {
            if (peer != null) mPeers.add(peer);
            return this;
        }

        public Config build() {
            return new Config(this);
        }
    }
}
