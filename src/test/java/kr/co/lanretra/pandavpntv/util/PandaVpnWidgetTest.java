/*
 * Robolectric tests for the app widget. Each test starts a backend, marks the tester paid for 30
 * days, logs in, grants VPN consent and resets the static state the widget and the VPN libraries
 * keep, then places one widget through ShadowAppWidgetManager and clicks its views. Checks cover
 * the protocol radios against the saved vpn_server_type, what each connect starts (strongSwan's
 * control activity, OpenVPN or the SSR service), which kept server it picks, the backend counts,
 * and the connect and disconnect views following the VPN state, also after the widget is rebuilt.
 */
package kr.co.lanretra.pandavpntv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.data.VpnType;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.ui.VpnProfileControlActivity;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.ArrayList;

import backend.BackendServer;
import backend.TestControl;
import de.blinkt.openvpn.core.OpenVPNService;
import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.act.LoginAct;
import kr.co.lanretra.pandavpntv.act.MyActivity;
import kr.co.lanretra.pandavpntv.server.data.ServerListData;
import kr.co.lanretra.pandavpntv.shadowsocksr.ShadowsocksVpnService;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.DBHelper;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.ProfileManager;

/** The home-screen widget: placed, its protocol radios, the home button, connect and disconnect per protocol, the state it shows. */
@RunWith(RobolectricTestRunner.class)
public class PandaVpnWidgetTest {

    private BackendServer server;
    private Application app;
    private ShadowAppWidgetManager manager;
    private int widgetId;
    /**
     * The widget's view; it is read again after a rebuild, since updates go to the new view.
     */
    private View widget;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer();
        TestControl.markPaid(server, "tester", LocalDateTime.now().plusDays(30));
        TestSupport.login(server, "tester", "test1234");
        // A null prepare result means VPN consent counts as given; one test sets an intent
        // instead.
        ShadowVpnService.setPrepareResult(null);
        App.selectedServer = null;
        // Static states of the VPN libraries are set back by hand, since they persist between
        // tests and the widget reads them.
        VpnStateService.mState = VpnStateService.State.DISABLED;
        OpenVPNService.setDefaultStatus();
        // A new process: nothing bound yet.
        Field bound = PandaVpnWidget.class.getDeclaredField("mServiceBoundContext");
        bound.setAccessible(true);
        bound.set(null, null);
        PandaVpnWidget.callback = null;
        PandaVpnWidget.state = ShadowsocksVpnService.STOPPED;
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void place() {
        manager = shadowOf(AppWidgetManager.getInstance(app));
        // One widget instance of this provider and layout; getViewFor gives the view later updates
        // are applied to.
        widgetId = manager.createWidget(PandaVpnWidget.class, R.layout.widget_panda_vpn);
        widget = manager.getViewFor(widgetId);
    }

    /** A server list as the home screen keeps it. */
    private static ArrayList<ServerListData.ServerData> kept(String json) {
        // The TypeToken carries the generic list type, which Gson needs to build ServerData items.
        return new Gson().fromJson(json, new TypeToken<ArrayList<ServerListData.ServerData>>() {}.getType());
    }

    private void tap(int id) {
        widget.findViewById(id).performClick();
        TestSupport.waitFor(() -> true);
    }

    private Intent nextActivity() {
        Intent[] found = new Intent[1];
        // Reads the application's log of started activities and keeps the first one found.
        TestSupport.waitFor(() -> (found[0] = shadowOf(app).getNextStartedActivity()) != null);
        return found[0];
    }

    /**
     * Exactly the named radio must show m_radio_on and the selected text colour; the other two
     * show m_radio_off and the other colour.
     */
    private void assertRadio(String on) {
        String[] types = {"ikev2", "stealth", "ssr"};
        int[] icons = {R.id.widget_server_ikev2_icon, R.id.widget_server_stealth_icon, R.id.widget_server_ssr_icon};
        int[] texts = {R.id.widget_server_ikev2_text, R.id.widget_server_stealth_text, R.id.widget_server_ssr_text};
        for (int i = 0; i < 3; i++) {
            boolean selected = types[i].equals(on);
            ImageView icon = widget.findViewById(icons[i]);
            assertEquals(selected ? R.drawable.m_radio_on : R.drawable.m_radio_off, shadowOf(icon.getDrawable()).getCreatedFromResId());
            assertEquals(Color.parseColor(selected ? "#ffffff" : "#717888"), ((TextView) widget.findViewById(texts[i])).getCurrentTextColor());
        }
    }

    @Test
    public void drawsTheSavedProtocolSavesAPickedOneAndOpensTheApp() {
        // The saved type is read when the widget is first drawn.
        PrefsharedManager.setString(app, "vpn_server_type", "ssr", null);
        place();
        assertRadio("ssr");

        tap(R.id.widget_server_stealth);
        assertRadio("stealth");
        assertEquals("stealth", PrefsharedManager.getString(app, "vpn_server_type", null, null));

        // The home button opens LoginAct with FLAG_ACTIVITY_NEW_TASK, which a start from outside
        // an activity needs.
        tap(R.id.widget_duty_home_btn);
        Intent login = nextActivity();
        assertEquals(LoginAct.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        assertRadio("stealth");
    }

    @Test
    public void ikev2ConnectPicksAKeptServerLikeTheTileAndDisconnectGoesThroughStrongSwan() {
        // JP 01 at 0 of 100 and KR 01 at 12 of 100; the widget is expected to choose KR 01, whose
        // gateway and backend count are checked.
        PrefsharedManager.setIkev2Recommended(app, kept("["
                + "{\"s_idx\":\"105\",\"s_server_name\":\"JP 01\",\"s_country_code\":\"JP\",\"s_server_ip\":\"127.0.0.15\",\"s_connect_limit\":\"100\",\"con_cnt\":\"0\"},"
                + "{\"s_idx\":\"101\",\"s_server_name\":\"KR 01\",\"s_country_code\":\"KR\",\"s_server_ip\":\"127.0.0.11\",\"s_connect_limit\":\"100\",\"con_cnt\":\"12\"}]"));
        place();
        tap(R.id.widget_vpn_disconnect);
        Intent start = nextActivity();
        assertEquals(VpnProfileControlActivity.START_PROFILE, start.getAction());
        VpnProfile profile = (VpnProfile) start.getSerializableExtra("PROFILE_INFO");
        assertEquals("127.0.0.11", profile.getGateway());
        assertEquals("tester", profile.getUsername());
        assertEquals(13, TestControl.connectionCount(server, "101"));
        // Running the control activity is what brings strongSwan's state to CONNECTED.
        Robolectric.buildActivity(VpnProfileControlActivity.class, start).setup();
        TestSupport.waitFor(() -> VpnStateService.mState == VpnStateService.State.CONNECTED);

        tap(R.id.widget_vpn_connect);
        Intent stop = nextActivity();
        assertEquals(VpnProfileControlActivity.DISCONNECT, stop.getAction());
        Robolectric.buildActivity(VpnProfileControlActivity.class, stop).setup();
        TestSupport.waitFor(() -> VpnStateService.mState == VpnStateService.State.DISABLED);
    }

    @Test
    public void stealthConnectPicksAServerLikeTheTileAndTheWidgetFollowsOpenVpn() {
        // US STEALTH 01 at 59 of 60 and KR STEALTH 01 at 30 of 100; the widget is expected to
        // choose KR (s_idx 106).
        PrefsharedManager.setStealthRecommended(app, kept("["
                + "{\"s_idx\":\"107\",\"s_server_name\":\"US STEALTH 01\",\"s_country_code\":\"US\",\"s_state\":\"Y\",\"s_connect_limit\":\"60\",\"con_cnt\":\"59\",\"s_server_key\":\"remote st-us1.vpn.example 1194\"},"
                + "{\"s_idx\":\"106\",\"s_server_name\":\"KR STEALTH 01\",\"s_country_code\":\"KR\",\"s_state\":\"Y\",\"s_connect_limit\":\"100\",\"con_cnt\":\"30\",\"s_server_key\":\"remote st-kr1.vpn.example 1194\"}]"));
        place();
        // The saved type is switched to stealth before connecting.
        tap(R.id.widget_server_stealth);

        tap(R.id.widget_vpn_disconnect);
        TestSupport.waitFor(() -> "CONNECTED".equals(OpenVPNService.getStatus()));
        assertEquals("106", App.selectedServer.getS_idx());
        assertEquals(31, TestControl.connectionCount(server, "106"));
        // The server type is also saved in the record read through TestDatabaseHelper.
        assertEquals("stealth", new TestDatabaseHelper(app).getServerData().getServerType());
        // While connected the connect view shows and the disconnect view is gone, the same naming
        // as on the home screen.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_vpn_connect).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_vpn_disconnect).getVisibility());

        tap(R.id.widget_vpn_connect);
        TestSupport.waitFor(() -> widget.findViewById(R.id.widget_vpn_disconnect).getVisibility() == View.VISIBLE);
        assertEquals("연결 해제", ((TextView) widget.findViewById(R.id.widget_vpn_disconnect_text)).getText().toString());
    }

    @Test
    public void ssrConnectWritesTheProfileOfAKeptServerLikeTheTileAndDisconnectStopsIt() {
        // Never connected SSR in the app: no profile saved, only the kept list.
        PrefsharedManager.setSsrRecommended(app, kept("[{\"s_idx\":\"108\",\"s_server_name\":\"SSR 01\",\"s_country_code\":\"SSR\","
                + "\"s_server_domain\":\"ssr1.vpn.example\",\"s_server_port\":\"8388\",\"s_connect_limit\":\"100\",\"con_cnt\":\"10\"}]"));
        place();
        tap(R.id.widget_server_ssr);

        tap(R.id.widget_vpn_disconnect);
        TestSupport.waitFor(() -> PandaVpnWidget.state == 2);
        // With no profile saved before, connect writes one from the kept server's domain and makes
        // it current.
        assertEquals("ssr1.vpn.example", new ProfileManager(new DBHelper(app)).getCurrentProfile().getHost());
        assertEquals(11, TestControl.connectionCount(server, "108"));
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_vpn_connect).getVisibility());
        tap(R.id.widget_vpn_connect);
        TestSupport.waitFor(() -> PandaVpnWidget.state == 4);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_vpn_disconnect).getVisibility());
    }

    @Test
    public void theWidgetShowsStrongSwansStateAlsoAfterARedraw() {
        place();
        // IKEv2 comes up from elsewhere (the app or its tile).
        VpnProfile profile = new VpnProfile();
        profile.setGateway("127.0.0.11");
        profile.setVpnType(VpnType.IKEV2_EAP);
        profile.setUsername("tester");
        VpnStateService.connect(app, profile);
        TestSupport.waitFor(() -> widget.findViewById(R.id.widget_vpn_connect).getVisibility() == View.VISIBLE);

        // A redraw, then the launcher rebuilding the widget from it, as on a rotation.
        manager.getAppWidgetProviderFor(widgetId).onUpdate(app, AppWidgetManager.getInstance(app), new int[] {widgetId});
        manager.reconstructWidgetViewAsIfPhoneWasRotated(widgetId);
        // Read again, because the rebuild made a new view.
        widget = manager.getViewFor(widgetId);
        assertEquals(View.VISIBLE, widget.findViewById(R.id.widget_vpn_connect).getVisibility());
        assertEquals(View.GONE, widget.findViewById(R.id.widget_vpn_disconnect).getVisibility());

        tap(R.id.widget_vpn_connect);
        Robolectric.buildActivity(VpnProfileControlActivity.class, nextActivity()).setup();
        TestSupport.waitFor(() -> widget.findViewById(R.id.widget_vpn_disconnect).getVisibility() == View.VISIBLE);
        assertEquals("연결 해제", ((TextView) widget.findViewById(R.id.widget_vpn_disconnect_text)).getText().toString());
    }

    @Test
    public void withoutVpnConsentConnectOpensMyActivity() {
        // A non-null prepare result means consent is not yet given, so connect opens MyActivity
        // instead.
        ShadowVpnService.setPrepareResult(new Intent("android.net.vpn.PREPARE"));
        place();
        tap(R.id.widget_vpn_disconnect);
        assertEquals(MyActivity.class.getName(), nextActivity().getComponent().getClassName());
    }
}
