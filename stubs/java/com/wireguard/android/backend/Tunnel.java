// Stand-in for WireGuard's Tunnel: a named tunnel whose state the backend changes.
package com.wireguard.android.backend;

public interface Tunnel {
    enum State {
        DOWN,
        TOGGLE,
        UP
    }

    String getName();

    void onStateChange(State newState);
}
