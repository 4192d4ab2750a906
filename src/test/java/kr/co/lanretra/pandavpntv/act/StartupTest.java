/*
 * Checks the startup path: each test starts a local backend and saves credentials, and
 * startAndAutoLogin opens the login screen and waits until it starts the main screen. The main
 * screen is then built from that intent, and the test checks whether it goes on to open the
 * settings. A 1.3.0 release makes main open the info tab, while 1.2.9 against the installed 1.2.0
 * leaves it on home. The domain lookup's result is checked through the saved domain_info
 * preference.
 */
package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import androidx.recyclerview.widget.RecyclerView;

import backend.BackendServer;
import backend.TestControl;
import kr.co.lanretra.pandavpntv.R;
import kr.co.lanretra.pandavpntv.TestSupport;
import kr.co.lanretra.pandavpntv.util.ParameterManager;
import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/** The start: the domain lookup points the app at the server, and the version check; a much newer release opens the settings' info tab. */
@RunWith(RobolectricTestRunner.class)
public class StartupTest {
    private BackendServer server;
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() throws Exception {
        server = TestSupport.startServer();
        // Saved credentials: the auto-login runs only after the version check has answered.
        PrefsharedManager.setString(ctx, "member_id", "tester", null);
        PrefsharedManager.setString(ctx, "member_pass", "test1234", null);
    }

    @After
    public void tearDown() {
        // Clears the "version" entry kept by the ParameterManager singleton, so the next test
        // starts without this test's result.
        ParameterManager.getInstance().eraise("version");
        server.stop();
    }

    @Test
    public void newerReleaseMakesMainOpenTheSettingsInfoTab() {
        TestControl.addVersion(server, "AOS", "1.3.0", "new release");
        MainAct main = Robolectric.buildActivity(MainAct.class, startAndAutoLogin()).setup().get();
        // The domain lookup stored the server's control endpoint.
        assertEquals(server.baseUrl() + "/lib/control.siso", PrefsharedManager.getString(ctx, "domain_info", null, null));

        Intent setting = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingAct.class.getName(), setting.getComponent().getClassName());
        // The flag is sent as the string "true", not as a boolean extra.
        assertEquals("true", setting.getStringExtra("version"));
        SettingAct act = Robolectric.buildActivity(SettingAct.class, setting).setup().get();
        RecyclerView history = act.findViewById(R.id.version_history_list);
        TestSupport.waitFor(() -> history.getAdapter() != null);
        assertEquals(View.VISIBLE, act.findViewById(R.id.setting_info_tab).getVisibility());
        // Four entries: the server's three plus the release added in this test.
        assertEquals(4, history.getAdapter().getItemCount());
        assertEquals(ctx.getString(R.string.setting_version_update_text),
                ((TextView) act.findViewById(R.id.setting_version_status_text)).getText().toString());
    }

    @Test
    public void minorReleaseLeavesMainOnHome() {
        TestControl.addVersion(server, "AOS", "1.2.9", "small fix");
        MainAct main = Robolectric.buildActivity(MainAct.class, startAndAutoLogin()).setup().get();
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    private Intent startAndAutoLogin() {
        LoginAct login = TestSupport.openLogin(server);
        ShadowActivity shadow = shadowOf(login);
        // A one-element array lets the lambda store the intent it found while waiting.
        Intent[] next = new Intent[1];
        TestSupport.waitFor(() -> (next[0] = shadow.getNextStartedActivity()) != null);
        assertEquals(MainAct.class.getName(), next[0].getComponent().getClassName());
        return next[0];
    }
}
