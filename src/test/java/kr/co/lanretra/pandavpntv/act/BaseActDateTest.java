/*
 * Pins BaseAct's static date helpers, which take "yyyy-MM-dd HH:mm:ss" strings.
 */
package kr.co.lanretra.pandavpntv.act;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** The expiry checks: dateVerificaition(now, expire) and the D-day count. */
public class BaseActDateTest {

    @Test
    public void dateVerificaitionIsFalseOnlyWhenTheFirstIsLater() {
        assertTrue(BaseAct.dateVerificaition("2024-01-01 10:00:00", "2024-01-01 10:00:01"));
        // Equal times pass, so an expiry equal to now still counts as valid.
        assertTrue(BaseAct.dateVerificaition("2024-01-01 10:00:00", "2024-01-01 10:00:00"));
        assertFalse(BaseAct.dateVerificaition("2024-01-01 10:00:01", "2024-01-01 10:00:00"));
        assertTrue(BaseAct.dateVerificaition(BaseAct.getCurrentDate(), "2999-12-31 23:59:59"));
    }

    @Test
    public void getBetweenDateCountsWholeDays() {
        // Differences are truncated to whole days: one second short of 24 hours gives 0.
        assertEquals("0", BaseAct.getBetweenDate("2024-01-01 10:00:00", "2024-01-02 09:59:59"));
        assertEquals("1", BaseAct.getBetweenDate("2024-01-01 10:00:00", "2024-01-02 10:00:00"));
        // 2024 is a leap year: the 29 days of February plus 1 give 30.
        assertEquals("30", BaseAct.getBetweenDate("2024-02-01 00:00:00", "2024-03-02 00:00:00"));
        // A null or unparsable input gives null rather than a count.
        assertNull(BaseAct.getBetweenDate("2024-01-01 10:00:00", null));
        assertNull(BaseAct.getBetweenDate("2024-01-01", "2024-01-02 10:00:00"));
    }
}
