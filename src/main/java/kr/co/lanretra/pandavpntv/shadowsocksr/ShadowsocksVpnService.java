/*
 * Runs the SSR engine inside a VpnService and exposes its state through an AIDL binder. Calls to
 * use are posted to the main looper. start reads the current profile from ProfileManager, stops
 * any running engine and passes the profile's host and port to SsrEngine. stop passes through
 * STOPPING to STOPPED. The close broadcast and a revoked VPN permission also lead to stop, and
 * every state change goes through changeState, which stores it and reports it with the profile
 * name and a message.
 */
package kr.co.lanretra.pandavpntv.shadowsocksr;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.VpnService;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteCallbackList;
import android.os.RemoteException;

import kr.co.lanretra.pandavpntv.aidl.IShadowsocksService;
import kr.co.lanretra.pandavpntv.aidl.IShadowsocksServiceCallback;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.DBHelper;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.Profile;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.ProfileManager;
import kr.co.lanretra.pandavpntv.ssrengine.SsrEngine;

/**
 * The SSR service that ServiceBoundContext binds. State: 1 connecting, 2 connected, 3 stopping,
 * 4 stopped. use(id > 0) (re)starts the engine on the current profile, use(-1) stops it. Each move
 * runs on the main looper and is reported to every registered callback.
 */
public class ShadowsocksVpnService extends VpnService {

    public static final int CONNECTING = 1;
    public static final int CONNECTED = 2;
    public static final int STOPPING = 3;
    public static final int STOPPED = 4;

    public static final String ACTION_CLOSE = "kr.co.lanretra.pandavpntv.shadowsocksr.CLOSE";

    /**
     * Binder calls arrive on binder threads. Posting use here makes start and stop run on the main
     * thread, together with the close receiver.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * RemoteCallbackList drops callbacks whose process dies and allows a broadcast to loop while
     * other clients register.
     */
    private final RemoteCallbackList<IShadowsocksServiceCallback> callbacks = new RemoteCallbackList<>();
    private final SsrEngine engine = new SsrEngine();
    private ProfileManager profileManager;
    /**
     * Volatile because getState reads it on binder threads while changeState writes it on the main
     * thread.
     */
    private volatile int state = STOPPED;
    private String profileName;

    private final IShadowsocksService.Stub binder = new IShadowsocksService.Stub() {
        @Override
        public int getState() {
            // Returns the last stored value without waiting, so it can lag behind a use call that
            // is still queued.
            return state;
        }

        @Override
        public void use(final int profileId) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // Any id above 0 starts the current profile, not the profile with that id. For
                    // example, use(5) connects whatever getCurrentProfile returns, and 0 or -1
                    // stops.
                    if (profileId > 0) {
                        start();
                    } else {
                        stop(null);
                    }
                }
            });
        }

        @Override
        public void registerCallback(IShadowsocksServiceCallback cb) {
            if (cb != null) callbacks.register(cb);
        }

        @Override
        public void unregisterCallback(IShadowsocksServiceCallback cb) {
            if (cb != null) callbacks.unregister(cb);
        }
    };

    // Utils.stopSsService sends this.
    private final BroadcastReceiver closeReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            stop(null);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        profileManager = new ProfileManager(new DBHelper(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(closeReceiver, new IntentFilter(ACTION_CLOSE), RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(closeReceiver, new IntentFilter(ACTION_CLOSE));
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        // The system binds with SERVICE_INTERFACE to control the VPN and must get VpnService's own
        // binder. App clients get the AIDL stub instead.
        if (SERVICE_INTERFACE.equals(intent.getAction())) {
            return super.onBind(intent);
        }
        return binder;
    }

    @Override
    public void onRevoke() {
        stop("VPN permission revoked");
    }

    @Override
    public void onDestroy() {
        engine.stop();
        unregisterReceiver(closeReceiver);
        // Unregisters every callback, so no client is called after the service is destroyed.
        callbacks.kill();
        super.onDestroy();
    }

    private void start() {
        Profile profile = profileManager.getCurrentProfile();
        // Stops the running engine first, so a repeated use(1) reconnects instead of starting
        // twice. profileName is set before CONNECTING, so listeners see the new name.
        engine.stop();
        profileName = profile == null ? null : profile.getName();
        changeState(CONNECTING, null);
        // Without a profile, listeners still see CONNECTING followed by STOPPED with a reason, so
        // the attempt always ends in a reported state.
        if (profile == null) {
            changeState(STOPPED, "no profile to connect");
            return;
        }
        try {
            engine.start(profile.getHost(), profile.getRemotePort());
        } catch (IllegalArgumentException e) {
            changeState(STOPPED, e.getMessage());
            return;
        }
        changeState(CONNECTED, null);
    }

    private void stop(String msg) {
        // Skips a second stop, for example a revoke after a close, so STOPPING and STOPPED are not
        // reported twice.
        if (state == STOPPED) return;
        changeState(STOPPING, msg);
        engine.stop();
        changeState(STOPPED, msg);
    }

    private void changeState(int s, String msg) {
        state = s;
        // beginBroadcast must be paired with finishBroadcast. A RemoteException from one client is
        // logged and the loop goes on to notify the rest.
        int n = callbacks.beginBroadcast();
        for (int i = 0; i < n; i++) {
            try {
                callbacks.getBroadcastItem(i).stateChanged(s, profileName, msg);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        callbacks.finishBroadcast();
    }
}
