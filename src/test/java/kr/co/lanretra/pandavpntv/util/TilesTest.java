/*
 * Drives the three quick-settings tile services (IKEv2, stealth, SSR) under Robolectric against a
 * backend test server. Each test logs in through TestSupport, builds a tile with
 * Robolectric.setupService and calls its callbacks in the order the system would: onTileAdded,
 * onStartListening, onClick, onStopListening and onTileRemoved. Assertions cover the tile's state,
 * any activity or service it starts, the server type saved in the test database, shared
 * preferences, and the backend's connection count from TestControl. Static VPN state shared
 * between tests is reset before each one.
 */
package kr.co.lanretra.pandavpntv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.service.quicksettings.Tile;
import android.service.quicksettings.TileService;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.ui.VpnProfileControlActivity;

import java.time.LocalDateTime;
import java.util.ArrayList;

import backend.BackendServer;
import backend.TestControl;
import de.blinkt.openvpn.core.OpenVPNService;
import de.blinkt.openvpn.core.OpenVPNThread;
import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.act.MainAct;
import kr.co.lanretra.pandavpntv.act.MyActivity;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;

/** The three quick-settings tiles as the system runs them: added, listening, tapped, stopped, removed. */
@RunWith(RobolectricTestRunner.class)
public class TilesTest {

    /**
     * Each test gets its own server from setUp, and tearDown stops it.
     */
    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer();
        // Static fields outlive a single test in the same JVM, so each test starts with no
        // selected server, strongSwan disabled, OpenVPN at its default status and the VPN network
        // down.
        App.selectedServer = null;
        VpnStateService.mState = VpnStateService.State.DISABLED;
        OpenVPNService.setDefaultStatus();
        vpnNetwork(false);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The system's VPN network as ConnectivityManager reports it. */
    private void vpnNetwork(boolean up) {
        ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
        // Sets both the detailed and the coarse state of the TYPE_VPN network, with subtype 0 and
        // marked available, so code that reads either state sees the same answer.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_VPN, ShadowNetworkInfo.newInstance(
                up ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_VPN, 0, true, up ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    private Intent loginPaid() {
        // The member is paid for 30 days from now. A null prepare result makes VpnService.prepare
        // report that consent is already given, so taps connect instead of opening the consent
        // screen.
        TestControl.markPaid(server, "tester", LocalDateTime.now().plusDays(30));
        Intent main = TestSupport.login(server, "tester", "test1234");
        ShadowVpnService.setPrepareResult(null);
        return main;
    }

    private static int state(TileService tile) {
        // Reads the state the tile service last set on its Tile, such as STATE_ACTIVE or
        // STATE_INACTIVE.
        return tile.getQsTile().getState();
    }

    private Intent nextActivity(String className) {
        // A one-slot array, because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        TestSupport.waitFor(() -> {
            // Each poll takes the next recorded activity start, so starts of other classes are
            // consumed and dropped until one of className shows up.
            Intent next = shadowOf(app).getNextStartedActivity();
            if (next != null && className.equals(next.getComponent().getClassName())) found[0] = next;
            return found[0] != null;
        });
        return found[0];
    }

    private String savedType() {
        // The server type of the connection saved in the test database. The tests expect null once
        // a connection is stopped.
        return new TestDatabaseHelper(app).getServerData().getServerType();
    }

    @Test
    public void ikev2TileConnectsThroughStrongSwanAndHomeRestoresItsConnection() {
        // The main intent is kept so that MainAct can be opened with it later in this test.
        Intent mainIntent = loginPaid();
        PandaIKEV2Tile tile = Robolectric.setupService(PandaIKEV2Tile.class);
        tile.onTileAdded();
        assertEquals(Tile.STATE_INACTIVE, state(tile));
        tile.onStartListening();
        // The server list arrives asynchronously after listening starts, so a click before this
        // point finds no list.
        TestSupport.waitFor(() -> tile.serverList != null && !tile.serverList.isEmpty());
        assertEquals(Tile.STATE_INACTIVE, state(tile));

        tile.onClick();
        // The tile turns active as soon as it is tapped, before strongSwan has connected.
        assertEquals(Tile.STATE_ACTIVE, state(tile));
        Intent start = nextActivity(VpnProfileControlActivity.class.getName());
        assertEquals(VpnProfileControlActivity.START_PROFILE, start.getAction());
        String sIdx = App.selectedServer.getS_idx();
        // con_cnt is the count from the list as a string. If it reads "5", the wait below needs
        // the backend to report 6.
        int before = Integer.parseInt(App.selectedServer.getCon_cnt());
        TestSupport.waitFor(() -> TestControl.connectionCount(server, sIdx) == before + 1);
        assertEquals("ikev2", savedType());
        // Running the activity with the START_PROFILE intent is what makes strongSwan reach
        // CONNECTED.
        Robolectric.buildActivity(VpnProfileControlActivity.class, start).setup();
        TestSupport.waitFor(() -> VpnStateService.mState == VpnStateService.State.CONNECTED);
        assertEquals(Tile.STATE_ACTIVE, state(tile));

        // The app opens later (a new process: no server in memory) while the VPN is up: home takes the
        // tile's connection from the database.
        App.selectedServer = null;
        vpnNetwork(true);
        Robolectric.buildActivity(MainAct.class, mainIntent).setup();
        // MainAct rebuilt the selected server from the database, because App.selectedServer was
        // cleared.
        assertEquals(sIdx, App.selectedServer.getS_idx());
        assertEquals("ikev2", PrefsharedManager.getString(app, "vpn_server_type", null, null));

        tile.onClick();
        assertEquals(Tile.STATE_INACTIVE, state(tile));
        assertEquals(VpnProfileControlActivity.DISCONNECT, nextActivity(VpnProfileControlActivity.class.getName()).getAction());
        // Stopping clears the saved type and the selectedServer preference, and the backend count
        // returns to its value before the connection.
        assertNull(savedType());
        assertNull(PrefsharedManager.getString(app, "selectedServer", null, null));
        TestSupport.waitFor(() -> TestControl.connectionCount(server, sIdx) == before);

        tile.onStopListening();
        tile.onTileRemoved();
        // Removing the tile sends another DISCONNECT even though the tile was already inactive.
        assertEquals(VpnProfileControlActivity.DISCONNECT, nextActivity(VpnProfileControlActivity.class.getName()).getAction());
    }

    @Test
    public void stealthTileUsesTheCachedListAndFollowsOpenVpnsState() throws Exception {
        loginPaid();
        // The stealth list the home screen cached a moment ago.
        ArrayList<ServerListData.ServerData> cached = new Gson().fromJson("["
                + "{\"s_idx\":\"107\",\"s_server_name\":\"US cached\",\"s_country_code\":\"US\",\"s_state\":\"Y\",\"s_connect_limit\":\"60\",\"con_cnt\":\"1\",\"s_server_key\":\"remote st-us1.vpn.example 1194\"},"
                + "{\"s_idx\":\"106\",\"s_server_name\":\"KR cached\",\"s_country_code\":\"KR\",\"s_state\":\"Y\",\"s_connect_limit\":\"100\",\"con_cnt\":\"30\",\"s_server_key\":\"remote st-kr1.vpn.example 1194\"}]",
                new TypeToken<ArrayList<ServerListData.ServerData>>() {}.getType());
        // The same list is stored as both the full and the recommended stealth list. A current
        // stealth_time makes it fresh, so the tile works from it.
        PrefsharedManager.setStealth(app, cached);
        PrefsharedManager.setStealthRecommended(app, cached);
        PrefsharedManager.setLong(app, "stealth_time", System.currentTimeMillis(), null);

        PandaStealthTile tile = Robolectric.setupService(PandaStealthTile.class);
        tile.onTileAdded();
        tile.onStartListening();
        tile.onClick();
        assertEquals(Tile.STATE_ACTIVE, state(tile));
        // The KR entry (30 of 100) is expected, not the US one (1 of 60), and this line pins that
        // choice.
        assertTrue(PrefsharedManager.getString(app, "selectedServer", null, null).contains("KR cached"));
        assertEquals("stealth", savedType());
        TestSupport.waitFor(() -> "CONNECTED".equals(OpenVPNService.getStatus()));
        // The KR entry had con_cnt 30, so one new connection makes 31.
        assertEquals(31, TestControl.connectionCount(server, "106"));

        // The tunnel drops on its own: the tile follows OpenVPN's state.
        OpenVPNThread.stop();
        TestSupport.waitFor(() -> state(tile) == Tile.STATE_INACTIVE);
        assertNull(PrefsharedManager.getString(app, "selectedServer", null, null));

        tile.onClick();
        TestSupport.waitFor(() -> "CONNECTED".equals(OpenVPNService.getStatus()));
        tile.onClick();
        assertEquals(Tile.STATE_INACTIVE, state(tile));
        assertNull(savedType());
        // The tile only sends a DISCONNECT_VPN start to OpenVPNService. Robolectric records the
        // start without running it, so the test runs the service with that intent.
        Intent stop = shadowOf(app).getNextStartedService();
        assertEquals(OpenVPNService.DISCONNECT_VPN, stop.getAction());
        Robolectric.buildService(OpenVPNService.class, stop).create().startCommand(0, 1);
        TestSupport.waitFor(() -> !"CONNECTED".equals(OpenVPNService.getStatus()));
        // The KR count falls back from 31 to the cached 30.
        TestSupport.waitFor(() -> TestControl.connectionCount(server, "106") == 30);
        tile.onStopListening();
        tile.onTileRemoved();
    }

    @Test
    public void ssrTileStartsAndStopsTheSsrService() {
        loginPaid();
        PandaSsrTile tile = Robolectric.setupService(PandaSsrTile.class);
        tile.onTileAdded();
        tile.onStartListening();
        TestSupport.waitFor(() -> tile.serverList != null && !tile.serverList.isEmpty());

        tile.onClick();
        // The SSR tile turns active only after its service reports, so the state is polled.
        TestSupport.waitFor(() -> state(tile) == Tile.STATE_ACTIVE);
        assertEquals("ssr", savedType());
        // The service passes through connecting on the way: the connection just saved stays.
        assertNotNull(PrefsharedManager.getString(app, "selectedServer", null, null));
        // Connecting stores a positive member_connecttime.
        assertTrue(PrefsharedManager.getLong(app, "member_connecttime", null, null) > 0);
        String sIdx = App.selectedServer.getS_idx();
        int before = Integer.parseInt(App.selectedServer.getCon_cnt());
        // The backend count is checked at once here, unlike the IKEv2 test, because it has already
        // risen by the time the tile is active.
        assertEquals(before + 1, TestControl.connectionCount(server, sIdx));

        tile.onClick();
        TestSupport.waitFor(() -> state(tile) == Tile.STATE_INACTIVE);
        assertNull(savedType());
        TestSupport.waitFor(() -> TestControl.connectionCount(server, sIdx) == before);

        // Removing the tile stops a running connection.
        tile.onClick();
        TestSupport.waitFor(() -> state(tile) == Tile.STATE_ACTIVE);
        tile.onStopListening();
        tile.onTileRemoved();
        // Removal stops the running connection, and the tile drops back to inactive.
        TestSupport.waitFor(() -> state(tile) == Tile.STATE_INACTIVE);
    }

    @Test
    public void withItsTypeSavedAndNoVpnNetworkEachTileOpensIdleAndConnects() {
        loginPaid();
        // No TYPE_VPN network info at all, which differs from a DISCONNECTED one.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setNetworkInfo(ConnectivityManager.TYPE_VPN, null);

        // The saved type matches this tile, yet with no VPN network the tile must open inactive.
        PrefsharedManager.setString(app, "vpn_server_type", "ikev2", null);
        PandaIKEV2Tile ikev2 = Robolectric.setupService(PandaIKEV2Tile.class);
        ikev2.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, state(ikev2));
        TestSupport.waitFor(() -> ikev2.serverList != null && !ikev2.serverList.isEmpty());
        ikev2.onClick();
        assertEquals(VpnProfileControlActivity.START_PROFILE, nextActivity(VpnProfileControlActivity.class.getName()).getAction());

        PrefsharedManager.setString(app, "vpn_server_type", "stealth", null);
        PandaStealthTile stealth = Robolectric.setupService(PandaStealthTile.class);
        stealth.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, state(stealth));
        TestSupport.waitFor(() -> stealth.serverList != null && !stealth.serverList.isEmpty());
        stealth.onClick();
        TestSupport.waitFor(() -> "CONNECTED".equals(OpenVPNService.getStatus()));

        PrefsharedManager.setString(app, "vpn_server_type", "ssr", null);
        PandaSsrTile ssr = Robolectric.setupService(PandaSsrTile.class);
        ssr.onStartListening();
        assertEquals(Tile.STATE_INACTIVE, state(ssr));
        TestSupport.waitFor(() -> ssr.serverList != null && !ssr.serverList.isEmpty());
        ssr.onClick();
        TestSupport.waitFor(() -> state(ssr) == Tile.STATE_ACTIVE);
    }

    @Test
    public void withoutVpnConsentEachTileOpensMyActivityAndConnectsNothing() {
        // Logged in without markPaid, and a non-null prepare result means VPN consent is still
        // needed.
        TestSupport.login(server, "tester", "test1234");
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        TileService[] tiles = {Robolectric.setupService(PandaIKEV2Tile.class),
                Robolectric.setupService(PandaStealthTile.class), Robolectric.setupService(PandaSsrTile.class)};
        for (TileService tile : tiles) {
            tile.onTileAdded();
            tile.onStartListening();
        }
        // Only the SSR tile's list is waited for before the taps.
        TestSupport.waitFor(() -> ((PandaSsrTile) tiles[2]).serverList != null && !((PandaSsrTile) tiles[2]).serverList.isEmpty());
        for (TileService tile : tiles) {
            tile.onClick();
            // Each tap opens MyActivity instead of connecting, and the tile stays inactive.
            assertEquals(MyActivity.class.getName(), nextActivity(MyActivity.class.getName()).getComponent().getClassName());
            assertEquals(Tile.STATE_INACTIVE, state(tile));
        }
        // No connection was saved by any of the three taps.
        assertNull(savedType());
    }

    @Test
    public void aTileFallsBackToIdleWithoutAListOrWithoutAPaidPeriod() {
        TestSupport.login(server, "tester", "test1234");
        ShadowVpnService.setPrepareResult(null);
        PandaIKEV2Tile tile = Robolectric.setupService(PandaIKEV2Tile.class);
        tile.onTileAdded();

        // Tapped before any list came: nothing to pick.
        tile.onClick();
        assertEquals(Tile.STATE_INACTIVE, state(tile));
        // With no list, the tap shows this failure toast and the tile stays inactive.
        assertEquals("서버목록을 받아오는데 실패하였습니다. 잠시 후 다시시도하여 주세요.", ShadowToast.getTextOfLatestToast());

        // The member is not paid: the server refuses the connection and the tile goes back to idle.
        tile.onStartListening();
        TestSupport.waitFor(() -> tile.serverList != null && !tile.serverList.isEmpty());
        tile.onClick();
        assertEquals(Tile.STATE_ACTIVE, state(tile));
        // The tile goes active on the tap, then returns to inactive once the unpaid connection
        // fails.
        TestSupport.waitFor(() -> state(tile) == Tile.STATE_INACTIVE);
        assertNull(shadowOf(app).getNextStartedActivity());
        // The failed connection starts no activity and leaves the member's login in place.
        assertNotNull(PrefsharedManager.getString(app, "member_idx", null, null));
    }
}
