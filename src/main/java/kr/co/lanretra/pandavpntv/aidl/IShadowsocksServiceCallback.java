/*
 * Declares the two calls a client implements to receive state and traffic reports. It also
 * declares a Stub base that attaches itself under its descriptor, so a local binder lookup returns
 * the implementing object.
 */
package kr.co.lanretra.pandavpntv.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * What the SSR service reports to its clients, on the main looper.
 */
public interface IShadowsocksServiceCallback extends IInterface {

    void stateChanged(int state, String profileName, String msg) throws RemoteException;

    /**
     * Rates and totals arrive together in one call.
     */
    void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) throws RemoteException;

    abstract class Stub extends Binder implements IShadowsocksServiceCallback {
        private static final String DESCRIPTOR = "kr.co.lanretra.pandavpntv.aidl.IShadowsocksServiceCallback";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
