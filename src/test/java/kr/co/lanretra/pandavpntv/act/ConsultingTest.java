/*
 * Tests the member's inquiry screens under Robolectric against a backend that is started, with the
 * tester logged in, before each test and stopped after it. One test goes through the list, the
 * write form's title and content checks, the send, the reloaded list, and the detail of the new
 * inquiry, which has no reply yet. Another test opens an inquiry that already has a reply,
 * straight from an intent. The last test logs every session out on the server and checks that each
 * board screen then sends the user back to login. Started intents are read from the shadow of the
 * activity that launched them, or from the application's shadow.
 */
package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


import backend.BackendServer;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/** The member's inquiries: list, write, detail with or without a reply, and the logged-out reply. */
@RunWith(RobolectricTestRunner.class)
public class ConsultingTest {
    /**
     * Set by start() and stopped by stop() for every test.
     */
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
        // The login stores member_idx in preferences, and the screens send it with their requests;
        // theLoggedOutReplyReturnsToLogin reads it back.
        TestSupport.login(server, "tester", "test1234");
    }

    @After
    public void stop() {
        server.stop();
    }

    /**
     * Reads the text of a TextView found under the given row or window; this throws if the id is
     * missing or is not a TextView.
     */
    private static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void anInquiryIsCheckedSentListedAsOpenAndShownWithoutReply() throws Exception {
        // setup() runs create, start and resume; the controller is kept so the list can be paused
        // and resumed later, which makes it reload.
        ActivityController<ConsultingListAct> c = Robolectric.buildActivity(ConsultingListAct.class).setup();
        ConsultingListAct list = c.get();
        RecyclerView rows = BoardsTest.laidOut(list, R.id.consulting_list);
        // The backend starts with one inquiry for this member, and it already has a reply: its
        // status shows the reply text and its status view is selected.
        assertEquals(1, rows.getChildCount());
        View answered = rows.getChildAt(0);
        assertEquals("일본 서버가 안 보여요", text(answered, R.id.consulting_list_title));
        assertEquals(list.getString(R.string.faq_consulting_response_text), text(answered, R.id.consulting_list_status));
        assertTrue(answered.findViewById(R.id.consulting_list_status).isSelected());

        list.findViewById(R.id.consulting_list_write_btn).performClick();
        Intent w = shadowOf(list).getNextStartedActivity();
        assertEquals(ConsultingWriteAct.class.getName(), w.getComponent().getClassName());
        // The list is paused while the write screen is in front, like a real switch between
        // screens, so that c.resume() later acts as the return.
        c.pause();
        ConsultingWriteAct write = Robolectric.buildActivity(ConsultingWriteAct.class, w).setup().get();
        // Nothing is typed yet, so the title check fails first; with a title but no content, the
        // next click fails the content check.
        write.findViewById(R.id.consulting_send_btn).performClick();
        assertEquals(write.getString(R.string.toast_consulting_send_notitle), ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.consulting_title_input)).setText("Slow at night");
        write.findViewById(R.id.consulting_send_btn).performClick();
        assertEquals(write.getString(R.string.toast_consulting_send_nocontent), ShadowToast.getTextOfLatestToast());
        ((EditText) write.findViewById(R.id.consulting_content_input)).setText("After 22:00 it <b>drops</b>.");
        ((Spinner) write.findViewById(R.id.consulting_type_spinner)).setSelection(1);
        // The content holds HTML tags; the list row checked below shows them removed.
        write.findViewById(R.id.consulting_send_btn).performClick();
        // The send is asynchronous, and the write screen finishes only after it succeeds, so the
        // toast is checked after that.
        TestSupport.waitFor(write::isFinishing);
        assertEquals(write.getString(R.string.toast_consulting_send), ShadowToast.getTextOfLatestToast());

        // Back on the list, the reload shows the new inquiry first, still open.
        RecyclerView old = rows;
        c.resume();
        // Waits on the RecyclerView found before the pause; its adapter reaches two items (the
        // answered inquiry plus the new one) once the reload ends.
        TestSupport.waitFor(() -> old.getAdapter().getItemCount() == 2);
        rows = BoardsTest.laidOut(list, R.id.consulting_list);
        // Newest first: the new inquiry is at index 0, above the answered one.
        View open = rows.getChildAt(0);
        assertEquals("Slow at night", text(open, R.id.consulting_list_title));
        // The markup is gone in the row: "<b>drops</b>" shows as "drops".
        assertEquals("After 22:00 it drops.", text(open, R.id.consulting_list_content));
        assertEquals(list.getString(R.string.faq_consulting_noresponse_text), text(open, R.id.consulting_list_status));
        // Unlike the answered row, an open inquiry's status is not selected.
        assertFalse(open.findViewById(R.id.consulting_list_status).isSelected());
        // The type chosen (결제 문의) is kept on the inquiry.
        assertTrue(TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=listBoardSend&BCODE=4&m_idx="
                + PrefsharedManager.getString(list, "member_idx", null, null) + "&imei=" + BaseAct.getDeviceId(list)).contains("\"b_cate\":\"PAYMENT\""));

        // Tapping the row starts ConsultingDetailAct; the detail is built from that intent, so it
        // gets whatever extras the list put on it.
        open.findViewById(R.id.consulting_list_tab).performClick();
        Intent d = shadowOf(list).getNextStartedActivity();
        assertEquals(ConsultingDetailAct.class.getName(), d.getComponent().getClassName());
        ConsultingDetailAct detail = Robolectric.buildActivity(ConsultingDetailAct.class, d).setup().get();
        // The detail fills its fields from an asynchronous request, so the test waits until the
        // title is no longer empty.
        TestSupport.waitFor(() -> text(detail.getWindow().getDecorView(), R.id.consulting_detail_title).length() > 0);
        View s = detail.getWindow().getDecorView();
        assertEquals("Slow at night", text(s, R.id.consulting_detail_title));
        assertEquals("테스터", text(s, R.id.consulting_detail_writer));
        assertEquals(detail.getString(R.string.faq_consulting_noresponse_text), text(s, R.id.consulting_detail_status));
        // With no reply, the reply area shows the no-reply text in place of any content.
        assertEquals(detail.getString(R.string.consulting_detail_noreply_text), text(s, R.id.consulting_detail_reply_content));
        s.findViewById(R.id.consulting_detail_back_btn).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void anAnsweredInquiryShowsItsReply() {
        // The detail needs only the bidx extra, so it is opened without the list; index 8 is an
        // inquiry the backend holds with a reply.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), ConsultingDetailAct.class).putExtra("bidx", "8");
        ConsultingDetailAct detail = Robolectric.buildActivity(ConsultingDetailAct.class, i).setup().get();
        View s = detail.getWindow().getDecorView();
        TestSupport.waitFor(() -> text(s, R.id.consulting_detail_title).length() > 0);
        assertEquals("2020-06-06", text(s, R.id.consulting_detail_date));
        assertEquals(detail.getString(R.string.faq_consulting_response_text), text(s, R.id.consulting_detail_status));
        // A selected status view marks an answered inquiry, as on the list row.
        assertTrue(s.findViewById(R.id.consulting_detail_status).isSelected());
        assertEquals("일본 서버는 점검 중입니다. 곧 다시 열립니다.", text(s, R.id.consulting_detail_reply_content));
    }

    /** Another device logs every session of the member out; each board call then returns to login. */
    @Test
    public void theLoggedOutReplyReturnsToLogin() throws Exception {
        // The member_idx the login in start() saved.
        String member = PrefsharedManager.getString(RuntimeEnvironment.getApplication(), "member_idx", null, null);
        // Ends every session of the member on the server only; the app still holds member_idx
        // locally until a reply tells it otherwise.
        TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=setMobileAllLogout&m_idx=" + member);

        // The list and the detail make their request during setup; the write and review screens
        // make theirs only on send, so those two are given a title and content and clicked.
        Activity list = Robolectric.buildActivity(ConsultingListAct.class).setup().get();
        assertReturnsToLogin();
        Activity detail = Robolectric.buildActivity(ConsultingDetailAct.class, new Intent().putExtra("bidx", "8")).setup().get();
        assertReturnsToLogin();
        ConsultingWriteAct write = Robolectric.buildActivity(ConsultingWriteAct.class).setup().get();
        ((EditText) write.findViewById(R.id.consulting_title_input)).setText("t");
        ((EditText) write.findViewById(R.id.consulting_content_input)).setText("c");
        write.findViewById(R.id.consulting_send_btn).performClick();
        assertReturnsToLogin();
        ReviewWriteAct review = Robolectric.buildActivity(ReviewWriteAct.class).setup().get();
        ((EditText) review.findViewById(R.id.review_title_input)).setText("t");
        ((EditText) review.findViewById(R.id.review_content_input)).setText("c");
        review.findViewById(R.id.review_send_btn).performClick();
        assertReturnsToLogin();
    }

    private void assertReturnsToLogin() {
        // A one-element array, so the lambda can keep the intent it found.
        Intent[] login = new Intent[1];
        // Waits on the application's shadow, because the login start may come after the screen
        // that asked for it.
        TestSupport.waitFor(() -> (login[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(LoginAct.class.getName(), login[0].getComponent().getClassName());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.toast_logout_message), ShadowToast.getTextOfLatestToast());
        // The logged-out reply has removed member_idx.
        assertNull(PrefsharedManager.getString(RuntimeEnvironment.getApplication(), "member_idx", null, null));
        // Puts the index back ("1" is the tester's member_idx, as LoginTest shows) so the next
        // screen sends a member again and gets the same logged-out reply.
        PrefsharedManager.setString(RuntimeEnvironment.getApplication(), "member_idx", "1", null);
    }
}
