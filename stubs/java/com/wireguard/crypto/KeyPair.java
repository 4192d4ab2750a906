// Stand-in for WireGuard's KeyPair: a fresh Curve25519 key pair, made with the Java runtime's X25519 key pair
// generator; the raw 32-byte keys are the last 32 bytes of the keys' standard (PKCS#8 / X.509) encodings.
package com.wireguard.crypto;

import java.security.GeneralSecurityException;
import java.security.KeyPairGenerator;
import java.util.Arrays;

public class KeyPair {
    private final Key mPrivateKey;
    private final Key mPublicKey;

    public KeyPair() {
        try {
            java.security.KeyPair pair = KeyPairGenerator.getInstance("X25519").generateKeyPair();
            mPrivateKey = new Key(lastBytes(pair.getPrivate().getEncoded()));
            mPublicKey = new Key(lastBytes(pair.getPublic().getEncoded()));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException("X25519 is not available", e);
        }
    }

    private static byte[] lastBytes(byte[] encoded) {
        return Arrays.copyOfRange(encoded, encoded.length - Key.LENGTH, encoded.length);
    }

    public Key getPrivateKey() {
        return mPrivateKey;
    }

    public Key getPublicKey() {
        return mPublicKey;
    }
}
