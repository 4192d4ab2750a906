// Stand-in for strongSwan's TrustedCertificateManager, the cache of trusted CA certificates; this app only
// asks it to reset(), and no IPsec runs here to read the cache, so it keeps none.
package org.strongswan.android.logic;

public class TrustedCertificateManager {
    private static TrustedCertificateManager sInstance;

    public static synchronized TrustedCertificateManager getInstance() {
        if (sInstance == null) {
            sInstance = new TrustedCertificateManager();
        }
        return sInstance;
    }

    public synchronized TrustedCertificateManager reset() {
        return this;
    }
}
