package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import backend.BackendServer;
import backend.TestControl;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;

/** Account find: the id by e-mail, and a temporary password mailed when id, phone and e-mail match. */
@RunWith(RobolectricTestRunner.class)
public class AccountFindTest {
    private BackendServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void idIsFoundByEmail() {
        AccountFindAct act = Robolectric.buildActivity(AccountFindAct.class).setup().get();
        set(act, R.id.accountfind_mail_input, "tester@mail");
        act.findViewById(R.id.accountfind_id_btn).performClick();
        // Asserted right after the click with no wait, so the malformed address is turned down by
        // the screen itself, without waiting on the server.
        assertEquals(ctx.getString(R.string.toast_join_mail_regxfail), ShadowToast.getTextOfLatestToast());

        set(act, R.id.accountfind_mail_input, "tester@mail.example");
        act.findViewById(R.id.accountfind_id_btn).performClick();
        View tab = act.findViewById(R.id.accountfind_id_result_tab);
        // The result tab only appears once the reply lands, so the test waits on its visibility
        // rather than on a toast.
        TestSupport.waitFor(() -> tab.getVisibility() == View.VISIBLE);
        assertEquals("tester", ((TextView) act.findViewById(R.id.accountfind_id_result)).getText().toString());

        set(act, R.id.accountfind_mail_input, "nobody@mail.example");
        act.findViewById(R.id.accountfind_id_btn).performClick();
        // An unknown address hides the result tab left open by the previous lookup and shows the
        // no-match toast.
        TestSupport.waitFor(() -> tab.getVisibility() == View.GONE);
        assertEquals("일치하는 회원정보가 없습니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void matchingDetailsMailANewPassword() {
        AccountFindAct act = Robolectric.buildActivity(AccountFindAct.class).setup().get();
        set(act, R.id.accountfind_id_input, "tester");
        set(act, R.id.accountfind_hp_input, "010-1111-2222");
        set(act, R.id.accountfind_pwmail_input, "tester@mail.example");
        act.findViewById(R.id.accountfind_pw_btn).performClick();
        // A wrong phone number with a real id and e-mail is refused, and the stored password stays
        // as seeded.
        TestSupport.waitFor(() -> "일치하는 회원정보가 없습니다.".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("test1234", TestControl.passwordOf(server, "tester"));

        set(act, R.id.accountfind_hp_input, "010-1234-5678");
        act.findViewById(R.id.accountfind_pw_btn).performClick();
        String mailed = ctx.getString(R.string.account_find_pwmail_text);
        TestSupport.waitFor(() -> mailed.equals(ShadowToast.getTextOfLatestToast()));
        String password = TestControl.passwordOf(server, "tester");
        // The reset replaces the stored password and mails the new one, which is found in the last
        // body sent to that address.
        assertTrue(!"test1234".equals(password));
        assertTrue(TestControl.lastBodyTo(server, "tester@mail.example").contains(password));
    }

    /**
     * Replaces the field's whole text, so each click sends only the value set last.
     */
    private static void set(AccountFindAct act, int id, String text) {
        ((EditText) act.findViewById(id)).setText(text);
    }
}
