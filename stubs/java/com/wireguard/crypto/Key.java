// Stand-in for WireGuard's Key: a 32-byte Curve25519 key, read from and written as Base64.
package com.wireguard.crypto;

import android.util.Base64;

/**
 * Trims the text before decoding and copies bytes in and out; WireGuard's hex forms are absent.
 */
public final class Key {
    public static final int LENGTH = 32;
    private final byte[] mKey;

    Key(byte[] key) {
        mKey = key.clone();
    }

    public static Key fromBase64(String text) throws KeyFormatException {
        if (text == null) {
            throw new KeyFormatException("no key");
        }
        byte[] key;
        try {
            key = Base64.decode(text.trim(), Base64.NO_WRAP);
        } catch (IllegalArgumentException e) {
            throw new KeyFormatException("not Base64: " + e.getMessage());
        }
        if (key.length != LENGTH) {
            throw new KeyFormatException("a key has " + LENGTH + " bytes, not " + key.length);
        }
        return new Key(key);
    }

    byte[] getBytes() {
        return mKey.clone();
    }

    public String toBase64() {
        return Base64.encodeToString(mKey, Base64.NO_WRAP);
    }
}
