/*
 * Checks that sendPost returns an empty string, rather than throwing, when nothing listens on the
 * target port.
 */
package kr.co.lanretra.pandavpntv.server;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.net.ServerSocket;
import java.util.HashMap;

public class CHttpUrlConnectionTest {

    @Test
    public void aDeadPortGivesAnEmptyString() throws Exception {
        int port;
        // Binds a free loopback port and closes it at once, so the request goes to a port with no
        // listener.
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        assertEquals("", new CHttpUrlConnection().sendPost("http://127.0.0.1:" + port + "/lib/control.siso", new HashMap<>()));
    }
}
