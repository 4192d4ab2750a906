/*
 * Pins two static App helpers: the load percentage built from a limit string and a count string,
 * and when a cached timestamp is due for refresh.
 */
package kr.co.lanretra.pandavpntv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The server load figure behind the progress bars and quick connect, and the cache staleness rule. */
public class AppTest {

    @Test
    public void serverStatusValueIsThePercentOfTheLimit() {
        assertEquals(50, App.getServerStatusValue("200", "100"));
        // Count over limit, times 100, truncated: 1 of 3 gives 33, and 25 of 10 is capped at 100.
        assertEquals(33, App.getServerStatusValue("3", "1"));
        assertEquals(100, App.getServerStatusValue("10", "25"));
        assertEquals(0, App.getServerStatusValue("0", "5"));
        assertEquals(0, App.getServerStatusValue(null, "5"));
        assertEquals(0, App.getServerStatusValue("100", ""));
        assertEquals(0, App.getServerStatusValue("abc", "5"));
    }

    @Test
    public void refreshIsDueOnlyForAMissingOrOldTime() {
        long now = System.currentTimeMillis();
        assertTrue(App.refreshCheck(null));
        assertFalse(App.refreshCheck(now - 5 * 1000L));
        assertTrue(App.refreshCheck(now - 2 * 60 * 1000L));
        // A time in the future also counts as due, not only a stale one.
        assertTrue(App.refreshCheck(now + 60 * 60 * 1000L));
    }
}
