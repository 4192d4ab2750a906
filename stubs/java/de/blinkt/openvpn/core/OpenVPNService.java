// Stand-in for ics-openvpn's OpenVPNService: holds the tunnel's last state (getStatus, "NOPROCESS" when none),
// announces each new state as the local broadcast "connectionState" with the extra "state", stops the tunnel
// on the action DISCONNECT_VPN and hands binders an IOpenVPNServiceInternal.
package de.blinkt.openvpn.core;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class OpenVPNService extends Service {
    public static final String DISCONNECT_VPN = "de.blinkt.openvpn.DISCONNECT_VPN";
    private static final String NOPROCESS = "NOPROCESS";
    private static String sStatus = NOPROCESS;

    private final IBinder mBinder = new IOpenVPNServiceInternal.Stub() {
    };

    public static String getStatus() {
        return sStatus;
    }

    public static void setDefaultStatus() {
        sStatus = NOPROCESS;
    }

    static void updateState(Context context, String state) {
        sStatus = state;
        Intent intent = new Intent("connectionState");
        intent.putExtra("state", state);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null && DISCONNECT_VPN.equals(intent.getAction())) {
            OpenVPNThread.stop();
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }
}
