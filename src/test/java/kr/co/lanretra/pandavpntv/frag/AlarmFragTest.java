/*
 * Checks the alarm tab of MainAct, which merges notices and the member's inquiries into one list,
 * on a screen tall enough that every row is laid out at once. The test posts a new inquiry as the
 * member and opens the tab. It then checks the row order, the titles, the contents with markup
 * removed and the type labels. Finally it taps rows and reads the started intents to check which
 * detail screen and board index each one opens.
 */
package kr.co.lanretra.pandavpntv.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.net.URLEncoder;

import backend.BackendServer;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.act.MainAct;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/** The alarm tab of MainAct: notices and the member's inquiries; a row opens its detail screen. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1600dp")
public class AlarmFragTest {
    private BackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void noticesAndInquiriesShowAndOpenTheirDetail() throws Exception {
        // The server is started before login because the login intent is built against it.
        server = TestSupport.startServer();
        MainAct main = Robolectric.buildActivity(MainAct.class, TestSupport.login(server, "tester", "test1234")).setup().get();
        // The member asks a new question, still unanswered.
        String reply = post(main, "dbControl=setMobileBoardSend&BCODE=4&b_title=" + URLEncoder.encode("속도 문의", "UTF-8")
                + "&b_contents=" + URLEncoder.encode("<b>느려요</b>", "UTF-8"));
        // The server's JSON reply carries "Y" when the inquiry is stored.
        assertTrue(reply, reply.contains("\"Y\""));

        // main_menu_03 opens the alarm tab, which loads its list from the server.
        main.findViewById(R.id.main_menu_03).performClick();
        TestSupport.waitFor(() -> main.findViewById(R.id.alarm_list) != null
                && ((RecyclerView) main.findViewById(R.id.alarm_list)).getAdapter() != null);
        RecyclerView list = main.findViewById(R.id.alarm_list);
        // RecyclerView has children only for laid-out rows, which is why the tall screen qualifier
        // is needed to see all five.
        assertEquals(5, list.getChildCount());

        // Newest first: the open inquiry, the answered one, then the notices (English where given, else Korean).
        assertRow(list.getChildAt(0), "속도 문의", "느려요", "답변대기");
        // The first row shows the posted <b>느려요</b> as plain 느려요, so markup is removed from the
        // contents.
        assertRow(list.getChildAt(1), "일본 서버가 안 보여요", "일본 서버가 목록에 없습니다.", "답변완료");
        assertRow(list.getChildAt(2), "Service maintenance", "Servers are under maintenance on June 10, 02:00-04:00.", "공지");
        assertRow(list.getChildAt(3), "WireGuard added", "1.2.0 버전부터 WireGuard 방식을 사용할 수 있습니다.", "공지");
        assertEquals("2020-06-05", ((TextView) list.getChildAt(2).findViewById(R.id.alarm_list_date)).getText().toString());
        // The hit view is hidden on inquiry rows and shown on notice rows.
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.alarm_list_hit).getVisibility());
        assertEquals(View.VISIBLE, list.getChildAt(2).findViewById(R.id.alarm_list_hit).getVisibility());

        list.getChildAt(2).findViewById(R.id.alarm_list_tab).performClick();
        // getNextStartedActivity removes the intent it returns, so each tap is checked against its
        // own start.
        Intent notice = shadowOf(main).getNextStartedActivity();
        assertEquals("kr.co.lanretra.pandavpntv.act.NoticeDetailAct", notice.getComponent().getClassName());
        // The board index is passed as a string extra, with type main for a notice.
        assertEquals("1", notice.getStringExtra("bidx"));
        assertEquals("main", notice.getStringExtra("type"));

        list.getChildAt(1).findViewById(R.id.alarm_list_tab).performClick();
        Intent inquiry = shadowOf(main).getNextStartedActivity();
        assertEquals("kr.co.lanretra.pandavpntv.act.ConsultingDetailAct", inquiry.getComponent().getClassName());
        // An answered inquiry opens the inquiry detail screen instead of the notice one.
        assertEquals("8", inquiry.getStringExtra("bidx"));
    }

    private static void assertRow(View row, String title, String contents, String type) {
        assertEquals(title, ((TextView) row.findViewById(R.id.alarm_list_title)).getText().toString());
        // Contents are trimmed because the rendered text may carry surrounding whitespace.
        assertEquals(contents, ((TextView) row.findViewById(R.id.alarm_list_contents)).getText().toString().trim());
        assertEquals(type, ((TextView) row.findViewById(R.id.alarm_list_type)).getText().toString());
    }

    /** Posts a form to the stand-in server as the logged-in member. */
    private String post(MainAct main, String form) throws Exception {
        // Both m_idx and imei are appended, so the post is made as the logged-in member on this
        // device.
        form += "&m_idx=" + PrefsharedManager.getString(main, "member_idx", null, null) + "&imei=" + BaseFrag.getDeviceId(main);
        return TestSupport.post(server.baseUrl() + "/lib/control.siso", form);
    }
}
