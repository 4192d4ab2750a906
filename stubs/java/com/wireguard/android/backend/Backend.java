// Stand-in for WireGuard's Backend: brings a tunnel up or down with a given configuration.
package com.wireguard.android.backend;

import com.wireguard.config.Config;

public interface Backend {
    Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception;
}
