// Stand-in for WireGuard's KeyFormatException: a key text that is not the Base64 of exactly 32 bytes.
package com.wireguard.crypto;

public class KeyFormatException extends Exception {
    public KeyFormatException(String message) {
        super(message);
    }
}
