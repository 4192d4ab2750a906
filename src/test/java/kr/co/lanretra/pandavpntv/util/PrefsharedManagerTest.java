package kr.co.lanretra.pandavpntv.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;

import kr.co.lanretra.pandavpntv.server.data.ServerListData;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class PrefsharedManagerTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void missingKeysGiveTheDefaultsTheCallersTest() {
        // HomeFrag and the tiles test getLong(..., null, ...) for null before using a cache time.
        assertNull(PrefsharedManager.getLong(context, "ikev2_time", null, null));
        assertEquals(Long.valueOf(0), PrefsharedManager.getLong(context, "login_time", 0L, null));
        PrefsharedManager.setLong(context, "ikev2_time", 1234L, null);
        assertEquals(Long.valueOf(1234), PrefsharedManager.getLong(context, "ikev2_time", null, null));

        // The split-tunnel callers use the list without a null check.
        assertTrue(PrefsharedManager.getStringArray(context, "tunnel_app", null, null).isEmpty());
        PrefsharedManager.setStringArray(context, "tunnel_app", new ArrayList<>(Arrays.asList("a.b", "c\"d")), null);
        assertEquals(Arrays.asList("a.b", "c\"d"), PrefsharedManager.getStringArray(context, "tunnel_app", null, null));

        assertEquals(0, PrefsharedManager.getInt(context, "alarm_count", 0, null));
        PrefsharedManager.setInt(context, "alarm_count", 3, null);
        assertEquals(3, PrefsharedManager.getInt(context, "alarm_count", 0, null));
    }

    @Test
    public void serverListCacheRoundTripsPerProtocol() {
        assertNull(PrefsharedManager.getWg(context));
        assertNull(PrefsharedManager.getSsr2(context));

        ServerListData.ServerData server = new ServerListData.ServerData();
        server.setS_idx("7");
        server.setS_country_code("KR");
        server.s_server_ip = "10.0.0.7";
        ArrayList<ServerListData.ServerData> list = new ArrayList<>();
        list.add(server);
        PrefsharedManager.setStealth2(context, list);

        ArrayList<ServerListData.ServerData> back = PrefsharedManager.getStealth2(context);
        assertEquals(1, back.size());
        assertEquals(server, back.get(0));
        // Each protocol keeps its own cache.
        assertNull(PrefsharedManager.getStealth(context));
        assertNull(PrefsharedManager.getIkev22(context));
    }
}
