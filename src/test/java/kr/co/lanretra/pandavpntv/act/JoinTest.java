/*
 * Tests sign-up under Robolectric against a backend started fresh for each test. The first test
 * agrees to the terms, fills the join form, reads the six-digit code from the last mail the
 * backend sent to MAIL, confirms it and joins; it then checks through direct API posts that the
 * new member can log in and has never paid. The second test works through the form's own checks
 * one failure at a time, then has the server refuse a wrong code both at confirm and at join.
 * TestControl reads the backend's mail and members directly, without going through the app.
 */
package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import backend.BackendServer;
import backend.TestControl;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;

/** Sign-up: the terms, the messenger codes, the mailed code and the registration that makes a new, unpaid member. */
@RunWith(RobolectricTestRunner.class)
public class JoinTest {
    /**
     * Used both as the form's mail address and to look up the code the backend mailed to it.
     */
    private static final String MAIL = "newbie@mail.example";
    private BackendServer server;
    /**
     * The application context, used to read the expected toast strings.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        // JoinAct.timer is a static field that stays set after the activity is gone, so it is
        // cancelled here so that a running timer does not carry into the next test.
        if (JoinAct.timer != null) JoinAct.timer.cancel();
        server.stop();
    }

    @Test
    public void agreedTermsAndAMailedCodeMakeANewUnpaidMember() throws Exception {
        AgreeAct agree = Robolectric.buildActivity(AgreeAct.class).setup().get();
        // The term texts come from the server; the first one opens in TermViewAct.
        TestSupport.waitFor(() -> {
            // Clicked again on each poll until the term texts have arrived; every try takes the
            // started intent off the queue, and the content extra is empty until the load ends.
            agree.findViewById(R.id.join_agree_term01_view_btn).performClick();
            Intent term = shadowOf(agree).getNextStartedActivity();
            return term != null && term.getStringExtra("content") != null && !term.getStringExtra("content").isEmpty()
                    && shows(Robolectric.buildActivity(TermViewAct.class, term).setup().get());
        });
        // Nothing is agreed yet, so the first next-click is refused with the agree_fail toast.
        agree.findViewById(R.id.join_agree_next_btn).performClick();
        assertEquals(ctx.getString(R.string.toast_agree_fail), ShadowToast.getTextOfLatestToast());
        // All-agree ticks every term, so the next click starts JoinAct.
        agree.findViewById(R.id.join_agree_all_agree_btn).performClick();
        agree.findViewById(R.id.join_agree_next_btn).performClick();
        Intent joinIntent = shadowOf(agree).getNextStartedActivity();
        assertEquals(JoinAct.class.getName(), joinIntent.getComponent().getClassName());

        JoinAct join = Robolectric.buildActivity(JoinAct.class, joinIntent).setup().get();
        LinearLayout messengers = join.findViewById(R.id.join_messengerid_list);
        // The messenger list comes from the server and has three rows once it is loaded; row 0 is
        // a messenger and row 2 is the "None" row used in the second test.
        TestSupport.waitFor(() -> messengers.getChildCount() == 3);
        assertEquals("KakaoTalk", ((TextView) messengers.getChildAt(0).findViewById(R.id.join_messenger_name)).getText().toString());
        // Valid values: matching passwords without special characters, a well-formed mail, and a
        // messenger id for the messenger chosen later.
        fill(join, "newbie", "pass99", "pass99", "김신규", MAIL, "010-9876-5432", "newbie_kakao");

        // Sending the mail is asynchronous: success shows a toast and the code-entry tab.
        join.findViewById(R.id.join_mail_send).performClick();
        String sent = ctx.getString(R.string.join_join_mainsend_confirm);
        TestSupport.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, join.findViewById(R.id.join_mailnum_tab).getVisibility());
        // Takes the first run of six digits in the last mail body as the code.
        Matcher code = Pattern.compile("\\d{6}").matcher(TestControl.lastBodyTo(server, MAIL));
        assertTrue(code.find());
        set(join, R.id.join_mailnum_input, code.group());
        // A correct code shows the complete marker and hides the send button, so the code cannot
        // be sent again.
        join.findViewById(R.id.join_mailnum_confirm).performClick();
        String confirmed = ctx.getString(R.string.join_join_mail_confirm);
        TestSupport.waitFor(() -> confirmed.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, join.findViewById(R.id.join_mail_complete).getVisibility());
        assertEquals(View.GONE, join.findViewById(R.id.join_mail_send).getVisibility());

        // Picks the first messenger, whose id was filled in above, and then joins.
        messengers.getChildAt(0).findViewById(R.id.join_messenger_tab).performClick();
        join.findViewById(R.id.join_join_btn).performClick();
        Intent[] done = new Intent[1];
        TestSupport.waitFor(() -> (done[0] = shadowOf(join).getNextStartedActivity()) != null);
        assertEquals(JoinCompleteAct.class.getName(), done[0].getComponent().getClassName());
        assertTrue(join.isFinishing());
        // The join also finishes the terms screen, so Back does not lead to it.
        assertTrue(agree.isFinishing());
        JoinCompleteAct complete = Robolectric.buildActivity(JoinCompleteAct.class, done[0]).setup().get();
        complete.findViewById(R.id.join_complete_btn).performClick();
        assertTrue(complete.isFinishing());

        // The new member logs in and has paid for nothing.
        assertEquals("pass99", TestControl.passwordOf(server, "newbie"));
        // Logs in from a new device id; setMyinfo needs the m_idx that this login returns under
        // data.
        JSONObject login = new JSONObject(TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=setNewMobileLogin&m_id=newbie&m_pass=pass99&imei=dev-new"));
        JSONObject info = new JSONObject(TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=setMyinfo&m_idx=" + login.getJSONObject("data").getString("m_idx") + "&imei=dev-new"));
        // An all-zero expiry date is the value for a member who has never paid, as for the unpaid
        // tester in MainActTest.
        assertEquals("0000-00-00 00:00:00", info.getJSONArray("data").getJSONObject(0).getString("m_expire_datetime"));
    }

    @Test
    public void theFormsOwnChecksComeFirstThenTheServerRefusesAWrongCode() throws Exception {
        // Built without the terms intent, so that only the form itself is tested.
        JoinAct join = Robolectric.buildActivity(JoinAct.class).setup().get();
        LinearLayout messengers = join.findViewById(R.id.join_messengerid_list);
        TestSupport.waitFor(() -> messengers.getChildCount() == 3);
        // "pa.ss" holds a dot, which trips the special-character check; the phone has no dashes
        // and the messenger id is empty.
        fill(join, "newbie", "pa.ss", "pa.ss", "김신규", MAIL, "01098765432", "");
        set(join, R.id.join_mailnum_input, "123456");
        join.findViewById(R.id.join_join_btn).performClick();
        // Each click stops at the first failing check, in this order: password characters,
        // password match, mail format, messenger chosen, messenger id.
        assertEquals("비밀번호는 특수문자를 입력할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        set(join, R.id.join_pw_input, "pass99");
        join.findViewById(R.id.join_join_btn).performClick();
        // The confirm field still holds "pa.ss", so the two passwords now differ.
        assertEquals(ctx.getString(R.string.toast_join_pwc_fail), ShadowToast.getTextOfLatestToast());
        set(join, R.id.join_pwc_input, "pass99");
        set(join, R.id.join_mail_input, "newbie@mail");
        join.findViewById(R.id.join_join_btn).performClick();
        // An address with no dot after the @ fails the mail format check.
        assertEquals(ctx.getString(R.string.toast_join_mail_regxfail), ShadowToast.getTextOfLatestToast());
        set(join, R.id.join_mail_input, MAIL);
        join.findViewById(R.id.join_join_btn).performClick();
        // No messenger row is selected yet.
        assertEquals(ctx.getString(R.string.toast_join_messengerselect_fail), ShadowToast.getTextOfLatestToast());
        messengers.getChildAt(0).findViewById(R.id.join_messenger_tab).performClick();
        join.findViewById(R.id.join_join_btn).performClick();
        // The first messenger is chosen but its id field is empty.
        assertEquals(ctx.getString(R.string.toast_join_messengerid_fail), ShadowToast.getTextOfLatestToast());

        // "None" needs no messenger id; a wrong code is refused by the server, at confirm and at join.
        messengers.getChildAt(2).findViewById(R.id.join_messenger_tab).performClick();
        // The "None" row is now selected, so only the code is still wrong.
        join.findViewById(R.id.join_mail_send).performClick();
        String sent = ctx.getString(R.string.join_join_mainsend_confirm);
        TestSupport.waitFor(() -> sent.equals(ShadowToast.getTextOfLatestToast()));
        set(join, R.id.join_mailnum_input, wrongCode(TestControl.lastBodyTo(server, MAIL)));
        // The wrong code is refused by the server, and the code-entry tab stays visible.
        join.findViewById(R.id.join_mailnum_confirm).performClick();
        TestSupport.waitFor(() -> "인증번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, join.findViewById(R.id.join_mailnum_tab).getVisibility());
        // Clears the toasts so the wait below sees the join's own refusal, not the confirm's.
        ShadowToast.reset();
        join.findViewById(R.id.join_join_btn).performClick();
        TestSupport.waitFor(() -> "인증번호가 일치하지 않습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // No screen opened and the backend stored no password, so no member was made.
        assertNull(shadowOf(join).getNextStartedActivity());
        assertNull(TestControl.passwordOf(server, "newbie"));
    }

    /**
     * Returns a six-digit code that differs from the mailed one: "000000", or "000001" when the
     * mail holds "000000"; for example, a mailed 123456 gives 000000.
     */
    private static String wrongCode(String mail) {
        Matcher m = Pattern.compile("\\d{6}").matcher(mail);
        assertTrue(m.find());
        return m.group().equals("000000") ? "000001" : "000000";
    }

    /**
     * True once TermViewAct shows the first term's title and content beginning with "제1조", meaning
     * the server's text reached the screen.
     */
    private static boolean shows(TermViewAct term) {
        return term.getString(R.string.join_agree_term_text01).equals(((TextView) term.findViewById(R.id.term_view_title_text)).getText().toString())
                && ((TextView) term.findViewById(R.id.term_view_content)).getText().toString().startsWith("제1조");
    }

    /**
     * Only sets the fields; no check or request runs until a button is clicked.
     */
    private static void fill(JoinAct join, String id, String pw, String pwc, String name, String mail, String phone, String messengerId) {
        set(join, R.id.join_id_input, id);
        set(join, R.id.join_pw_input, pw);
        set(join, R.id.join_pwc_input, pwc);
        set(join, R.id.join_name_input, name);
        set(join, R.id.join_mail_input, mail);
        set(join, R.id.join_phone_input, phone);
        set(join, R.id.join_messengerid_input, messengerId);
    }

    private static void set(JoinAct join, int id, String text) {
        ((EditText) join.findViewById(id)).setText(text);
    }
}
