// Stand-in for the WireGuard app module's Application, as the app's fork uses it: a plain holder (not an
// android.app.Application) made once by App.onCreate, giving the tunnel manager and the backend statically.
package com.wireguard.android;

import android.content.Context;

import com.wireguard.android.backend.Backend;
import com.wireguard.android.backend.GoBackend;
import com.wireguard.android.model.TunnelManager;

public class Application {
    private static TunnelManager sTunnelManager;
    private static Backend sBackend;

    public Application(Context context) {
        sBackend = new GoBackend(context);
        sTunnelManager = new TunnelManager();
    }

    public static TunnelManager getTunnelManager() {
        return sTunnelManager;
    }

    public static Backend getBackend() {
        return sBackend;
    }
}
