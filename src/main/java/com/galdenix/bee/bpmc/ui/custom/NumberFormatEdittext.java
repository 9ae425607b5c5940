/*
 * afterTextChanged reformats the whole text and writes it back, detaching itself during setText so
 * the rewrite does not set off another round. The caret stays the same number of characters from
 * the end.
 */
package com.galdenix.bee.bpmc.ui.custom;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Watches a number field and shows its value with "," between thousands, e.g. "1234567" becomes
 * "1,234,567". Callers read the plain value back by removing the commas.
 */
public class NumberFormatEdittext implements TextWatcher {

    private final EditText editText;
    private final DecimalFormat format;

    public NumberFormatEdittext(EditText editText) {
        this.editText = editText;
        // US symbols fix ',' as grouping and '.' as decimal mark on any device locale; the pattern
        // keeps at most two decimals.
        this.format = new DecimalFormat("#,###.##", DecimalFormatSymbols.getInstance(Locale.US));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String plain = s.toString().replaceAll(",", "");
        // Partly typed decimals such as 12. or 1.50 are left alone, since formatting would drop
        // the trailing dot or zero.
        if (plain.isEmpty() || plain.endsWith(".") || plain.contains(".") && plain.endsWith("0")) {
            return;
        }
        String formatted;
        try {
            // BigDecimal parses the digits exactly; text that is not a number, such as a lone
            // minus sign, throws and is left as typed.
            formatted = format.format(new BigDecimal(plain));
        } catch (NumberFormatException e) {
            return;
        }
        // Returning when nothing changes also ends the cycle after the rewrite.
        if (formatted.equals(s.toString())) {
            return;
        }
        // With the caret at the end of 1234, fromEnd is 0 and the caret lands at the end of 1,234;
        // the clamp keeps it inside the new text.
        int fromEnd = s.length() - editText.getSelectionEnd();
        editText.removeTextChangedListener(this);
        editText.setText(formatted);
        int pos = Math.max(0, Math.min(formatted.length(), formatted.length() - fromEnd));
        editText.setSelection(pos);
        editText.addTextChangedListener(this);
    }
}
