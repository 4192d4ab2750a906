// Stand-in for strongSwan's LocalCertificateKeyStoreSpi: the "LocalCertificateStore" key store, which holds
// certificates only (no keys), in memory for the life of the process. A null alias (as the app passes) is
// replaced by "local:" + the SHA-1 of the certificate, so storing the same certificate twice keeps one entry.
package org.strongswan.android.security;

import java.io.InputStream;
import java.io.OutputStream;
import java.security.Key;
import java.security.KeyStoreException;
import java.security.KeyStoreSpi;
import java.security.MessageDigest;
import java.security.cert.Certificate;
import java.util.Collections;
import java.util.Date;
import java.util.Enumeration;
import java.util.LinkedHashMap;
import java.util.Map;

public class LocalCertificateKeyStoreSpi extends KeyStoreSpi {
    private static final Map<String, Certificate> sCertificates = new LinkedHashMap<>();
    private static final Map<String, Date> sDates = new LinkedHashMap<>();

    @Override
    public Key engineGetKey(String alias, char[] password) {
        return null;
    }

    @Override
    public Certificate[] engineGetCertificateChain(String alias) {
        return null;
    }

    @Override
    public Certificate engineGetCertificate(String alias) {
        synchronized (sCertificates) {
            return sCertificates.get(alias);
        }
    }

    @Override
    public Date engineGetCreationDate(String alias) {
        synchronized (sCertificates) {
            return sDates.get(alias);
        }
    }

    @Override
    public void engineSetKeyEntry(String alias, Key key, char[] password, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("this store holds certificates only");
    }

    @Override
    public void engineSetKeyEntry(String alias, byte[] key, Certificate[] chain) throws KeyStoreException {
        throw new KeyStoreException("this store holds certificates only");
    }

    @Override
    public void engineSetCertificateEntry(String alias, Certificate cert) throws KeyStoreException {
        if (cert == null) {
            throw new KeyStoreException("no certificate");
        }
        if (alias == null) {
            alias = aliasOf(cert);
        }
        synchronized (sCertificates) {
            sCertificates.put(alias, cert);
            sDates.put(alias, new Date());
        }
    }

    @Override
    public void engineDeleteEntry(String alias) {
        synchronized (sCertificates) {
            sCertificates.remove(alias);
            sDates.remove(alias);
        }
    }

    @Override
    public Enumeration<String> engineAliases() {
        synchronized (sCertificates) {
            return Collections.enumeration(new java.util.ArrayList<>(sCertificates.keySet()));
        }
    }

    @Override
    public boolean engineContainsAlias(String alias) {
        synchronized (sCertificates) {
            return sCertificates.containsKey(alias);
        }
    }

    @Override
    public int engineSize() {
        synchronized (sCertificates) {
            return sCertificates.size();
        }
    }

    @Override
    public boolean engineIsKeyEntry(String alias) {
        return false;
    }

    @Override
    public boolean engineIsCertificateEntry(String alias) {
        return engineContainsAlias(alias);
    }

    @Override
    public String engineGetCertificateAlias(Certificate cert) {
        synchronized (sCertificates) {
            for (Map.Entry<String, Certificate> entry : sCertificates.entrySet()) {
                if (entry.getValue().equals(cert)) {
                    return entry.getKey();
                }
            }
        }
        return null;
    }

    @Override
    public void engineStore(OutputStream stream, char[] password) {
        /* entries live in memory, there is nothing to write */
    }

    @Override
    public void engineLoad(InputStream stream, char[] password) {
        /* entries live in memory, there is nothing to read */
    }

    private static String aliasOf(Certificate cert) throws KeyStoreException {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-1").digest(cert.getEncoded());
            StringBuilder alias = new StringBuilder("local:");
            for (byte b : hash) {
                alias.append(String.format("%02x", b & 0xff));
            }
            return alias.toString();
        } catch (Exception e) {
            throw new KeyStoreException(e);
        }
    }
}
