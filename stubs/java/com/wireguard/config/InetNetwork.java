// Stand-in for WireGuard's InetNetwork: a numeric IPv4/IPv6 address with a prefix length ("10.0.0.2/32");
// without "/n" the whole address is meant. Names are not looked up.
package com.wireguard.config;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.UnknownHostException;

public final class InetNetwork {
    private final InetAddress mAddress;
    private final int mMask;

    private InetNetwork(InetAddress address, int mask) {
        mAddress = address;
        mMask = mask;
    }

    public static InetNetwork parse(String text) throws ParseException {
        if (text == null) {
            throw new ParseException("no network");
        }
        int slash = text.indexOf('/');
        String host = slash < 0 ? text : text.substring(0, slash);
        InetAddress address = parseNumeric(host);
        int max = address instanceof Inet4Address ? 32 : 128;
        int mask = max;
        if (slash >= 0) {
            try {
                mask = Integer.parseInt(text.substring(slash + 1));
            } catch (NumberFormatException e) {
                throw new ParseException("bad prefix length in " + text);
            }
            if (mask < 0 || mask > max) {
                throw new ParseException("bad prefix length in " + text);
            }
        }
        return new InetNetwork(address, mask);
    }

    static InetAddress parseNumeric(String host) throws ParseException {
        boolean v4 = host.matches("\\d{1,3}(\\.\\d{1,3}){3}");
        boolean v6 = host.contains(":") && host.matches("[0-9A-Fa-f:.]+");
        if (v4) {
            for (String part : host.split("\\.")) {
                if (Integer.parseInt(part) > 255) {
                    throw new ParseException("not an address: " + host);
                }
            }
        }
        if (!v4 && !v6) {
            throw new ParseException("not an address: " + host);
        }
        try {
            return InetAddress.getByName(host);
        } catch (UnknownHostException e) {
            throw new ParseException("not an address: " + host);
        }
    }

    @Override
    public String toString() {
        return mAddress.getHostAddress() + '/' + mMask;
    }
}
