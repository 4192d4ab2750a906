/*
 * Tests the Chinapass tab of MainAct: DNS entry and restore, split-tunnel app selection, paging of
 * the app list, and the reconnect a settings change triggers while a VPN is up. Setup resets the
 * app's and strongSwan's static VPN state to disabled, so connecting needs no consent screen. It
 * also installs two launchable apps that request INTERNET. Each test logs in through openMain,
 * which waits until MainAct has stored both the app list and the member info in ParameterManager.
 * Reconnects are seen as START_PROFILE starts of VpnProfileControlActivity; nextStart takes the
 * profile from such an intent, and field reads its private settings by reflection.
 */
package kr.co.lanretra.pandavpntv.frag;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVpnService;
import org.strongswan.android.data.VpnProfile;
import org.strongswan.android.logic.VpnStateService;
import org.strongswan.android.ui.VpnProfileControlActivity;

import java.lang.reflect.Field;
import java.time.LocalDateTime;
import java.util.Arrays;
import java.util.Collections;

import backend.BackendServer;
import backend.TestControl;
import kr.co.lanretra.pandavpntv.App;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.act.MainAct;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.DBHelper;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.ProfileManager;
import kr.co.lanretra.pandavpntv.util.ParameterManager;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/** The Chinapass tab: DNS change and restore, split tunnelling, and the reconnect a change makes while connected. */
@RunWith(RobolectricTestRunner.class)
public class ChinapassFragTest {

    private BackendServer server;
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        server = TestSupport.startServer();
        // These statics are reset so each test starts disconnected, whatever ran before it.
        App.selectedServer = null;
        App.vpnStatus = "DISABLED";
        VpnStateService.mState = VpnStateService.State.DISABLED;
        // A null prepare result makes VpnService.prepare report that permission is already
        // granted, so connecting does not stop at a consent activity.
        ShadowVpnService.setPrepareResult(null);
        // Two launchable apps that use the network, as MainAct's loader lists them.
        installApp("com.example.browser", "Browser");
        installApp("com.example.maps", "Maps");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /**
     * Registers a package record carrying the label and the granted INTERNET permission, plus a
     * ResolveInfo that makes the package answer a MAIN/LAUNCHER query.
     */
    private void installApp(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.requestedPermissions = new String[]{Manifest.permission.INTERNET};
        info.requestedPermissionsFlags = new int[]{PackageInfo.REQUESTED_PERMISSION_GRANTED};
        shadowOf(app.getPackageManager()).installPackage(info);
        ResolveInfo ri = new ResolveInfo();
        ri.activityInfo = new ActivityInfo();
        ri.activityInfo.packageName = pkg;
        ri.activityInfo.name = pkg + ".Main";
        ri.activityInfo.applicationInfo = info.applicationInfo;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(launcher, ri);
    }

    private MainAct openMain() {
        Intent intent = TestSupport.login(server, "tester", "test1234");
        MainAct main = Robolectric.buildActivity(MainAct.class, intent).setup().get();
        // Both parameters are filled asynchronously after setup, and the tab and the tests read
        // them.
        TestSupport.waitFor(() -> ParameterManager.getInstance().getParameter("app_package_list") != null
                && ParameterManager.getInstance().getParameter("member_info") != null);
        return main;
    }

    private static Object field(Object o, String name) throws Exception {
        // getDeclaredField looks only in the object's own class, so the field must be declared in
        // VpnProfile itself.
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    /** Waits for the next strongSwan start the app asks for and returns the profile it hands over. */
    private static VpnProfile nextStart(MainAct main) {
        // A one-element array carries the intent out of the lambda.
        Intent[] start = new Intent[1];
        TestSupport.waitFor(() -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            // Other started activities are taken off the queue and dropped, so a later call sees
            // only newer starts.
            if (next != null && VpnProfileControlActivity.START_PROFILE.equals(next.getAction())) start[0] = next;
            return start[0] != null;
        });
        return (VpnProfile) start[0].getSerializableExtra("PROFILE_INFO");
    }

    /** The row of the app with this label in the laid-out list. */
    private static android.view.View row(RecyclerView list, String label) {
        // Measuring and laying out at 1000 by 4000 makes the RecyclerView create rows; without a
        // layout pass it has no children to search.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            android.view.View item = list.getChildAt(i);
            if (label.equals(((TextView) item.findViewById(R.id.chinapass_list_appname)).getText().toString())) {
                return item.findViewById(R.id.chinapass_list_tab);
            }
        }
        throw new AssertionError("no row " + label);
    }

    /**
     * Takes exactly four parts, one for each DNS field in order.
     */
    private static void typeDns(MainAct main, String... parts) {
        int[] ids = {R.id.chinapass_dns_text01, R.id.chinapass_dns_text02, R.id.chinapass_dns_text03, R.id.chinapass_dns_text04};
        for (int i = 0; i < 4; i++) ((EditText) main.findViewById(ids[i])).setText(parts[i]);
    }

    private static String dnsFields(MainAct main) {
        // Joins the four fields with dots, for example 8, 8, 8, 8 into 8.8.8.8.
        return ((EditText) main.findViewById(R.id.chinapass_dns_text01)).getText() + "."
                + ((EditText) main.findViewById(R.id.chinapass_dns_text02)).getText() + "."
                + ((EditText) main.findViewById(R.id.chinapass_dns_text03)).getText() + "."
                + ((EditText) main.findViewById(R.id.chinapass_dns_text04)).getText();
    }

    @Test
    public void changesWhileConnectedReconnectThroughMainActWithTheNewSettings() throws Exception {
        // The member is marked paid before MainAct opens, so the member info it loads already
        // holds the paid plan.
        TestControl.markPaid(server, "tester", LocalDateTime.now().plusDays(30));
        MainAct main = openMain();

        // Connect IKEv2 from the home screen; strongSwan reports CONNECTED.
        TestSupport.waitFor(() -> ((RecyclerView) main.findViewById(R.id.server_list_recomelist)).getAdapter().getItemCount() > 0);
        // The connect view ignores taps within a second of the device's start (its debounce).
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        // With no connection, home_vpn_disconnect starts one, which is seen as a START_PROFILE
        // request.
        main.findViewById(R.id.home_vpn_disconnect).performClick();
        VpnProfile first = nextStart(main);
        // Before any change the profile carries the base DNS 8.8.8.8.
        assertEquals("8.8.8.8", field(first, "mDnsServers"));
        Intent start = new Intent(main, VpnProfileControlActivity.class).setAction(VpnProfileControlActivity.START_PROFILE)
                .putExtra("PROFILE_INFO", first);
        // Robolectric only records the start, so the strongSwan activity is built by hand with the
        // captured profile to bring the connection up.
        Robolectric.buildActivity(VpnProfileControlActivity.class, start).setup();
        TestSupport.waitFor(() -> "CONNECTED".equals(App.vpnStatus));

        // Opening the screen only fills the DNS fields: no reconnect.
        main.findViewById(R.id.main_menu_05).performClick();
        // Gives the tab time to run anything it schedules on opening before the started activities
        // are checked.
        TestSupport.runFor(1500);
        assertEquals("8.8.8.8", dnsFields(main));
        Intent opened;
        // Every activity started so far is drained, and none may be a START_PROFILE.
        while ((opened = shadowOf(main).getNextStartedActivity()) != null) {
            assertFalse(VpnProfileControlActivity.START_PROFILE.equals(opened.getAction()));
        }

        // A new DNS is saved and the connection is made again with it.
        typeDns(main, "1", "1", "1", "1");
        main.findViewById(R.id.chinapass_dns_change_btn).performClick();
        // The new DNS is written to preferences synchronously on the tap.
        assertEquals("1.1.1.1", PrefsharedManager.getString(app, "app_dns", null, null));
        assertEquals("- 1.1.1.1 (으)로 DNS가 변경되었습니다.",
                ((TextView) main.findViewById(R.id.chinapass_dns_change_text)).getText().toString());
        // The reconnect hands strongSwan a profile carrying the saved DNS.
        assertEquals("1.1.1.1", field(nextStart(main), "mDnsServers"));

        // Restore puts the base DNS back and reconnects with it.
        main.findViewById(R.id.chinapass_dns_restore_btn).performClick();
        assertEquals("기본 DNS로 복원되었습니다.", ShadowToast.getTextOfLatestToast());
        // Restore refills the fields with the base DNS as well as reconnecting.
        assertEquals("8.8.8.8", dnsFields(main));
        assertEquals("8.8.8.8", field(nextStart(main), "mDnsServers"));

        // Choosing one app and the "selected apps" tab reconnects with only that app tunnelled.
        main.findViewById(R.id.chinapass_menu01).performClick();
        // Idling the main looper lets the tunnel tab bind its list before rows are searched.
        shadowOf(Looper.getMainLooper()).idle();
        // The tap adds Browser to tunnel_app, and the select tab then reconnects using that list.
        row(main.findViewById(R.id.chinapass_list), "Browser").performClick();
        main.findViewById(R.id.chinapass_tunnel_select_tab).performClick();
        VpnProfile selected = nextStart(main);
        // Only the chosen package is tunnelled; all other apps bypass the VPN.
        assertEquals(VpnProfile.SelectedAppsHandling.SELECTED_APPS_ONLY, field(selected, "mSelectedAppsHandling"));
        assertEquals(Collections.singleton("com.example.browser"), field(selected, "mSelectedApps"));
    }

    @Test
    public void aDnsChangeWhileSsrIsConnectedReconnectsWithIt() {
        TestControl.markPaid(server, "tester", LocalDateTime.now().plusDays(30));
        MainAct main = openMain();
        // HomeFragTest's helpers open the server list, pick the SSR type and wait for its rows.
        HomeFrag home = HomeFragTest.home(main);
        home.binding.homeServerListBtn.performClick();
        main.findViewById(R.id.main_server_ssr).performClick();
        HomeFragTest.waitRows(home, "SSR 01", "SSR 02");
        HomeFragTest.row(home, "SSR 01").findViewById(R.id.server_list_tab).performClick();
        // Tapping an SSR row connects without a strongSwan start.
        TestSupport.waitFor(() -> "CONNECTED".equals(App.vpnStatus));

        main.findViewById(R.id.main_menu_05).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        typeDns(main, "9", "9", "9", "9");
        main.findViewById(R.id.chinapass_dns_change_btn).performClick();
        // The SSR reconnect shows as the new DNS on the current SSR profile in the database. A
        // fresh ProfileManager on each poll reads the stored value.
        TestSupport.waitFor(() -> "9.9.9.9".equals(new ProfileManager(new DBHelper(app)).getCurrentProfile().getDns()));
    }

    @Test
    public void splitTunnellingTabsAndAppListWhileIdle() throws Exception {
        MainAct main = openMain();
        main.findViewById(R.id.main_menu_05).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // A DNS part of four digits is refused.
        typeDns(main, "1234", "1", "1", "1");
        // The four-digit part is rejected with a toast before anything is saved.
        main.findViewById(R.id.chinapass_dns_change_btn).performClick();
        assertEquals("DNS 주소를 칸마다 1~3자리 숫자로 입력해 주세요.", ShadowToast.getTextOfLatestToast());
        // Null means app_dns was never written.
        assertNull(PrefsharedManager.getString(app, "app_dns", null, null));

        // The tunnel tab lists the apps MainAct's loader found (fewer than a page of 20).
        main.findViewById(R.id.chinapass_menu01).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.findViewById(R.id.chinapass_menu01).isSelected());
        assertEquals("앱 선택 터널링", ((TextView) main.findViewById(R.id.chinapass_menu01_text)).getText().toString());
        RecyclerView list = main.findViewById(R.id.chinapass_list);
        int count = list.getAdapter().getItemCount();
        // With fewer than 20 apps the whole list fits in the first page.
        assertTrue(count >= 2 && count < 20);

        // "Selected apps" needs a chosen app first.
        main.findViewById(R.id.chinapass_tunnel_select_tab).performClick();
        // Without a chosen app the select tab refuses, and tunnel_status stays "0" with the
        // all-apps tab selected.
        assertEquals("선택한 앱이 없습니다. 먼저 VPN을 사용할 앱을 선택해 주세요.", ShadowToast.getTextOfLatestToast());
        assertEquals("0", PrefsharedManager.getString(app, "tunnel_status", null, null));
        assertTrue(main.findViewById(R.id.chinapass_tunnel_all_tab).isSelected());

        // A tap toggles the app in tunnel_app.
        row(list, "Maps").performClick();
        // tunnel_app holds the chosen package names in tap order.
        assertEquals(Collections.singletonList("com.example.maps"), PrefsharedManager.getStringArray(app, "tunnel_app", null, null));
        main.findViewById(R.id.chinapass_tunnel_select_tab).performClick();
        // tunnel_status follows the tabs: "1" after the select tab and "2" after the unselect tab.
        assertEquals("1", PrefsharedManager.getString(app, "tunnel_status", null, null));
        main.findViewById(R.id.chinapass_tunnel_unselect_tab).performClick();
        assertEquals("2", PrefsharedManager.getString(app, "tunnel_status", null, null));
        assertTrue(main.findViewById(R.id.chinapass_tunnel_unselect_tab).isSelected());
        assertFalse(main.findViewById(R.id.chinapass_tunnel_select_tab).isSelected());
        // A second tap removes the app, leaving an empty array rather than null.
        row(list, "Maps").performClick();
        assertEquals(Arrays.asList(), PrefsharedManager.getStringArray(app, "tunnel_app", null, null));
    }

    @Test
    public void theAppListShowsTwentyAndTheRestWhenScrolledToItsEnd() {
        // 23 added apps plus the two from setUp make 25, more than one page of 20.
        for (int i = 0; i < 23; i++) installApp("com.example.app" + i, "App " + i);
        MainAct main = openMain();
        main.findViewById(R.id.main_menu_05).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        main.findViewById(R.id.chinapass_menu01).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = main.findViewById(R.id.chinapass_list);
        assertEquals(20, list.getAdapter().getItemCount());

        // Scrolling the container well past its end makes the list load the rest of the app list.
        main.findViewById(R.id.chinapass_splite_tunneling).scrollTo(0, 100000);
        assertEquals(((java.util.List<?>) ParameterManager.getInstance().getParameter("app_package_list")).size(), list.getAdapter().getItemCount());
    }

    @Test
    public void theTunnelTabWaitsForTheAppListAndThenShowsIt() {
        MainAct main = openMain();
        main.findViewById(R.id.main_menu_05).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Erasing the list puts the tab in the state where MainAct's loader has not finished yet.
        ParameterManager.getInstance().eraise("app_package_list");

        main.findViewById(R.id.chinapass_menu01).performClick();
        // While the list is missing, the tab shows a waiting dialog and binds nothing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        RecyclerView list = main.findViewById(R.id.chinapass_list);
        assertEquals(0, list.getAdapter().getItemCount());

        // MainAct's loader runs again and leaves the list; the waiting tab then shows it.
        main.getSupportLoaderManager().restartLoader(0, null, main);
        TestSupport.waitFor(() -> list.getAdapter().getItemCount() >= 2);
        // The dialog closes once the waiting tab has shown the list.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
