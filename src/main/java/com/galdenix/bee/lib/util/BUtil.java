/*
 * Static helpers for day bounds and number strings with a currency prefix. The day helpers clamp
 * the current time, in the default time zone, to the first or the last instant of today. addCurr
 * parses a numeric string and formats it with getDefNumberFormat, which groups thousands and keeps
 * up to two fraction digits using the default locale's symbols.
 */
package com.galdenix.bee.lib.util;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Locale;

public class BUtil {
    public static Calendar getStartOfDay() {
        Calendar calendar = Calendar.getInstance();
        // Sets hour, minute, second and millisecond of today in the default time zone to their
        // minimum.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMinimum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMinimum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMinimum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMinimum(Calendar.MILLISECOND));
        return calendar;
    }

    public static Calendar getEndOfDay() {
        Calendar calendar = Calendar.getInstance();
        // Gives 23:59:59.999 today.
        calendar.set(Calendar.HOUR_OF_DAY, calendar.getActualMaximum(Calendar.HOUR_OF_DAY));
        calendar.set(Calendar.MINUTE, calendar.getActualMaximum(Calendar.MINUTE));
        calendar.set(Calendar.SECOND, calendar.getActualMaximum(Calendar.SECOND));
        calendar.set(Calendar.MILLISECOND, calendar.getActualMaximum(Calendar.MILLISECOND));
        return calendar;
    }

    /**
     * value must parse as a double, otherwise Double.valueOf throws NumberFormatException. For
     * example, addCurr("EUR", "1234.5") gives "EUR 1,234.5" under an English locale.
     */
    public static String addCurr(String curr, String value) {
        StringBuilder sb = new StringBuilder();

        //curr
        sb.append(curr);

        //space
        sb.append(" ");

        //num
        NumberFormat numberFormat = getDefNumberFormat();
        sb.append(numberFormat.format(Double.valueOf(value)));

        return sb.toString();
    }

    public static NumberFormat getDefNumberFormat() {
        DecimalFormatSymbols decimalFormatSymbols = DecimalFormatSymbols.getInstance(Locale.getDefault());

        // Builds the pattern #,###.##. The ',' and '.' here are pattern placeholders, and the
        // locale symbols set afterwards print them as that locale's marks.
        StringBuilder sb = new StringBuilder();

        sb.append("#");
        sb.append(',');
        sb.append("###");
        sb.append('.');
        sb.append("##");

        // new DecimalFormat() starts from the default locale's pattern, so if applyPattern threw,
        // that pattern would be returned after the catch logs the exception.
        DecimalFormat decimalFormat = new DecimalFormat();
        try {
            decimalFormat.applyPattern(sb.toString());
            decimalFormat.setDecimalFormatSymbols(decimalFormatSymbols);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return decimalFormat;
    }
}
