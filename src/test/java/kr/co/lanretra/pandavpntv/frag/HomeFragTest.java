/*
 * Robolectric tests that drive MainAct's home fragment against a local BackendServer, checking
 * both what the screen shows and the connection counts the server keeps, read through TestControl.
 * Each test logs in through MainActTest.openMain, opens the server list, then clicks protocol
 * tabs, rows and the connect views. The helpers read the RecyclerView only after forcing a layout
 * pass. Steps the system would normally do, such as VPN consent and launching strongSwan's control
 * activity, are completed by hand with shadows. A new server is started before each test; the
 * activity's timers, the process state and the server are torn down after it.
 */
package kr.co.lanretra.pandavpntv.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;
import backend.TestControl;
import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.act.MainAct;
import kr.co.lanretra.pandavpntv.act.MainActTest;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.DBHelper;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.Profile;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.ProfileManager;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/** HomeFrag: the server lists per protocol tab and, from the Home screen, connect and disconnect for each protocol. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragTest {
    /**
     * The backend of the current test; one test stops it and starts another on rewritten seed
     * data, so stop() stops whichever is current.
     */
    private BackendServer server;
    /**
     * Set by openHome; stop() checks for null in case a test ended before opening it.
     */
    private MainAct main;

    @Before
    public void start() throws Exception {
        // A fresh server per test, so the counts asserted below start from the seed each time.
        server = TestSupport.startServer();
    }

    @After
    public void stop() {
        if (main != null) {
            // Both timers are cancelled before resetProcessState runs; the IKEv2 one is reachable
            // only through the fragment now in main_layout, and only when that is a HomeFrag.
            main.stopTimer();
            Object shown = main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
            if (shown instanceof HomeFrag && ((HomeFrag) shown).ikev2Timer != null) ((HomeFrag) shown).ikev2Timer.cancel();
        }
        MainActTest.resetProcessState();
        server.stop();
    }

    // ---- helpers: what the screen shows ----

    static HomeFrag home(MainAct main) {
        // Runs pending main-looper work first, so committed fragment transactions are applied
        // before main_layout is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return (HomeFrag) main.getSupportFragmentManager().findFragmentById(R.id.main_layout);
    }

    /** The server names in the list, as laid out on a screen. */
    static List<String> rows(HomeFrag home) {
        // Without a measure and layout pass the RecyclerView has no child views; 1080 by 4000 px
        // is tall enough to bind every row of these short lists.
        RecyclerView list = home.binding.serverListRecomelist;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<String> names = new ArrayList<>();
        // Only bound children are read, so a row laid out past 4000 px would not appear in the
        // result.
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.server_list_name)).getText().toString());
        }
        return names;
    }

    static void waitRows(HomeFrag home, String... names) {
        // Compares order as well as content, so every waitRows also checks how the list is sorted.
        TestSupport.waitFor(() -> rows(home).equals(Arrays.asList(names)));
    }

    /**
     * Searches the current children without laying out again, so it relies on an earlier rows()
     * call, usually through waitRows.
     */
    static View row(HomeFrag home, String name) {
        RecyclerView list = home.binding.serverListRecomelist;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.server_list_name)).getText().toString().equals(name)) return row;
        }
        throw new AssertionError("no row " + name + " in " + rows(home));
    }

    /** A tap a person makes more than a second after the last one (the buttons ignore quicker taps). */
    static void tap(View view) {
        // Idling also runs anything the main looper has due in that window, such as posted UI
        // updates, before the click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        view.performClick();
    }

    static String text(MainAct main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * INVISIBLE and GONE both count as not shown.
     */
    static boolean shows(MainAct main, int id) {
        return main.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Every test starts here, so each one begins on the IKEv2 tab with its four seeded servers
     * listed in this order.
     */
    private HomeFrag openHome(boolean paid) {
        main = MainActTest.openMain(server, paid);
        HomeFrag home = home(main);
        home.binding.homeServerListBtn.performClick();
        waitRows(home, "KR 01", "KR 02", "4K 01", "YOUTUBE 01");
        // The STEALTH list for the IKEv2 fallback is fetched too, and kept sorted by load.
        TestSupport.waitFor(() -> PrefsharedManager.getLong(main, "stealth_time", null, null) != null);
        return home;
    }

    /**
     * On this screen home_vpn_disconnect is the view shown while idle and tapped to connect, and
     * home_vpn_connect is shown while connected and tapped to disconnect. Only the connected look
     * is waited for; the name, the hidden view and App.vpnStatus are then checked once.
     */
    private void waitConnected(String name) {
        TestSupport.waitFor(() -> shows(main, R.id.home_vpn_connect) && text(main, R.id.home_vpn_status).equals(main.getString(R.string.home_connect_text)));
        assertEquals(name, text(main, R.id.home_server_name));
        assertFalse(shows(main, R.id.home_vpn_disconnect));
        assertEquals("CONNECTED", App.vpnStatus);
    }

    /**
     * Idle also means the protocol tabs are back and the idle view's text is home_disconnect_text.
     */
    private void waitIdle() {
        TestSupport.waitFor(() -> shows(main, R.id.home_vpn_disconnect) && !shows(main, R.id.home_vpn_connect));
        assertEquals(main.getString(R.string.home_disconnect_text), text(main, R.id.home_vpn_disconnect_text));
        assertTrue(shows(main, R.id.home_connect_type_tab));
        assertEquals("DISABLED", App.vpnStatus);
    }

    /** Starts the strongSwan control activity the app asked for, as the system would. */
    private void runStrongSwan(String action) {
        // Discards other started activities, such as the login's, until one with the wanted
        // action; fails if the log runs out first.
        Intent next = shadowOf(main).getNextStartedActivity();
        while (next != null && !action.equals(next.getAction())) next = shadowOf(main).getNextStartedActivity();
        assertNotNull("no " + action, next);
        // Building and setting up the control activity with that intent stands in for the system
        // launching it, which is what makes strongSwan start or stop the profile.
        Robolectric.buildActivity(org.strongswan.android.ui.VpnProfileControlActivity.class, next).setup();
    }

    // ---- server lists ----

    @Test
    public void eachProtocolTabListsItsOwnServers() {
        // Unpaid is enough here, since only listing is tested.
        HomeFrag home = openHome(false);
        assertEquals("IKEV2 서버 리스트", text(main, R.id.home_server_list_title));

        // Each tab click loads that protocol's list; the STEALTH choice is also saved as
        // vpn_server_type.
        main.findViewById(R.id.main_server_stealth).performClick();
        waitRows(home, "US STEALTH 01", "KR STEALTH 01");
        assertEquals("stealth", PrefsharedManager.getString(main, "vpn_server_type", null, null));
        main.findViewById(R.id.main_server_ssr).performClick();
        waitRows(home, "SSR 01", "SSR 02");
        main.findViewById(R.id.main_server_wg).performClick();
        waitRows(home, "KR WG 01", "HK WG 01");
        assertTrue(main.findViewById(R.id.main_server_wg).isSelected());
        assertFalse(main.findViewById(R.id.main_server_ikev2).isSelected());
        // The two kept WireGuard recommendations match the two rows shown.
        assertEquals(2, PrefsharedManager.getWgRecommended(main).size());
    }

    @Test
    public void countryFilterNameSearchAndAThrottledRefresh() {
        HomeFrag home = openHome(false);
        Spinner countries = main.findViewById(R.id.home_serverlist_spinner);
        // A frame lays the spinner out, which reports its first selection (the one the screen ignores).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        // Index 1 narrows the list to the KR servers; index 0 shows every country again.
        countries.setSelection(1);
        waitRows(home, "KR 01", "KR 02");
        // The spinner reports the change twice: the second list must arrive before the search's.
        TestSupport.runFor(1500);

        ((EditText) main.findViewById(R.id.home_serverlist_textinput)).setText("02");
        // The search works within the current country filter: "02" with KR chosen leaves only KR
        // 02.
        main.findViewById(R.id.home_serverlist_searchbtn).performClick();
        waitRows(home, "KR 02");

        ((EditText) main.findViewById(R.id.home_serverlist_textinput)).setText("");
        // The text is cleared first, so going back to all countries is not narrowed by the old
        // search.
        countries.setSelection(0);
        waitRows(home, "KR 01", "KR 02", "4K 01", "YOUTUBE 01");
        // Seven idle seconds pass before the first refresh; the second follows with no time
        // passing and is the one refused, and the toast is reset between them so the refusal must
        // come from the second click.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        main.findViewById(R.id.main_serverlist_refresh).performClick();
        ShadowToast.reset();
        main.findViewById(R.id.main_serverlist_refresh).performClick();
        assertEquals("서버 목록 갱신은 1분에 한번씩만 가능합니다.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFreshCachedListIsShownWithoutAskingTheServer() {
        HomeFrag home = openHome(false);
        // Reuses a real IKEv2 row's data, renamed, as the single cached WireGuard server.
        ServerListData.ServerData cached = home.recomDataList.get(0);
        cached.setS_server_name("CACHED WG");
        ArrayList<ServerListData.ServerData> list = new ArrayList<>(Arrays.asList(cached));
        PrefsharedManager.setWg(main, list);
        PrefsharedManager.setWgRecommended(main, list);
        // A wg_time of now marks the cached WireGuard list as fresh.
        PrefsharedManager.setLong(main, "wg_time", System.currentTimeMillis(), null);
        main.findViewById(R.id.main_server_wg).performClick();
        waitRows(home, "CACHED WG");
        // The server is not asked: a second later the cached row is still all there is.
        TestSupport.runFor(1000);
        assertEquals(Arrays.asList("CACHED WG"), rows(home));

        // Older than a minute: the list is asked for again.
        PrefsharedManager.setLong(main, "wg_time", System.currentTimeMillis() - 120000, null);
        // Switching away and back makes the WireGuard tab load again, now with a timestamp 120 s
        // old, past the one-minute limit.
        main.findViewById(R.id.main_server_ikev2).performClick();
        main.findViewById(R.id.main_server_wg).performClick();
        waitRows(home, "KR WG 01", "HK WG 01");
    }

    @Test
    public void longPressTogglesTheFavouriteStar() {
        HomeFrag home = openHome(false);
        assertFalse(row(home, "KR 02").findViewById(R.id.server_list_favor).isSelected());
        // The long press goes to server_list_tab, the row's touch area; the star is
        // server_list_favor.
        row(home, "KR 02").findViewById(R.id.server_list_tab).performLongClick();
        assertEquals("즐겨찾기를 등록 하였습니다.", ShadowToast.getTextOfLatestToast());
        // The toast is checked at once, but the star is updated later, so it is polled.
        TestSupport.waitFor(() -> row(home, "KR 02").findViewById(R.id.server_list_favor).isSelected());

        row(home, "KR 02").findViewById(R.id.server_list_tab).performLongClick();
        assertEquals("즐겨찾기를 해제 하였습니다.", ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> !row(home, "KR 02").findViewById(R.id.server_list_favor).isSelected());
    }

    // ---- connect and disconnect ----

    @Test
    public void anUnpaidMemberIsSentToThePaymentTab() {
        openHome(false);
        // Connecting as an unpaid member shows the no-membership toast and replaces the home
        // fragment with PaymentFrag.
        tap(main.findViewById(R.id.home_vpn_disconnect));
        assertEquals(main.getString(R.string.toast_nouserment_message), ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof PaymentFrag);

        // main_menu_01 returns to the home tab; a new HomeFrag is looked up because the old one
        // was replaced.
        main.findViewById(R.id.main_menu_01).performClick();
        HomeFrag home = home(main);
        main.findViewById(R.id.main_server_wg).performClick();
        home.binding.homeServerListBtn.performClick();
        waitRows(home, "KR WG 01", "HK WG 01");
        // Cleared so the next assertion sees the toast from the row tap, not the one left from the
        // first attempt.
        ShadowToast.reset();
        row(home, "HK WG 01").findViewById(R.id.server_list_tab).performClick();
        assertEquals(main.getString(R.string.toast_nouserment_message), ShadowToast.getTextOfLatestToast());
        TestSupport.waitFor(() -> main.getSupportFragmentManager().findFragmentById(R.id.main_layout) instanceof PaymentFrag);
    }

    /** Taps the server's row and, when the system asks for VPN consent, allows it. */
    private void tapAndAllowVpn(HomeFrag home, String name) {
        // Robolectric logs every started activity here too: drop the earlier ones (the login's MainAct).
        while (shadowOf(main).getNextStartedActivityForResult() != null) ;
        // Tapping a row connects to it directly; for these protocols the app first starts the
        // system's consent activity for a result.
        row(home, name).findViewById(R.id.server_list_tab).performClick();
        // Waits until that consent activity has been started for a result.
        TestSupport.waitFor(() -> shadowOf(main).peekNextStartedActivityForResult() != null);
        Intent consent = shadowOf(main).getNextStartedActivityForResult().intent;
        // Later VpnService.prepare calls now report consent as given, before the OK result is
        // delivered.
        ShadowVpnService.setPrepareResult(null);
        // Delivers RESULT_OK for that very intent, as the system would when the person allows the
        // VPN.
        shadowOf(main).receiveResult(consent, android.app.Activity.RESULT_OK, null);
    }

    @Test
    public void ikev2ConnectsThroughStrongSwanAndDisconnects() {
        // Consent counts as already given, so IKEv2 goes straight to strongSwan.
        ShadowVpnService.setPrepareResult(null);
        openHome(true);
        // Read before connecting, so the checks are relative: connecting adds one and
        // disconnecting takes it away.
        int before = TestControl.connectionCount(server, "102");
        tap(main.findViewById(R.id.home_vpn_disconnect));
        // The connecting status shows before strongSwan's control activity is run.
        TestSupport.waitFor(() -> text(main, R.id.home_vpn_status).equals(main.getString(R.string.home_connectingg_text)));
        runStrongSwan("org.strongswan.android.action.START_PROFILE");
        // The quick connect takes the busiest of the listed servers: KR 02 (87 of 100).
        waitConnected("KR 02");
        assertEquals(before + 1, TestControl.connectionCount(server, "102"));

        tap(main.findViewById(R.id.home_vpn_connect));
        runStrongSwan("org.strongswan.android.action.DISCONNECT");
        waitIdle();
        // The release reaches the server after the screen is idle, so the count is polled.
        TestSupport.waitFor(() -> TestControl.connectionCount(server, "102") == before);
    }

    @Test
    public void stealthAsksForConsentThenConnectsThroughOpenVpnAndDisconnects() {
        HomeFrag home = openHome(true);
        main.findViewById(R.id.main_server_stealth).performClick();
        waitRows(home, "US STEALTH 01", "KR STEALTH 01");
        // Not the first row: the busiest server comes first.
        tapAndAllowVpn(home, "KR STEALTH 01");
        waitConnected("KR STEALTH 01");
        // OpenVPN's own status is checked, not only the screen.
        assertEquals("CONNECTED", de.blinkt.openvpn.core.OpenVPNService.getStatus());
        // The count for s_idx 106 goes to 31 on connect and back to 30 on disconnect.
        assertEquals(31, TestControl.connectionCount(server, "106"));

        tap(main.findViewById(R.id.home_vpn_connect));
        waitIdle();
        TestSupport.waitFor(() -> TestControl.connectionCount(server, "106") == 30);
    }

    @Test
    public void ssrConnectsThroughItsServiceAndDisconnects() {
        ShadowVpnService.setPrepareResult(null);
        HomeFrag home = openHome(true);
        main.findViewById(R.id.main_server_ssr).performClick();
        waitRows(home, "SSR 01", "SSR 02");
        // No consent step, unlike STEALTH and WireGuard, since prepare already reports consent
        // given.
        row(home, "SSR 02").findViewById(R.id.server_list_tab).performClick();
        waitConnected("SSR 02");
        // The count for s_idx 109 goes from 40 to 41 and back on disconnect.
        assertEquals(41, TestControl.connectionCount(server, "109"));

        tap(main.findViewById(R.id.home_vpn_connect));
        waitIdle();
        TestSupport.waitFor(() -> TestControl.connectionCount(server, "109") == 40);
    }

    @Test
    public void ssrWithOnlyTheSelectedAppsTunnelsJustThem() {
        ShadowVpnService.setPrepareResult(null);
        HomeFrag home = openHome(true);
        // tunnel_status "1" with one listed package: the saved SSR profile must tunnel only that
        // app, so proxyApps is on and bypass off.
        PrefsharedManager.setString(main, "tunnel_status", "1", null);
        PrefsharedManager.setStringArray(main, "tunnel_app", new ArrayList<>(Arrays.asList("com.example.browser")), null);
        main.findViewById(R.id.main_server_ssr).performClick();
        waitRows(home, "SSR 01", "SSR 02");
        row(home, "SSR 01").findViewById(R.id.server_list_tab).performClick();
        waitConnected("SSR 01");
        Profile saved = new ProfileManager(new DBHelper(main)).getCurrentProfile();
        assertTrue(saved.isProxyApps());
        assertFalse(saved.isBypass());
        // The individual apps field holds one package per line, each ending in a newline.
        assertEquals("com.example.browser\n", saved.getIndividual());
    }

    @Test
    public void wireguardAsksForConsentThenBringsItsTunnelUpAndDown() {
        HomeFrag home = openHome(true);
        main.findViewById(R.id.main_server_wg).performClick();
        waitRows(home, "KR WG 01", "HK WG 01");
        tapAndAllowVpn(home, "HK WG 01");
        waitConnected("HK WG 01");
        // The tunnel is looked up by its fixed name in WireGuard's tunnel manager.
        com.wireguard.android.model.ObservableTunnel tunnel = com.wireguard.android.Application.getTunnelManager().getTunnelMap().get("PandaVPN");
        assertEquals(com.wireguard.android.backend.Tunnel.State.UP, tunnel.getState());
        // The endpoint in the config comes from the chosen server, HK WG 01.
        assertTrue(tunnel.getConfig().toWgQuickString().contains("Endpoint = wg-hk1.vpn.example:"));
        // The count for s_idx 111 goes from 3 to 4 and back to 3 on disconnect.
        assertEquals(4, TestControl.connectionCount(server, "111"));

        tap(main.findViewById(R.id.home_vpn_connect));
        waitIdle();
        // The tunnel is already DOWN once the screen is idle, so it is asserted, not polled.
        assertEquals(com.wireguard.android.backend.Tunnel.State.DOWN,
                com.wireguard.android.Application.getTunnelManager().getTunnelMap().get("PandaVPN").getState());
        TestSupport.waitFor(() -> TestControl.connectionCount(server, "111") == 3);
    }

    @Test
    public void aRefusedTrafficReportEndsTheWireguardTunnel() {
        HomeFrag home = openHome(true);
        main.findViewById(R.id.main_server_wg).performClick();
        waitRows(home, "KR WG 01", "HK WG 01");
        tapAndAllowVpn(home, "HK WG 01");
        waitConnected("HK WG 01");

        // The membership is made to have ended yesterday, so the next user data update is refused.
        TestControl.markPaid(server, "tester", java.time.LocalDateTime.now().minusDays(1));
        // Called by hand instead of waiting for MainAct's timer to run it.
        main.doUserDataUpdate("0");
        waitIdle();
        assertEquals(com.wireguard.android.backend.Tunnel.State.DOWN,
                com.wireguard.android.Application.getTunnelManager().getTunnelMap().get("PandaVPN").getState());
    }

    @Test
    public void quickConnectTakesTheBusiestServerByNumber() {
        openHome(true);
        // Keeps only the first two IKEv2 servers, with con_cnt 9 and 12; the tab then shows just
        // these two, so the cache is used.
        ArrayList<ServerListData.ServerData> cached = new ArrayList<>(PrefsharedManager.getIkev2(main).subList(0, 2));
        cached.get(0).setCon_cnt("9");
        cached.get(1).setCon_cnt("12");
        PrefsharedManager.setIkev2(main, cached);
        PrefsharedManager.setIkev2Recommended(main, cached);
        main.findViewById(R.id.main_server_ikev2).performClick();
        waitRows(home(main), "KR 01", "KR 02");

        // The chosen server is read right after the tap, before any connection completes.
        tap(main.findViewById(R.id.home_vpn_disconnect));
        // 12 of 100 is busier than 9 of 100.
        assertEquals("KR 02", text(main, R.id.home_server_name));
        assertEquals("KR 02", App.selectedServer.getS_server_name());
    }

    @Test
    public void ikev2FallsBackToTheBusiestTvStealthServerWhenItDoesNotConnect() throws Exception {
        // Two STEALTH servers that are not for TV come first in the server's list.
        server.stop();
        // Rewrites the servers seed before starting: each entry is kept, and s_idx 106 is preceded
        // by two copies with con_cnt 99, so by load alone they would be picked.
        server = TestSupport.startServer("servers", list -> {
            com.google.gson.JsonArray servers = new com.google.gson.JsonArray();
            for (com.google.gson.JsonElement e : list) {
                com.google.gson.JsonObject s = e.getAsJsonObject();
                if (s.get("s_idx").getAsString().equals("106")) {
                    for (String idx : new String[] {"190", "191"}) {
                        // deepCopy leaves the original unchanged; every other field of the copy is
                        // the same as 106's.
                        com.google.gson.JsonObject off = s.deepCopy();
                        off.addProperty("s_idx", idx);
                        off.addProperty("s_server_name", "NO TV " + idx);
                        off.addProperty("con_cnt", "99");
                        off.addProperty("s_tv_state", "N");
                        servers.add(off);
                    }
                }
                // The original entry is added after its copies.
                servers.add(s);
            }
            return servers;
        });

        ShadowVpnService.setPrepareResult(null);
        HomeFrag home = openHome(true);
        tap(main.findViewById(R.id.home_vpn_disconnect));
        // strongSwan never reports a connection; about 15 s later the app gives up on IKEv2.
        long end = System.currentTimeMillis() + 30000;
        while (!"IKEV2 연결지연으로 STEALTH로 연결합니다.".equals(ShadowToast.getTextOfLatestToast())) {
            assertTrue("no fallback", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        // The pending IKEv2 attempt is stopped through strongSwan's DISCONNECT, which must run
        // before STEALTH is expected.
        runStrongSwan("org.strongswan.android.action.DISCONNECT");
        assertTrue(main.findViewById(R.id.main_server_stealth).isSelected());
        // US STEALTH 01 (s_idx 107) is the TV server chosen, and its count reaches 60.
        waitConnected("US STEALTH 01");
        assertEquals(60, TestControl.connectionCount(server, "107"));
        // The list shows the TV servers only: the inserted copies are not rows.
        waitRows(home, "US STEALTH 01", "KR STEALTH 01");
    }

    @Test
    public void mainActConnectsWireguardOnItsFirstTunnel() {
        // As the Chinapass screen asks MainAct to reconnect the selected server.
        ShadowVpnService.setPrepareResult(null);
        HomeFrag home = openHome(true);
        main.findViewById(R.id.main_server_wg).performClick();
        waitRows(home, "KR WG 01", "HK WG 01");
        // Sets the selected server as another screen would, then doServerPayment connects without
        // any row tap.
        App.selectedServer = home.recomDataList.get(0);
        main.doServerPayment(App.selectedServer);
        TestSupport.waitFor(() -> shows(main, R.id.home_vpn_connect) && text(main, R.id.home_vpn_status).equals(main.getString(R.string.home_connect_text)));
        assertEquals(com.wireguard.android.backend.Tunnel.State.UP,
                com.wireguard.android.Application.getTunnelManager().getTunnelMap().get("PandaVPN").getState());
        // KR WG 01 is s_idx 110; connecting brings its count to 16.
        assertEquals(16, TestControl.connectionCount(server, "110"));
    }

    @Test
    public void aClosedHomeHearsNoTunnelState() {
        HomeFrag home = openHome(false);
        // Pops every back-stack entry, closing the home fragment before the broadcast.
        main.getSupportFragmentManager().popBackStackImmediate(null, androidx.fragment.app.FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // sendBroadcastSync delivers at once, so vpnStart would already be true if the closed
        // fragment still received it.
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(main)
                .sendBroadcastSync(new Intent("connectionState").putExtra("state", "CONNECTED"));
        assertFalse(home.vpnStart);
    }

    @Test
    public void wireguardWithAnUnreadableStoredKeyFailsBackToIdle() {
        HomeFrag home = openHome(true);
        // A stored member key that is not valid key text makes the WireGuard connect fail after
        // consent, with a failure toast and a return to idle.
        PrefsharedManager.setString(main, "member_prikey", "not a key", null);
        main.findViewById(R.id.main_server_wg).performClick();
        waitRows(home, "KR WG 01", "HK WG 01");
        tapAndAllowVpn(home, "HK WG 01");
        TestSupport.waitFor(() -> "Global 서버 접속에 실패하였습니다. 다른서버로 연결 시도하여 주세요.".equals(ShadowToast.getTextOfLatestToast()));
        waitIdle();
    }

    @Test
    public void dnsLeakTestOpensTheBrowserAndShareOffersAChooser() {
        openHome(false);
        // The DNS leak button starts an ACTION_VIEW intent for the leak-test site.
        main.findViewById(R.id.main_my_dns).performClick();
        Intent browser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://dnsleaktest.com/", browser.getDataString());

        // Share wraps an ACTION_SEND in a chooser; its text must contain the download link.
        main.findViewById(R.id.main_share_btn).performClick();
        Intent chooser = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("https://download.example/download.siso"));
    }
}
