// Stand-in for WireGuard's Peer: the server side of a tunnel (allowed IPs, endpoint, public key), made with
// Peer.Builder.
package com.wireguard.config;

import com.wireguard.crypto.Key;

import java.util.ArrayList;
import java.util.List;

/**
 * Carries no preshared key or persistent keepalive, which WireGuard's Peer has; only the public
 * key is required, and toWgQuickString omits AllowedIPs or Endpoint when absent.
 */
public final class Peer {
    private final List<InetNetwork> mAllowedIps;
    private final InetEndpoint mEndpoint;
    private final Key mPublicKey;

    private Peer(Builder builder) {
        mAllowedIps = new ArrayList<>(builder.mAllowedIps);
        mEndpoint = builder.mEndpoint;
        mPublicKey = builder.mPublicKey;
    }

    String toWgQuickString() {
        StringBuilder sb = new StringBuilder("[Peer]\n");
        if (!mAllowedIps.isEmpty()) sb.append("AllowedIPs = ").append(Interface.join(mAllowedIps)).append('\n');
        if (mEndpoint != null) sb.append("Endpoint = ").append(mEndpoint).append('\n');
        sb.append("PublicKey = ").append(mPublicKey.toBase64()).append('\n');
        return sb.toString();
    }

    public static final class Builder {
        private final List<InetNetwork> mAllowedIps = new ArrayList<>();
        private InetEndpoint mEndpoint;
        private Key mPublicKey;

        public Builder addAllowedIp(InetNetwork allowedIp) {
            mAllowedIps.add(allowedIp);
            return this;
        }

        public Builder setEndpoint(InetEndpoint endpoint) {
            mEndpoint = endpoint;
            return this;
        }

        public Builder setPublicKey(Key publicKey) {
            mPublicKey = publicKey;
            return this;
        }

        public Peer build() throws BadConfigException {
            if (mPublicKey == null) {
                throw new BadConfigException("a peer needs a public key");
            }
            return new Peer(this);
        }
    }
}
