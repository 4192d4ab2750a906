// Stand-in for WireGuard's InetEndpoint: a peer's "host:port" ("[v6]:port" for an IPv6 address); the host
// name is kept as written.
package com.wireguard.config;

/**
 * Splits at the last colon, so "[fe80::1]:51820" gives host fe80::1 and port 51820, an unbracketed
 * "fe80::1:51820" is refused, and port 0 passes.
 */
public final class InetEndpoint {
    private final String mHost;
    private final int mPort;

    private InetEndpoint(String host, int port) {
        mHost = host;
        mPort = port;
    }

    public static InetEndpoint parse(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("no endpoint");
        }
        int colon = text.lastIndexOf(':');
        if (colon <= 0) {
            throw new ParseException("no port in " + text);
        }
        String host = text.substring(0, colon);
        if (host.startsWith("[") && host.endsWith("]")) {
            host = host.substring(1, host.length() - 1);
        } else if (host.contains(":")) {
            throw new ParseException("an IPv6 endpoint needs brackets: " + text);
        }
        if (host.isEmpty()) {
            throw new ParseException("no host in " + text);
        }
        int port;
        try {
            port = Integer.parseInt(text.substring(colon + 1));
        } catch (NumberFormatException e) {
            throw new ParseException("bad port in " + text);
        }
        if (port < 0 || port > 65535) {
            throw new ParseException("bad port in " + text);
        }
        return new InetEndpoint(host, port);
    }

    @Override
    public String toString() {
        return (mHost.contains(":") ? '[' + mHost + ']' : mHost) + ':' + mPort;
    }
}
