package kr.co.lanretra.pandavpntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.lanretra.pandavpntv.util.PrefsharedManager;

/** The app starts with its stand-ins, a forced logout returns to login, and flags map by code. */
@RunWith(RobolectricTestRunner.class)
public class AppLogoutTest {

    @Test
    public void logoutForgetsTheMemberAndOpensLoginOnANewTask() {
        App app = (App) RuntimeEnvironment.getApplication();
        assertSame(app, App.app);
        PrefsharedManager.setString(app, "member_idx", "12", null);
        PrefsharedManager.setString(app, "member_pass", "pw", null);

        App.setLogoutProcess();

        assertNull(PrefsharedManager.getString(app, "member_idx", null, null));
        assertNull(PrefsharedManager.getString(app, "member_pass", null, null));
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("kr.co.lanretra.pandavpntv.act.LoginAct", started.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                started.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void countryCodesMapToTheirFlags() {
        assertEquals(R.drawable.flag_kr, App.getCountryImage("KR"));
        assertEquals(R.drawable.flag_youtube, App.getCountryImage("YOUTUBE"));
        assertEquals(R.drawable.flag_default, App.getCountryImage("ZZ"));
        assertEquals(R.drawable.flag_default, App.getCountryImage(null));
    }
}
