// Stand-in for WireGuard's config ParseException: a text that is not a valid address, network or endpoint.
package com.wireguard.config;

public class ParseException extends Exception {
    public ParseException(String message) {
        super(message);
    }
}
