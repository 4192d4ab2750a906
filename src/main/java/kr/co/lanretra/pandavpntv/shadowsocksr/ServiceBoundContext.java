/*
 * Wraps a Context so a screen can bind the SSR VPN service and receive its state callbacks.
 * attachService binds only once, with BIND_AUTO_CREATE, and keeps the connection. On connect, the
 * AIDL proxy is stored and the current callback is registered. callbackRegistered guards against
 * adding the same callback twice, and a disconnect clears both the proxy and that flag.
 */
package kr.co.lanretra.pandavpntv.shadowsocksr;

import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;

import kr.co.lanretra.pandavpntv.aidl.IShadowsocksService;
import kr.co.lanretra.pandavpntv.aidl.IShadowsocksServiceCallback;

/**
 * A context that binds the SSR service. getBgService() is null until the service is connected;
 * the callback given to attachService is registered with the service once it is.
 */
public class ServiceBoundContext extends ContextWrapper {

    private IShadowsocksService bgService;
    private IShadowsocksServiceCallback.Stub callback;
    private boolean callbackRegistered;
    private ServiceConnection connection;

    public ServiceBoundContext(Context base) {
        super(base);
    }

    public IShadowsocksService getBgService() {
        return bgService;
    }

    public void attachService(IShadowsocksServiceCallback.Stub callback) {
        // Compares by identity. Passing the same stub again keeps its registration, while a
        // different stub or null first unregisters the old one.
        if (this.callback != callback) {
            unregisterCallback();
            this.callback = callback;
        }
        // Already bound. This registers now if the service is connected; otherwise
        // onServiceConnected registers later.
        if (connection != null) {
            registerCallback();
            return;
        }
        connection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                bgService = IShadowsocksService.Stub.asInterface(service);
                registerCallback();
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // The service process is gone along with its callback list, so the flag is reset
                // and the next onServiceConnected registers again.
                bgService = null;
                callbackRegistered = false;
            }
        };
        bindService(new Intent(this, ShadowsocksVpnService.class), connection, BIND_AUTO_CREATE);
    }

    public void registerCallback() {
        // Registration needs a live proxy and a callback. It is skipped when already done, so the
        // same callback is never added twice.
        if (bgService != null && callback != null && !callbackRegistered) try {
            bgService.registerCallback(callback);
            callbackRegistered = true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void unregisterCallback() {
        if (bgService != null && callback != null && callbackRegistered) try {
            bgService.unregisterCallback(callback);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        // Reset even when the remote call threw or was skipped, so a later registerCallback tries
        // again.
        callbackRegistered = false;
    }
}
