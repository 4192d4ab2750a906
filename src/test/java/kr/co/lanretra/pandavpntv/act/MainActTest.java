/*
 * Tests MainAct under Robolectric after a real login against a backend started for each test.
 * openMain logs the tester in, optionally marks the account paid, and waits until MainAct has
 * cached member_info. After each test, stop() halts MainAct's timer and resetProcessState clears
 * the static VPN and cache state, which lives on across tests in the same JVM. The cases are tab
 * and Back handling, the drawer buttons, the member info and the logged-out reply, the lifetime of
 * the state broadcast receiver, VPN consent for a stealth OpenVPN server, and the five-minute
 * traffic report over strongSwan with its three replies.
 */
package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;

import de.blinkt.openvpn.core.OpenVPNService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.LocalDateTime;

import backend.BackendServer;
import backend.TestControl;
import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.dialog.ConsultingDialog;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.frag.AccountFrag;
import kr.co.lanretra.pandavpntv.frag.AlarmFrag;
import kr.co.lanretra.pandavpntv.frag.ChinapassFrag;
import kr.co.lanretra.pandavpntv.frag.HomeFrag;
import kr.co.lanretra.pandavpntv.frag.PaymentFrag;
import kr.co.lanretra.pandavpntv.server.data.MemberData;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;
import kr.co.lanretra.pandavpntv.util.ParameterManager;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/** MainAct: the tabs, back, the drawer's consulting and settings buttons, and the member info. */
@RunWith(RobolectricTestRunner.class)
public class MainActTest {
    private BackendServer server;
    /**
     * Set by each test so stop() can stop its timer; stays null if a test fails before opening
     * MainAct.
     */
    private MainAct main;

    @Before
    public void start() throws Exception {
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        if (main != null) main.stopTimer();
        resetProcessState();
        server.stop();
    }

    /** The state a fresh process starts with (these statics outlive one test in the same JVM). */
    public static void resetProcessState() {
        // Removes the cached member info and app package list from the shared ParameterManager.
        ParameterManager.getInstance().eraise("member_info");
        ParameterManager.getInstance().eraise("app_package_list");
        // Puts the app's, strongSwan's and OpenVPN's static connection state back to disabled.
        App.selectedServer = null;
        App.vpnStatus = "DISABLED";
        org.strongswan.android.logic.VpnStateService.mState = org.strongswan.android.logic.VpnStateService.State.DISABLED;
        OpenVPNService.setDefaultStatus();
    }

    /** Logs the tester in (paid until a year from now when asked) and opens MainAct with its member info loaded. */
    public static MainAct openMain(BackendServer server, boolean paid) {
        // Sets the expiry to a year from now, so the paid-period checks pass.
        if (paid) TestControl.markPaid(server, "tester", LocalDateTime.now().plusYears(1));
        Intent intent = TestSupport.login(server, "tester", "test1234");
        MainAct main = Robolectric.buildActivity(MainAct.class, intent).setup().get();
        // member_info is filled by MainAct's own request after setup, so the test waits for it.
        TestSupport.waitFor(() -> ParameterManager.getInstance().getParameter("member_info") != null);
        return main;
    }

    /**
     * Returns the fragment currently in main_layout after one waitFor pass.
     */
    private Fragment shown() {
        TestSupport.waitFor(() -> true);
        return main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
    }

    @Test
    public void tabsSwapFragmentsAndBackReturnsThenAsksTwiceToExit() {
        main = openMain(server, false);
        assertTrue(shown() instanceof HomeFrag);
        assertTrue(main.findViewById(R.id.main_menu_01).isSelected());

        main.findViewById(R.id.main_menu_02).performClick();
        assertTrue(shown() instanceof AccountFrag);
        // Stored as 3 before the alarm tab opens; opening it writes 0, and reading with a default
        // of 5 shows that a real 0 was stored.
        PrefsharedManager.setInt(main, "alarm_count", 3, null);
        main.findViewById(R.id.main_menu_03).performClick();
        assertTrue(shown() instanceof AlarmFrag);
        assertEquals(0, PrefsharedManager.getInt(main, "alarm_count", 5, null));
        main.findViewById(R.id.main_menu_04).performClick();
        assertTrue(shown() instanceof PaymentFrag);
        main.findViewById(R.id.main_menu_05).performClick();
        assertTrue(shown() instanceof ChinapassFrag);
        assertTrue(main.findViewById(R.id.main_menu_05).isSelected());

        // Back goes to the previous tab and moves the selected state with it.
        main.onBackPressed();
        assertTrue(shown() instanceof PaymentFrag);
        assertTrue(main.findViewById(R.id.main_menu_04).isSelected());
        assertFalse(main.findViewById(R.id.main_menu_05).isSelected());

        main.findViewById(R.id.main_menu_01).performClick();
        assertTrue(shown() instanceof HomeFrag);
        // On the home tab, the first Back only shows a warning toast; the second finishes the
        // activity.
        main.onBackPressed();
        assertEquals("뒤로 버튼을 한번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }

    @Test
    public void drawerConsultingAndSettingsOpenTheirScreens() {
        main = openMain(server, false);
        main.findViewById(R.id.main_drawer_consulting).performClick();
        // The drawer's consulting button starts ConsultingDialog as an activity.
        assertEquals(ConsultingDialog.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.main_setting_btn).performClick();
        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingAct.class.getName(), setting.getComponent().getClassName());
        // The version extra is the string "false", not a boolean.
        assertEquals("false", setting.getStringExtra("version"));
    }

    @Test
    public void memberInfoIsKeptAndALoggedOutReplyReturnsToLogin() {
        main = openMain(server, false);
        MemberData member = (MemberData) ParameterManager.getInstance().getParameter("member_info");
        // The all-zero expiry marks an unpaid member.
        assertEquals("0000-00-00 00:00:00", member.getM_expire_datetime());
        assertEquals("테스터", PrefsharedManager.getString(main, "member_name", null, null));
        assertEquals("test1234", PrefsharedManager.getString(main, "member_pass", null, null));

        // The server no longer knows this session.
        PrefsharedManager.setString(main, "member_idx", "999", null);
        // The home tab makes a request with the index the server does not know; that reply clears
        // member_pass, shows the logout toast and starts LoginAct.
        main.findViewById(R.id.main_menu_01).performClick();
        TestSupport.waitFor(() -> PrefsharedManager.getString(main, "member_pass", null, null) == null);
        assertEquals(main.getString(R.string.toast_logout_message), ShadowToast.getTextOfLatestToast());
        Intent login = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
    }

    @Test
    public void stateReceiverHearsEachBroadcastOnceAndNoneAfterDestroy() {
        // The controller is only built, not set up, so the receiver can be swapped before the
        // activity's lifecycle registers it.
        ActivityController<MainAct> screen = Robolectric.buildActivity(MainAct.class, TestSupport.login(server, "tester", "test1234"));
        int[] heard = {0};
        screen.get().mMessageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                heard[0]++;
            }
        };
        // The pause/resume cycle must leave exactly one registration, so one broadcast counts
        // once.
        main = screen.setup().pause().resume().get();
        LocalBroadcastManager broadcasts = LocalBroadcastManager.getInstance(main);
        // sendBroadcastSync delivers before it returns, so the count can be checked right away.
        broadcasts.sendBroadcastSync(new Intent("server_state").putExtra("message", "DISABLED"));
        assertEquals(1, heard[0]);
        screen.pause().stop().destroy();
        // After destroy the receiver is unregistered, so the count stays at 1.
        broadcasts.sendBroadcastSync(new Intent("server_state").putExtra("message", "DISABLED"));
        assertEquals(1, heard[0]);
    }

    @Test
    public void stealthStartAsksForTheVpnConsentAndStartsOnceGiven() {
        main = openMain(server, false);
        // A ServerData with a name and a config text whose remote line names the host and port.
        ServerListData.ServerData stealth = new Gson().fromJson("{\"s_server_name\":\"KR STEALTH 01\","
                + "\"s_server_key\":\"client\\nremote kr1.vpn.example 500\\n\"}", ServerListData.ServerData.class);
        App.selectedServer = stealth;
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        // A non-null prepare result means VpnService.prepare asks for user consent.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        main.prepareOpenVpn(stealth);
        ShadowActivity.IntentForResult consent = shadowOf(main).getNextStartedActivityForResult();
        assertNotNull(consent);
        // Cleared before returning RESULT_OK, so the next prepare reports that consent is already
        // given.
        ShadowVpnService.setPrepareResult(null);
        shadowOf(main).receiveResult(consent.intent, Activity.RESULT_OK, null);
        TestSupport.waitFor(() -> "CONNECTED".equals(OpenVPNService.getStatus()));
    }

    /**
     * Drains started activities and returns true on the first DISCONNECT action; entries before it
     * are consumed.
     */
    private boolean startedDisconnect() {
        Intent next;
        while ((next = shadowOf(main).getNextStartedActivity()) != null) {
            if ("org.strongswan.android.action.DISCONNECT".equals(next.getAction())) return true;
        }
        return false;
    }

    /** Runs the connection timer from 5 min 0.5 s of connection, so its first tick (1 s on) falls on 5:01. */
    private void reachFiveMinutes() {
        // 300500 ms is 5 min 0.5 s; the first tick one second later lands at 301.5 s, which is
        // 5:01.
        PrefsharedManager.setLong(main, "member_connecttime", System.currentTimeMillis() - 300500, null);
        main.onTimer();
    }

    @Test
    public void trafficReportEveryFiveMinutesDisconnectsWhenRefused() {
        // No consent dialog is needed for the connection below.
        ShadowVpnService.setPrepareResult(null);
        // A device has moved some bytes since boot (the timer runs only from a known count).
        org.robolectric.shadows.ShadowTrafficStats.setTotalRxBytes(5000000);
        // Paid, so the report is accepted.
        main = openMain(server, true);
        // Lets the main looper run 2 s of queued work after opening.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // While disconnected, this button starts a strongSwan START_PROFILE intent.
        main.findViewById(R.id.home_vpn_disconnect).performClick();
        Intent[] start = new Intent[1];
        TestSupport.waitFor(() -> (start[0] = shadowOf(main).getNextStartedActivity()) != null
                && "org.strongswan.android.action.START_PROFILE".equals(start[0].getAction()));
        // Building VpnProfileControlActivity from that intent drives the connection until
        // App.vpnStatus is CONNECTED.
        Robolectric.buildActivity(org.strongswan.android.ui.VpnProfileControlActivity.class, start[0]).setup();
        TestSupport.waitFor(() -> "CONNECTED".equals(App.vpnStatus));

        // Paid: the report is taken and the tunnel stays.
        reachFiveMinutes();
        // Gives the tick and the report's reply time to finish.
        TestSupport.runFor(2500);
        assertFalse(startedDisconnect());

        // N: the paid period is over, so the app disconnects.
        TestControl.markPaid(server, "tester", LocalDateTime.now().minusDays(1));
        // An expiry of yesterday makes the report reply "N".
        reachFiveMinutes();
        TestSupport.waitFor(this::startedDisconnect);

        // T: the server knows no session of this device; the app disconnects and, 1.5 s on, forgets the member
        // and quits the process, which this test does not let happen (the clock is not moved on).
        PrefsharedManager.setString(main, "member_idx", "999", null);
        // An index the server does not know makes the report reply "T".
        reachFiveMinutes();
        TestSupport.waitFor(this::startedDisconnect);
        // member_id is still stored, because the 1.5 s delay before the member is forgotten has
        // not run.
        assertEquals("tester", PrefsharedManager.getString(main, "member_id", null, null));
    }
}
