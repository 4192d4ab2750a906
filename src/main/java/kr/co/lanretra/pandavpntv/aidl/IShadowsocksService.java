package kr.co.lanretra.pandavpntv.aidl;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * The SSR service's interface. State: 1 connecting, 2 connected, 3 stopping, 4 stopped.
 * use(profileId > 0) starts the current profile, use(-1) stops.
 */
public interface IShadowsocksService extends IInterface {

    int getState() throws RemoteException;

    void use(int profileId) throws RemoteException;

    void registerCallback(IShadowsocksServiceCallback cb) throws RemoteException;

    void unregisterCallback(IShadowsocksServiceCallback cb) throws RemoteException;

    /**
     * The service runs in the app's own process, so a client always gets the service's own Stub
     * object back from the binder; no cross-process proxy is needed.
     */
    abstract class Stub extends Binder implements IShadowsocksService {
        private static final String DESCRIPTOR = "kr.co.lanretra.pandavpntv.aidl.IShadowsocksService";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static IShadowsocksService asInterface(IBinder obj) {
            return obj == null ? null : (IShadowsocksService) obj.queryLocalInterface(DESCRIPTOR);
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
