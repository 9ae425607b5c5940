package com.syveno.obis.sei.api.data;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** README's InkInfo example: a deep copy equals its original, and a change to the copy leaves the original as it was. */
public class InkInfoListTest {

    @Test
    public void aDeepCopyEqualsItsOriginalUntilTheCopyIsChanged() {
        InkInfo black = new InkInfo();
        black.setColor("black");
        black.setType("pigment");
        InkInfoList inks = new InkInfoList();
        inks.getInkInfo().add(black);

        InkInfoList copy = (InkInfoList) inks.copyTo(null);
        assertEquals(inks, copy);
        copy.getInkInfo().get(0).setColor("cyan");

        assertNotEquals(inks, copy);
        assertEquals("black", inks.getInkInfo().get(0).getColor());
        assertTrue(copy.toString(), copy.toString().contains("cyan"));
    }
}
