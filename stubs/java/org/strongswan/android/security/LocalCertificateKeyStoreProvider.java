// Stand-in for strongSwan's LocalCertificateKeyStoreProvider: a security provider that offers the KeyStore type
// "LocalCertificateStore" (LocalCertificateKeyStoreSpi), so that after Security.addProvider(...) the call
// KeyStore.getInstance("LocalCertificateStore") works.
package org.strongswan.android.security;

import java.security.Provider;

public class LocalCertificateKeyStoreProvider extends Provider {
    private static final long serialVersionUID = 1L;

    public LocalCertificateKeyStoreProvider() {
        super("LocalCertificateKeyStoreProvider", 1.0, "KeyStore for local CA certificates");
        put("KeyStore.LocalCertificateStore", LocalCertificateKeyStoreSpi.class.getName());
    }
}
