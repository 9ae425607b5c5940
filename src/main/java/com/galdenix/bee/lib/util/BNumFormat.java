/*
 * Formats a BigDecimal with DecimalFormat and uses a grouped whole-number pattern when the caller
 * gives no pattern.
 */
package com.galdenix.bee.lib.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;

public class BNumFormat {

    public BNumFormat() {

    }

    public static String format(BigDecimal decimal) {
        return format(decimal, null);
    }

    public static String format(BigDecimal decimal, String pattern) {
        // A null or an empty pattern both fall back to the default. For example, 1234567 formats
        // as 1,234,567 under an English default locale.
        if (TextUtils.isEmpty(pattern)) {
            pattern = "###,###";
        }

        DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols();
        // The decimal mark is fixed; the grouping mark follows the default locale unless it is also a dot.
        decimalFormatSymbols.setDecimalSeparator('.');
        // Without this swap, a locale whose grouping mark is a dot would clash with the fixed
        // decimal dot, so such locales group with a comma.
        if (decimalFormatSymbols.getGroupingSeparator() == '.') {
            decimalFormatSymbols.setGroupingSeparator(',');
        }
        DecimalFormat decimalFormat = new DecimalFormat(pattern, decimalFormatSymbols);

        return decimalFormat.format(decimal);
    }
}
