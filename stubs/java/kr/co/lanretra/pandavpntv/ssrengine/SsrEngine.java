// Stand-in for the native SSR packet engine (ss-local and tun2socks on the VPN's tun interface),
// which no package registry serves: start() checks the server address it is given; no packets move.
package kr.co.lanretra.pandavpntv.ssrengine;

public class SsrEngine {

    public void start(String host, int port) {
        if (host == null || host.isEmpty()) {
            throw new IllegalArgumentException("no server address");
        }
        if (port < 1 || port > 65535) {
            throw new IllegalArgumentException("bad server port " + port);
        }
    }

    public void stop() {
    }
}
