package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import kr.co.lanretra.pandavpntv.server.ParamaterConstart;

/** A notice shows with its comments; a sent comment is posted and the notice reloads with it. */
@RunWith(RobolectricTestRunner.class)
public class NoticeDetailActTest {
    @Test
    public void commentIsPostedAndTheNoticeReloads() throws Exception {
        final List<String> bodies = new ArrayList<>();
        final int[] comments = {0};
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", ex -> {
            ByteArrayOutputStream b = new ByteArrayOutputStream(); ex.getRequestBody().transferTo(b);
            String body = b.toString("UTF-8"); synchronized (bodies) { bodies.add(body); }
            String reply;
            if (body.contains("setMobileBoardComment")) { comments[0]++; reply = "{\"result\":\"Y\"}"; }
            else {
                StringBuilder cl = new StringBuilder();
                for (int i = 0; i < comments[0]; i++) cl.append(i > 0 ? "," : "").append("{\"m_name\":\"kim\",\"comment\":\"hello\",\"b_regdate\":\"2024-01-02 10:00:00\"}");
                reply = "{\"result\":\"Y\",\"data\":[{\"b_idx\":\"3\",\"b_title\":\"Title\",\"b_contents\":\"<b>Body</b>\",\"m_name\":\"admin\",\"b_regdate\":\"2024-01-01 10:00:00\",\"b_hits\":\"5\",\"comment_cnt\":\"" + comments[0] + "\",\"commentlist\":[" + cl + "]}]}";
            }
            byte[] r = reply.getBytes(StandardCharsets.UTF_8); ex.sendResponseHeaders(200, r.length);
            OutputStream os = ex.getResponseBody(); os.write(r); os.close();
        });
        server.start();
        String api = ParamaterConstart.API_ADDRESS;
        try {
            ParamaterConstart.API_ADDRESS = "http://127.0.0.1:" + server.getAddress().getPort() + "/lib/control.siso";
            Intent i = new Intent(RuntimeEnvironment.getApplication(), NoticeDetailAct.class).putExtra("bidx", "3").putExtra("type", "main");
            NoticeDetailAct a = Robolectric.buildActivity(NoticeDetailAct.class, i).setup().get();
            waitFor(bodies, 1);
            assertEquals("Title", a.binding.noticeDetailTitle.getText().toString());
            assertEquals("2024-01-01", a.binding.noticeDetailDate.getText().toString());
            assertEquals("0", a.binding.noticeDetailReplycnt.getText().toString());
            a.binding.noticeDetailReplyinput.setText("hello");
            a.binding.noticeDetailReplysend.performClick();
            waitFor(bodies, 3);
            assertEquals("1", a.binding.noticeDetailReplycnt2.getText().toString());
            assertEquals(1, a.binding.noticeDetailReplylist.getChildCount());
            assertTrue(bodies.get(1).contains("dbControl=setMobileBoardComment"));
            assertTrue(bodies.get(1).contains("comment=hello"));
            assertEquals("", a.binding.noticeDetailReplyinput.getText().toString());
        } finally {
            ParamaterConstart.API_ADDRESS = api;
            server.stop(0);
        }
    }
    static void waitFor(List<String> bodies, int n) throws Exception {
        for (int k = 0; k < 100; k++) {
            shadowOf(Looper.getMainLooper()).idle();
            synchronized (bodies) { if (bodies.size() >= n) { Thread.sleep(200); shadowOf(Looper.getMainLooper()).idle(); return; } }
            Thread.sleep(50);
        }
        fail("timeout");
    }
}
