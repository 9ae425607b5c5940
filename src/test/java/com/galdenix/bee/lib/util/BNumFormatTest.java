/*
 * Checks BNumFormat with its default pattern and with an explicit pattern, under the US default
 * locale.
 */
package com.galdenix.bee.lib.util;

import static org.junit.Assert.assertEquals;

import java.math.BigDecimal;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BNumFormatTest {

    @Test
    public void emptyPatternGroupsThousandsAndRoundsAwayTheFraction() {
        Locale.setDefault(Locale.US);
        // The .89 rounds up to 1,234,568, and the 0.00 pattern pads 1234.5 to 1234.50.
        assertEquals("1,234,568", BNumFormat.format(new BigDecimal("1234567.89")));
        assertEquals("1234.50", BNumFormat.format(new BigDecimal("1234.5"), "0.00"));
    }
}
