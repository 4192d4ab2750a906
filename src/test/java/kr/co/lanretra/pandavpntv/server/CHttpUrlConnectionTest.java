package kr.co.lanretra.pandavpntv.server;

import static org.junit.Assert.assertEquals;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.TreeMap;

public class CHttpUrlConnectionTest {

    @Test
    public void postsFormFieldsAndReturnsTheBody() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final TreeMap<String, String> received = new TreeMap<>();
        final String[] method = new String[1];
        server.createContext("/lib/control.siso", exchange -> {
            method[0] = exchange.getRequestMethod();
            InputStream in = exchange.getRequestBody();
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            in.transferTo(buf);
            for (String pair : buf.toString("UTF-8").split("&")) {
                String[] kv = pair.split("=", -1);
                received.put(URLDecoder.decode(kv[0], "UTF-8"), URLDecoder.decode(kv[1], "UTF-8"));
            }
            byte[] reply = "{\"result\":\"Y\",\"message\":\"완료\"}".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, reply.length);
            OutputStream os = exchange.getResponseBody();
            os.write(reply);
            os.close();
        });
        server.start();
        try {
            HashMap<String, String> param = new HashMap<>();
            param.put("dbControl", "setNewMobileLogin");
            param.put("m_id", "panda user&co=1");
            param.put("fcm", null);
            String body = new CHttpUrlConnection().sendPost(
                    "http://127.0.0.1:" + server.getAddress().getPort() + "/lib/control.siso", param);

            assertEquals("{\"result\":\"Y\",\"message\":\"완료\"}", body);
            assertEquals("POST", method[0]);
            assertEquals("setNewMobileLogin", received.get("dbControl"));
            assertEquals("panda user&co=1", received.get("m_id"));
            assertEquals("", received.get("fcm"));
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void aDeadPortGivesAnEmptyString() throws Exception {
        int port;
        try (ServerSocket socket = new ServerSocket(0, 1, java.net.InetAddress.getByName("127.0.0.1"))) {
            port = socket.getLocalPort();
        }
        assertEquals("", new CHttpUrlConnection().sendPost("http://127.0.0.1:" + port + "/lib/control.siso", new HashMap<>()));
    }
}
