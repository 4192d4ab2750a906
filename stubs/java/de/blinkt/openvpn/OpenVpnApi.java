// Stand-in for the app's OpenVPN wrapper (OpenVpnApi of its ics-openvpn fork): startVpn reads the .ovpn text
// for its "remote <host> [port]" line and hands the connection to the engine stand-in (OpenVPNThread). A
// config without a usable remote line starts nothing: the engine reports "DISCONNECTED" and startVpn throws
// RemoteException.
package de.blinkt.openvpn;

import android.content.Context;
import android.os.RemoteException;

import java.util.HashSet;

import de.blinkt.openvpn.core.OpenVPNThread;

public class OpenVpnApi {

    public static void startVpn(Context context, String config, String country, String userName, String password,
                                HashSet<String> allowedApps, String name, String dns) throws RemoteException {
        String host = null;
        int port = 1194;
        if (config != null) {
            for (String line : config.split("\r?\n")) {
                String[] words = line.trim().split("\\s+");
                if (words.length >= 2 && words[0].equals("remote")) {
                    host = words[1];
                    if (words.length >= 3) {
                        try {
                            port = Integer.parseInt(words[2]);
                        } catch (NumberFormatException e) {
                            host = null;
                        }
                    }
                    break;
                }
            }
        }
        if (host == null || port < 1 || port > 65535) {
            OpenVPNThread.fail(context);
            throw new RemoteException("config of " + name + " has no usable remote line");
        }
        OpenVPNThread.start(context);
    }
}
