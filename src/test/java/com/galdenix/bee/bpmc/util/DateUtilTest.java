/*
 * Checks that DateUtil turns one instant into the start and end of its local day, and formats it
 * with a given pattern.
 */
package com.galdenix.bee.bpmc.util;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void dayRangeRunsFromMidnightToTheLastMillisecond() {
        Calendar cal = Calendar.getInstance();
        // clear() zeroes the milliseconds that getInstance() filled in, so the bounds compared
        // below are exact.
        cal.clear();
        cal.set(2020, Calendar.MARCH, 5, 14, 7, 9);
        long time = cal.getTimeInMillis();

        cal.set(2020, Calendar.MARCH, 5, 0, 0, 0);
        assertEquals(cal.getTimeInMillis(), DateUtil.convertStartDate(time));
        cal.set(2020, Calendar.MARCH, 6, 0, 0, 0);
        // The end of the day is the next midnight minus one millisecond.
        assertEquals(cal.getTimeInMillis() - 1, DateUtil.convertEndDate(time));
        assertEquals("2020-03-05 14:07:09", DateUtil.timeMilisToString(time, "yyyy-MM-dd HH:mm:ss"));
    }
}
