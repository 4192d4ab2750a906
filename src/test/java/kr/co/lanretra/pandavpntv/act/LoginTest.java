/*
 * Tests the login screen under Robolectric against a backend started for each test. The screen's
 * result is checked through preferences, toasts and started intents. Server state is set up or
 * inspected by posting straight to ParamaterConstart.API_ADDRESS: logging other devices in to
 * reach the device limit, asking for a device's state, or registering WireGuard keys. The cases
 * are a normal login, a wrong password, the device limit and its logout-all screen, the input
 * checks, the saved-id toggle, auto-login, the navigation buttons, and the consulting link. The
 * last test points API_ADDRESS at a local HttpServer that answers with an empty list.
 */
package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.net.InetSocketAddress;
import java.net.URLEncoder;

import com.sun.net.httpserver.HttpServer;

import backend.BackendServer;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.frag.HomeFrag;
import kr.co.lanretra.pandavpntv.server.ParamaterConstart;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/** The login screen against the stand-in backend: Y, N, T, the input checks, the id-save toggle, auto-login, consulting. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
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
    public void loginOpensMainOnHomeWithTheServersWireGuardAddressAndAlarmCount() throws Exception {
        // Items dated after this time count toward alarm_count at login.
        PrefsharedManager.setString(ctx, "alarm_check_time", "2020-06-01 10:00:00", null);
        // TestSupport.login returns the intent that MainAct is built with below.
        Intent main = TestSupport.login(server, "tester", "test1234");

        assertEquals("1", pref("member_idx"));
        assertEquals("tester", pref("member_id"));
        assertEquals("test1234", pref("member_pass"));
        // Only presence is checked here; the value is compared with the server's below.
        assertNotNull(pref("md_idx"));
        // The server kept the client's keys and gave the device an address: a new login of this device returns them.
        JSONObject again = new JSONObject(TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=setNewMobileLogin&m_id=tester&m_pass=test1234&imei=" + BaseAct.getDeviceId(ctx)));
        // The device's tunnel address comes from the 10.7.0. range.
        assertTrue(pref("member_ip").startsWith("10.7.0."));
        // A second login from the same device id returns the same address and keys, so the values
        // saved in preferences must match them.
        assertEquals(again.getString("WG_IP"), pref("member_ip"));
        assertEquals(again.getString("WG_PRIVATEKEY"), pref("member_prikey"));
        assertEquals(again.getString("WG_PUBLICKEY"), pref("member_pubkey"));
        assertEquals(pref("md_idx"), again.getJSONObject("data").getString("md_idx"));
        // Notices of 06-05 and 06-01 and the member's own inquiry of 06-06 are new since 06-01 10:00; 05-20's is not.
        assertEquals(3, PrefsharedManager.getInt(ctx, "alarm_count", 0, null));

        // MainAct built from the login's intent opens HomeFrag in main_layout.
        MainAct act = Robolectric.buildActivity(MainAct.class, main).setup().get();
        Fragment shown = act.getSupportFragmentManager().findFragmentById(R.id.main_layout);
        assertTrue(shown instanceof HomeFrag);
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginAct login = TestSupport.openLogin(server);
        type(login, "tester", "wrong");
        login.findViewById(R.id.login_login_btn).performClick();
        // The reply arrives asynchronously, so the test waits for any toast before comparing it.
        TestSupport.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("아이디 또는 비밀번호가 일치하지 않습니다.", ShadowToast.getTextOfLatestToast());
        // No screen opens and nothing is saved.
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(pref("member_idx"));
    }

    @Test
    public void deviceLimitOpensDeviceLogoutWhichLogsOutEveryDevice() throws Exception {
        // The member's two allowed devices are already logged in elsewhere.
        TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=setNewMobileLogin&m_id=tester&m_pass=test1234&imei=other-1");
        // With the member's two devices already logged in from other ids, this device is over the
        // limit.
        TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=setNewMobileLogin&m_id=tester&m_pass=test1234&imei=other-2");
        LoginAct login = TestSupport.openLogin(server);
        type(login, "tester", "test1234");
        login.findViewById(R.id.login_login_btn).performClick();
        ShadowActivity shadow = shadowOf(login);
        ShadowActivity.IntentForResult[] asked = new ShadowActivity.IntentForResult[1];
        // Over the limit, the login starts DeviceLogoutAct for a result and does not save
        // member_idx.
        TestSupport.waitFor(() -> (asked[0] = shadow.getNextStartedActivityForResult()) != null);
        assertEquals(DeviceLogoutAct.class.getName(), asked[0].intent.getComponent().getClassName());
        assertNull(pref("member_idx"));

        DeviceLogoutAct logout = Robolectric.buildActivity(DeviceLogoutAct.class, asked[0].intent).setup().get();
        // The logout button sets RESULT_OK; receiveResult hands it back to the login screen as if
        // DeviceLogoutAct had returned.
        logout.findViewById(R.id.device_logout_logout_btn).performClick();
        ShadowActivity ls = shadowOf(logout);
        assertEquals(Activity.RESULT_OK, ls.getResultCode());
        shadow.receiveResult(asked[0].intent, ls.getResultCode(), ls.getResultIntent());
        String done = ctx.getString(R.string.toast_device_all_logout_message);
        TestSupport.waitFor(() -> done.equals(ShadowToast.getTextOfLatestToast()));
        // setDeviceState answers "N" for both other devices, so both are logged out.
        assertEquals("N", new JSONObject(TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=setDeviceState&m_imei=other-1")).getString("result"));
        assertEquals("N", new JSONObject(TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=setDeviceState&m_imei=other-2")).getString("result"));

        // The same login now succeeds because the device count is back under the limit.
        login.findViewById(R.id.login_login_btn).performClick();
        // The started-activity log still holds the DeviceLogoutAct intent: wait for MainAct itself.
        TestSupport.waitFor(() -> {
            // Each poll takes one entry off the queue, so the DeviceLogoutAct intent is dropped on
            // the way.
            Intent next = shadow.getNextStartedActivity();
            return next != null && MainAct.class.getName().equals(next.getComponent().getClassName());
        });
        assertEquals("1", pref("member_idx"));
    }

    @Test
    public void shortIdOrEmptyPasswordIsRefusedBeforeAnyRequest() {
        LoginAct login = TestSupport.openLogin(server);
        // A one-character id is refused before the password is looked at.
        type(login, "t", "test1234");
        login.findViewById(R.id.login_login_btn).performClick();
        assertEquals(ctx.getString(R.string.toast_login_id_fail), ShadowToast.getTextOfLatestToast());
        type(login, "tester", "");
        login.findViewById(R.id.login_login_btn).performClick();
        // A valid id with an empty password reaches the password check.
        assertEquals(ctx.getString(R.string.toast_login_pw_fail), ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> true);
        assertNull(shadowOf(login).getNextStartedActivity());
    }

    @Test
    public void savedIdFillsTheFieldOnlyWhileTheToggleIsOn() {
        LoginAct login = TestSupport.openLogin(server);
        // Switches id-saving on; the toggle shows this through its selected state.
        login.findViewById(R.id.login_id_save).performClick();
        assertTrue(login.findViewById(R.id.login_id_save).isSelected());
        PrefsharedManager.setString(ctx, "member_id", "tester", null);
        // A new login screen fills the id field from member_id while the toggle is on.
        assertEquals("tester", idField(TestSupport.openLogin(server)));

        LoginAct second = TestSupport.openLogin(server);
        second.findViewById(R.id.login_id_save).performClick();
        // Read with a default of true, so false shows that the switch-off was actually stored.
        assertEquals(false, PrefsharedManager.getBoolean(ctx, "member_id_save", true, null));
        // The saved member_id is still in preferences, but with the toggle off the field stays
        // empty.
        assertEquals("", idField(TestSupport.openLogin(server)));
    }

    @Test
    public void savedCredentialsLogInAtStartWhenAutoLoginIsOn() throws Exception {
        PrefsharedManager.setString(ctx, "member_id", "tester", null);
        PrefsharedManager.setString(ctx, "member_pass", "test1234", null);
        PrefsharedManager.setBoolean(ctx, "auto_login", false, null);
        LoginAct off = TestSupport.openLogin(server);
        // With auto_login off, 1.5 s pass and no screen is started, even though the credentials
        // are saved.
        TestSupport.runFor(1500);
        assertNull(shadowOf(off).getNextStartedActivity());

        // This device already gave the server its WireGuard keys: the login hands them back and no new pair is made.
        String device = BaseAct.getDeviceId(ctx), pri = key(1), pub = key(2);
        // Logs this device in on the server, then registers the two keys for it with setMobileWG;
        // the reply's data holds the address it was given.
        TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=setNewMobileLogin&m_id=tester&m_pass=test1234&imei=" + device);
        // The keys are URL-encoded because their Base64 text ends in '=' padding, which a form
        // body would otherwise split on.
        JSONObject wg = new JSONObject(TestSupport.post(ParamaterConstart.API_ADDRESS, "dbControl=setMobileWG&uniq=" + device
                + "&privatekey=" + URLEncoder.encode(pri, "UTF-8") + "&publickey=" + URLEncoder.encode(pub, "UTF-8"))).getJSONObject("data");
        PrefsharedManager.setBoolean(ctx, "auto_login", true, null);
        LoginAct on = TestSupport.openLogin(server);
        ShadowActivity shadow = shadowOf(on);
        Intent[] next = new Intent[1];
        // Auto-login starts MainAct with no click at all.
        TestSupport.waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(MainAct.class.getName(), next[0].getComponent().getClassName());
        assertEquals("1", pref("member_idx"));
        // The address comes from setMobileWG's reply, and the keys are the ones registered there,
        // not a new pair.
        assertEquals(wg.getString("ip"), pref("member_ip"));
        assertEquals(pri, pref("member_prikey"));
        assertEquals(pub, pref("member_pubkey"));
    }

    @Test
    public void buttonsOpenSignUpAccountFindAndSettings() {
        LoginAct login = TestSupport.openLogin(server);
        // Parallel arrays: buttons[i] should open screens[i].
        int[] buttons = {R.id.login_join_btn, R.id.login_idpw_find_btn, R.id.login_setting_btn};
        Class<?>[] screens = {AgreeAct.class, AccountFindAct.class, SettingAct.class};
        for (int i = 0; i < buttons.length; i++) {
            login.findViewById(buttons[i]).performClick();
            assertEquals(screens[i].getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void consultingButtonOpensTheChatLinkInABrowser() {
        TestSupport.openLogin(server);
        // Opened again (the domain is known now), the screen loads the consulting info on resume.
        LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
        // Clicked again on each poll until the consulting info has loaded; peek leaves the intent
        // on the queue for the read below.
        TestSupport.waitFor(() -> {
            login.findViewById(R.id.login_consulting_btn).performClick();
            return shadowOf(login).peekNextStartedActivity() != null;
        });
        Intent browser = shadowOf(login).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser is opened on the chat link the backend returns.
        assertEquals("https://talk.example/help", browser.getDataString());
    }

    @Test
    public void emptyConsultingInfoLeavesTheButtonAskingToTryAgain() throws Exception {
        TestSupport.openLogin(server);
        // A server that answers the consulting info with an empty list.
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", exchange -> {
            byte[] body = "{\"result\":\"Y\",\"data\":[]}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        empty.start();
        try {
            // API_ADDRESS is a static that can be changed, so every request from the next screen
            // goes to this server.
            ParamaterConstart.API_ADDRESS = "http://127.0.0.1:" + empty.getAddress().getPort() + "/lib/control.siso";
            LoginAct login = Robolectric.buildActivity(LoginAct.class).setup().get();
            // Gives the request made on resume time to finish before the click.
            TestSupport.runFor(1500);
            login.findViewById(R.id.login_consulting_btn).performClick();
            // With no link loaded, the click shows the try-again toast and opens nothing.
            assertEquals("카카오톡 링크를 가져오지 못하였습니다. 조금있다가 다시 시도하여 주세요.", ShadowToast.getTextOfLatestToast());
            assertNull(shadowOf(login).getNextStartedActivity());
        } finally {
            // stop(0) shuts the server down at once, even if the test failed.
            empty.stop(0);
        }
    }

    /** A WireGuard key in Base64: 32 bytes, each of them fill. */
    private static String key(int fill) {
        // Thirty-two bytes give a Base64 text of 44 characters ending in one '='.
        byte[] b = new byte[32];
        java.util.Arrays.fill(b, (byte) fill);
        return java.util.Base64.getEncoder().encodeToString(b);
    }

    /**
     * Sets both fields; an empty string is passed through unchanged so the empty-password check
     * can be reached.
     */
    private static void type(LoginAct login, String id, String pw) {
        ((EditText) login.findViewById(R.id.login_id_input)).setText(id);
        ((EditText) login.findViewById(R.id.login_pw_input)).setText(pw);
    }

    private static String idField(LoginAct login) {
        return ((EditText) login.findViewById(R.id.login_id_input)).getText().toString();
    }

    /**
     * Returns null when the key was never saved.
     */
    private String pref(String key) {
        return PrefsharedManager.getString(ctx, key, null, null);
    }
}
