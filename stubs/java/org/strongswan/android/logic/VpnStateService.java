// Stand-in for strongSwan's VpnStateService (the app's fork, whose mState is static) together with the IKEv2
// daemon, which is a device here: connect() moves mState to CONNECTING, then CONNECTED when the profile names
// a gateway and a user (else back to DISABLED); disconnect() moves it to DISCONNECTING, then DISABLED. Each
// move runs on the main looper and is announced by the local broadcast "server_state", extra "message" = the
// state's name, which MainAct, PandaIKEV2Tile and PandaVpnWidget listen to.
package org.strongswan.android.logic;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.strongswan.android.data.VpnProfile;

public class VpnStateService {

    public enum State {
        DISABLED,
        CONNECTING,
        CONNECTED,
        DISCONNECTING
    }

    public static State mState = State.DISABLED;

    private static final Handler sHandler = new Handler(Looper.getMainLooper());
    /* a newer connect or disconnect makes the steps still queued by an older one void */
    private static int sGeneration;

    public static void connect(Context context, final VpnProfile profile) {
        final Context app = context.getApplicationContext();
        final int generation = ++sGeneration;
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != sGeneration) return;
                setState(app, State.CONNECTING);
                final boolean usable = profile.getVpnType() != null && !TextUtils.isEmpty(profile.getGateway())
                        && !TextUtils.isEmpty(profile.getUsername());
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != sGeneration) return;
                        setState(app, usable ? State.CONNECTED : State.DISABLED);
                    }
                });
            }
        });
    }

    public static void disconnect(Context context) {
        final Context app = context.getApplicationContext();
        final int generation = ++sGeneration;
        sHandler.post(new Runnable() {
            @Override
            public void run() {
                if (generation != sGeneration || mState == State.DISABLED) return;
                setState(app, State.DISCONNECTING);
                sHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (generation != sGeneration) return;
                        setState(app, State.DISABLED);
                    }
                });
            }
        });
    }

    private static void setState(Context context, State state) {
        mState = state;
        Intent intent = new Intent("server_state");
        intent.putExtra("message", state.name());
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }
}
