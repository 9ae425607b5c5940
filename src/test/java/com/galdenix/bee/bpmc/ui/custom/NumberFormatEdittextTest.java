/*
 * Checks that NumberFormatEdittext, added as a text watcher, rewrites a set number with comma
 * thousands separators.
 */
package com.galdenix.bee.bpmc.ui.custom;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NumberFormatEdittextTest {

    @Test
    public void typedNumberShowsThousandsAndGivesThePlainValueBack() {
        EditText editText = new EditText(RuntimeEnvironment.getApplication());
        editText.addTextChangedListener(new NumberFormatEdittext(editText));

        editText.setText("1234567");

        assertEquals("1,234,567", editText.getText().toString());
        // Removing the commas gives back 1234567 unchanged, so the watcher adds only separators
        // and changes no digits.
        assertEquals("1234567", editText.getText().toString().replaceAll(",", ""));
    }
}
