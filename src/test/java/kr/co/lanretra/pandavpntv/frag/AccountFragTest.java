/*
 * Drives the account tab of a logged-in MainAct against a backend server and checks what each
 * sub-tab shows and what it writes back. Every test starts from the same setup: a fresh server, a
 * login as tester, and a tap on the second main menu item. Setup then waits until the nickname and
 * the empty payment list have appeared. Tests change server state through form posts to
 * control.siso sent as the member, or through TestControl, then reopen a sub-tab and wait for the
 * screen to catch up.
 */
package kr.co.lanretra.pandavpntv.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.URLEncoder;
import java.time.LocalDateTime;

import backend.BackendServer;
import backend.TestControl;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.act.MainAct;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/** The account tab of MainAct: member info, payment history, profile, periodic payment, password change, logout. */
@RunWith(RobolectricTestRunner.class)
public class AccountFragTest {
    private BackendServer server;
    private MainAct main;

    @Before
    public void openAccountTab() throws Exception {
        server = TestSupport.startServer();
        // The intent from TestSupport.login is handed to MainAct, so the screen opens already
        // logged in as tester.
        main = Robolectric.buildActivity(MainAct.class, TestSupport.login(server, "tester", "test1234")).setup().get();
        main.findViewById(R.id.main_menu_02).performClick();
        // The view lookup is null until the account fragment is inflated. The nickname shows that
        // member info has arrived, and the visible no-list view shows that the empty payment list
        // has loaded.
        TestSupport.waitFor(() -> main.findViewById(R.id.account_nickname) != null
                && "테스터".contentEquals(text(R.id.account_nickname))
                && main.findViewById(R.id.account_paymentlist_nolist).getVisibility() == View.VISIBLE);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void unpaidMemberThenPaidMemberWithHistory() throws Exception {
        // With no paid plan, the end date and the plan show a dash.
        assertEquals("종료일 -", text(R.id.account_expiredate));
        assertEquals("-", text(R.id.account_plan));
        assertEquals(View.GONE, main.findViewById(R.id.account_paymentlist_list).getVisibility());
        // The empty payment list also raises this toast during setup.
        assertEquals("결제 내역이 없습니다.", ShadowToast.getTextOfLatestToast());

        // An operator confirms a bank transfer: only test code makes an order and a member paid.
        String reply = post("dbControl=setMobilePaymentRegi&itemidx=1&p_store_type=ACCOUNT&p_purchasePrice=9900&p_status=W"
                + "&p_purchasetime=2024-03-05+10:00:00&p_user_name=" + URLEncoder.encode("홍길동", "UTF-8"));
        // The server's JSON reply carries "Y" on success.
        assertTrue(reply, reply.contains("\"Y\""));
        // The extra hour keeps the remaining time above ten whole days while the test runs, so the
        // D-10 check below does not hang on timing.
        TestControl.markPaid(server, "tester", LocalDateTime.now().plusDays(10).plusHours(1));

        // account_menu02 opens the payment history sub-tab and reloads the list.
        main.findViewById(R.id.account_menu02).performClick();
        RecyclerView list = main.findViewById(R.id.account_paymentlist_list);
        // Waits for exactly one row: the order posted above.
        TestSupport.waitFor(() -> list.getVisibility() == View.VISIBLE && list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("1개월 1대", ((TextView) row.findViewById(R.id.paymentlist_item_name)).getText().toString());
        assertEquals("[결제완료]", ((TextView) row.findViewById(R.id.paymentlist_item_status)).getText().toString());
        assertEquals("무통장입금", ((TextView) row.findViewById(R.id.paymentlist_pay_type)).getText().toString());
        // 9900 is shown with a thousands separator and the won suffix.
        assertEquals("9,900원", ((TextView) row.findViewById(R.id.paymentlist_price)).getText().toString());
        // Only the date part of p_purchasetime, 2024-03-05 10:00:00, is shown.
        assertEquals("2024-03-05", ((TextView) row.findViewById(R.id.paymentlist_date)).getText().toString());

        // The profile tab reloads the member: the plan bought, its end and the days left.
        main.findViewById(R.id.account_menu01).performClick();
        TestSupport.waitFor(() -> "1개월 1대".contentEquals(text(R.id.account_plan)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.account_profile_tab).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.account_paymentlist_tab).getVisibility());
        // The header end date carries minutes, in the form 종료일 YYYY-MM-DD HH:MM.
        assertTrue(text(R.id.account_expiredate), text(R.id.account_expiredate).matches("종료일 \\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        assertEquals("D-10", text(R.id.profile_expireday));
        assertEquals("1개월 1대", text(R.id.profile_item));
        // The header and the profile show the same end date, the header adding the 종료일 prefix.
        assertEquals(text(R.id.account_expiredate), "종료일 " + text(R.id.profile_expiredate));
    }

    @Test
    public void profilePhoneAndPeriodicPaymentAreSaved() throws Exception {
        // The tab shows the member as read; read again, the toggle shows the setting the server now holds.
        TestSupport.waitFor(() -> "tester".contentEquals(text(R.id.profile_id)));
        // Periodic payment is turned on at the server directly, so the profile sub-tab has to read
        // it back.
        assertTrue(post("dbControl=setMobilePeriodicEdit&m_periodic_pay=Y").contains("\"Y\""));
        main.findViewById(R.id.account_menu01).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.account_profile_tab).getVisibility());
        // The toggle updates only after the member reload answers, hence the wait.
        TestSupport.waitFor(() -> main.findViewById(R.id.account_periodic_status).isSelected());
        assertEquals("테스터", text(R.id.profile_name));
        assertEquals("01012345678", text(R.id.profile_phone));
        assertEquals("tester@mail.example", text(R.id.profile_mail));
        assertEquals("-", text(R.id.profile_item));
        assertEquals("-", text(R.id.profile_expiredate));
        // The apply button stays unselected until a field differs from the loaded member.
        assertFalse(main.findViewById(R.id.account_profile_apply_btn).isSelected());
        ((EditText) main.findViewById(R.id.profile_phone)).setText("010-5555-6666");
        assertTrue(main.findViewById(R.id.account_profile_apply_btn).isSelected());
        main.findViewById(R.id.account_profile_apply_btn).performClick();
        TestSupport.waitFor(() -> "회원 정보가 수정되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // The server stores the phone without dashes: 010-5555-6666 becomes 01055556666.
        assertTrue(myInfo().contains("\"m_hp\":\"01055556666\""));

        main.findViewById(R.id.account_menu03).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.account_periodic_tab).getVisibility());
        assertEquals("정기결제 사용 중", text(R.id.account_periodic_status));
        // Each tap changes the label at once, while the server value changes later, so the server
        // is polled after each tap.
        main.findViewById(R.id.account_periodic_status).performClick();
        assertEquals("정기결제 사용 안 함", text(R.id.account_periodic_status));
        TestSupport.waitFor(() -> myInfo().contains("\"m_periodic_pay\":\"N\""));
        main.findViewById(R.id.account_periodic_status).performClick();
        assertTrue(main.findViewById(R.id.account_periodic_status).isSelected());
        assertEquals("정기결제 사용 중", text(R.id.account_periodic_status));
        TestSupport.waitFor(() -> myInfo().contains("\"m_periodic_pay\":\"Y\""));
    }

    @Test
    public void passwordChangePassesItsThreeChecks() {
        main.findViewById(R.id.account_menu04).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.account_passchange_tab).getVisibility());
        View apply = main.findViewById(R.id.account_passchange_apply_btn);

        // The three checks run in this order: the current password must match, the new one must
        // not contain special characters (a space counts), and the confirmation must match.
        setPasswords("wrong", "new1234", "new1234");
        apply.performClick();
        assertEquals("현재 비밀번호가 일치하지 않습니다.", ShadowToast.getTextOfLatestToast());
        setPasswords("test1234", "new 1234", "new 1234");
        apply.performClick();
        assertEquals("비밀번호는 특수문자를 입력할 수 없습니다.", ShadowToast.getTextOfLatestToast());
        setPasswords("test1234", "new1234", "new4321");
        apply.performClick();
        assertEquals("새 비밀번호와 비밀번호 확인이 일치하지 않습니다.", ShadowToast.getTextOfLatestToast());
        // None of the rejected attempts reached the server.
        assertEquals("test1234", TestControl.passwordOf(server, "tester"));

        // An empty confirmation keeps the apply button unselected.
        setPasswords("test1234", "new1234", "");
        assertFalse(apply.isSelected());
        setPasswords("test1234", "new1234", "new1234");
        apply.performClick();
        TestSupport.waitFor(() -> "new1234".equals(TestControl.passwordOf(server, "tester")));
        TestSupport.waitFor(() -> "비밀번호가 변경되었습니다.".equals(ShadowToast.getTextOfLatestToast()));
        // After a successful change the stored login password is updated too, so a later automatic
        // login keeps working.
        assertEquals("new1234", PrefsharedManager.getString(main, "member_pass", null, null));
        // The form is cleared after success.
        assertEquals("", text(R.id.account_passchange_cpw));
        assertFalse(apply.isSelected());
    }

    @Test
    public void logoutEndsTheSessionAndOpensLogin() throws Exception {
        // The member index is read before logout because logout clears it from preferences.
        String idx = PrefsharedManager.getString(main, "member_idx", null, null);
        main.findViewById(R.id.account_logout).performClick();
        Intent[] next = new Intent[1];
        // A one-element array carries the intent out of the lambda. Started activities that are
        // not LoginAct are taken off the queue and skipped.
        TestSupport.waitFor(() -> (next[0] = shadowOf(main).getNextStartedActivity()) != null
                && next[0].getComponent().getClassName().endsWith(".LoginAct"));
        assertTrue(main.isFinishing());
        assertNull(PrefsharedManager.getString(main, "member_idx", null, null));
        assertNull(PrefsharedManager.getString(main, "member_pass", null, null));
        // The server has closed the session: the member's info is refused.
        assertTrue(post("dbControl=setMyinfo&m_idx=" + idx + "&imei=" + BaseFrag.getDeviceId(main)).contains("\"N\""));
    }

    private String text(int id) {
        // Reads the current text of a TextView on the main screen.
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Fills the current, new and confirmation password fields; each setText re-runs the form's
     * checks.
     */
    private void setPasswords(String cpw, String pw, String pwc) {
        ((EditText) main.findViewById(R.id.account_passchange_cpw)).setText(cpw);
        ((EditText) main.findViewById(R.id.account_passchange_pw)).setText(pw);
        ((EditText) main.findViewById(R.id.account_passchange_pwc)).setText(pwc);
    }

    private String myInfo() {
        try {
            // The checked exception is turned into an AssertionError so the call can run inside
            // waitFor lambdas.
            return post("dbControl=setMyinfo&imei=" + BaseFrag.getDeviceId(main));
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Posts a form to the stand-in server as the logged-in member (m_idx added when absent). */
    private String post(String form) throws Exception {
        // m_idx is appended only when absent, which lets the logout test pass the index it saved
        // before preferences were cleared.
        if (!form.contains("m_idx=")) {
            form += "&m_idx=" + PrefsharedManager.getString(main, "member_idx", null, null);
        }
        // Every form goes to the single control.siso endpoint, which picks its action from
        // dbControl.
        return TestSupport.post(server.baseUrl() + "/lib/control.siso", form);
    }
}
