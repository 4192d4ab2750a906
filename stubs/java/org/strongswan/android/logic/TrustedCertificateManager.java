// Stand-in for strongSwan's TrustedCertificateManager: the cache of trusted CA certificates; reset() reloads it
// from the "LocalCertificateStore" key store (LocalCertificateKeyStoreProvider must be registered).
package org.strongswan.android.logic;

import java.security.KeyStore;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

public class TrustedCertificateManager {
    private static TrustedCertificateManager sInstance;
    private Map<String, X509Certificate> mCACerts = new HashMap<>();

    public static synchronized TrustedCertificateManager getInstance() {
        if (sInstance == null) {
            sInstance = new TrustedCertificateManager();
        }
        return sInstance;
    }

    public synchronized TrustedCertificateManager reset() {
        Map<String, X509Certificate> certs = new HashMap<>();
        try {
            KeyStore store = KeyStore.getInstance("LocalCertificateStore");
            store.load(null, null);
            Enumeration<String> aliases = store.aliases();
            while (aliases.hasMoreElements()) {
                String alias = aliases.nextElement();
                Certificate cert = store.getCertificate(alias);
                if (cert instanceof X509Certificate) {
                    certs.put(alias, (X509Certificate) cert);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mCACerts = certs;
        return this;
    }
}
