/*
 * Checks the settings screen against a local backend that is started before each test and stopped
 * after it. TOGGLES and KEYS are parallel arrays: index i pairs a switch view with the preference
 * key it writes. Info-tab tests switch tabs through openInfoTab, which waits for the history list
 * to be filled. A version is added through TestControl before the activity is built, so the screen
 * sees it in its first lookup.
 */
package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/** The settings screen: its toggles are saved, its info tab shows the version history, and an update opens a link. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest {
    /**
     * Must stay in the same order as KEYS, since index i of each refers to the same setting.
     */
    private static final int[] TOGGLES = {R.id.setting_setting_autologin, R.id.setting_setting_servicealarm,
            R.id.setting_setting_reconnect, R.id.setting_setting_change};
    private static final String[] KEYS = {"auto_login", "service_alarm", "server_reconnect", "server_auto_change"};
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
    public void togglesAreSavedAndShownAgain() {
        SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();
        assertEquals(View.VISIBLE, act.findViewById(R.id.setting_setting_tab).getVisibility());
        for (int i = 0; i < TOGGLES.length; i++) {
            // Every toggle starts selected, and each click must store false. Reading with a
            // default of true means only a stored false passes.
            assertTrue(act.findViewById(TOGGLES[i]).isSelected());
            act.findViewById(TOGGLES[i]).performClick();
            assertFalse(PrefsharedManager.getBoolean(ctx, KEYS[i], true, null));
        }
        // A second click on auto-login stores true, which is read here with a default of false.
        act.findViewById(TOGGLES[0]).performClick();
        assertTrue(PrefsharedManager.getBoolean(ctx, KEYS[0], false, null));

        // A new instance shows auto-login on and the other three off, read back from the saved
        // preferences.
        SettingAct again = Robolectric.buildActivity(SettingAct.class).setup().get();
        assertTrue(again.findViewById(TOGGLES[0]).isSelected());
        for (int i = 1; i < TOGGLES.length; i++) assertFalse(again.findViewById(TOGGLES[i]).isSelected());
    }

    @Test
    public void infoTabShowsTheHistoryAndRefusesAnUpdateWhenCurrent() {
        SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();
        RecyclerView history = openInfoTab(act);
        // The server starts with three history entries, and the installed version shows as 1.2.0.
        assertEquals(3, history.getAdapter().getItemCount());
        assertEquals("ver. 1.2.0", text(act, R.id.setting_version_text));
        assertEquals(ctx.getString(R.string.setting_version_text), text(act, R.id.setting_version_status_text));
        act.findViewById(R.id.setting_update_btn).performClick();
        // When no newer release exists, update shows a refusal toast and starts nothing.
        assertEquals(ctx.getString(R.string.toast_setting_updatefail_text), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(act).getNextStartedActivity());
    }

    @Test
    public void updateOpensTheStoreOrTheDownloadLink() {
        // Added before the activity is built, so 1.2.1 counts as the newer release.
        TestControl.addVersion(server, "AOS", "1.2.1", "fixes");
        SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();
        openInfoTab(act);
        assertEquals(ctx.getString(R.string.setting_version_update_text), text(act, R.id.setting_version_status_text));
        act.findViewById(R.id.setting_update_btn).performClick();
        Intent update = shadowOf(act).getNextStartedActivity();
        assertEquals(UpdateAct.class.getName(), update.getComponent().getClassName());

        UpdateAct up = Robolectric.buildActivity(UpdateAct.class, update).setup().get();
        assertEquals("ver. 1.2.1", text(up, R.id.setting_nversion_text));
        up.findViewById(R.id.update_update_btn).performClick();
        Intent store = shadowOf(up).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=kr.co.lanretra.pandavpntv", store.getDataString());
        // Choosing the panda source switches the same update button from the store page to the
        // download link.
        up.findViewById(R.id.update_panda_btn).performClick();
        up.findViewById(R.id.update_update_btn).performClick();
        assertEquals("https://vpn-download.example/download.siso", shadowOf(up).getNextStartedActivity().getDataString());
    }

    @Test
    public void aNewerReleaseWithFewerSegmentsIsOffered() {
        // 1.3 is newer than the installed 1.2.0, though "13" is less than "120".
        TestControl.addVersion(server, "AOS", "1.3", "minor release");
        SettingAct act = Robolectric.buildActivity(SettingAct.class).setup().get();
        openInfoTab(act);
        assertEquals(ctx.getString(R.string.setting_version_update_text), text(act, R.id.setting_version_status_text));
    }

    private static RecyclerView openInfoTab(SettingAct act) {
        // The second menu item switches to the info tab. The history adapter is set
        // asynchronously, hence the wait.
        act.findViewById(R.id.setting_menu02).performClick();
        assertEquals(View.VISIBLE, act.findViewById(R.id.setting_info_tab).getVisibility());
        RecyclerView history = act.findViewById(R.id.version_history_list);
        TestSupport.waitFor(() -> history.getAdapter() != null);
        return history;
    }

    private static String text(android.app.Activity act, int id) {
        return ((TextView) act.findViewById(id)).getText().toString();
    }
}
