// Stand-in for WireGuard's BadConfigException: an interface, peer or configuration that lacks what a tunnel needs.
package com.wireguard.config;

public class BadConfigException extends Exception {
    public BadConfigException(String message) {
        super(message);
    }
}
