/*
 * A Robolectric test of the SSR background service reached through ServiceBoundContext. connect
 * saves a profile for the given host, binds with a callback that records every state the service
 * reports, and idles the main looper so the binding completes. The test then asks the service to
 * use profile 1 with an empty host and expects the reported states 1 then 4, with getState also
 * returning 4 at the end.
 */
package kr.co.lanretra.pandavpntv.shadowsocksr;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import kr.co.lanretra.pandavpntv.aidl.IShadowsocksServiceCallback;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.DBHelper;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.Profile;
import kr.co.lanretra.pandavpntv.shadowsocksr.database.ProfileManager;

@RunWith(RobolectricTestRunner.class)
public class SsrServiceTest {

    /**
     * States in the order the callback reports them; the whole sequence is compared.
     */
    private final List<Integer> states = new ArrayList<>();

    private ServiceBoundContext connect(String host) {
        Context app = RuntimeEnvironment.getApplication();
        Profile profile = new Profile();
        profile.setHost(host);
        profile.setRemotePort(8388);
        new ProfileManager(new DBHelper(app)).createProfile(profile);

        ServiceBoundContext context = new ServiceBoundContext(app);
        context.attachService(new IShadowsocksServiceCallback.Stub() {
            @Override
            public void stateChanged(int state, String profileName, String msg) {
                states.add(state);
            }

            @Override
            public void trafficUpdated(long txRate, long rxRate, long txTotal, long rxTotal) {
            }
        });
        // Idling lets the binding and the callback registration finish before getBgService is
        // used.
        shadowOf(Looper.getMainLooper()).idle();
        return context;
    }

    @Test
    public void aProfileWithNoHostFallsBackToStopped() throws Exception {
        ServiceBoundContext context = connect("");

        context.getBgService().use(1);
        shadowOf(Looper.getMainLooper()).idle();
        // Only these two states are reported, and the last, 4, is also what getState returns
        // afterwards.
        assertEquals(Arrays.asList(1, 4), states);
        assertEquals(4, context.getBgService().getState());
    }
}
