/*
 * Formats BigDecimal amounts with comma grouping and dot decimals, rewrites typed currency input
 * in a TextView, and shortens large numbers with a magnitude suffix. formatDefCurrency and
 * formatDefCurrencyRupiah both call formatCurrency with its default pattern, and the second puts
 * "Rp. " in front. shortFormat truncates to a long, then format picks the suffix from the sorted
 * map and keeps one decimal.
 */
package com.galdenix.bee.bpmc.util;

import android.text.TextUtils;
import android.widget.TextView;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableMap;
import java.util.TreeMap;

public class Currency {

    public static String formatDefCurrencyRupiah(BigDecimal number){
        return "Rp. "+formatCurrency(number, null);
    }

    public static String formatDefCurrency(BigDecimal number){
        return formatCurrency(number, null);
    }


    /**
     * A null or empty pattern falls back to #,###.##, which groups by thousands and shows at most
     * two decimals without trailing zeros: 1234567.5 gives 1,234,567.5 and 1000 gives 1,000.
     */
    public static String formatCurrency(BigDecimal number, String pattern){
        if(TextUtils.isEmpty(pattern)){
            pattern = "#,###.##";
        }
        DecimalFormatSymbols unusualSymbols = new DecimalFormatSymbols();
        unusualSymbols.setGroupingSeparator(',');
        unusualSymbols.setDecimalSeparator('.');
        DecimalFormat myFormatter = new DecimalFormat(pattern,unusualSymbols);
        return myFormatter.format(number);
    }

    /**
     * Strips commas from the typed text, parses it with the locale's currency format and writes it
     * back with the given pattern. Input the format can't parse leaves the TextView unchanged and
     * prints a message.
     */
    public static void TextCurrencyProvider(CharSequence s, TextView txt, String pattern, Locale locale) {
        StringBuilder sb = new StringBuilder();

        NumberFormat nf = NumberFormat.getCurrencyInstance(locale);
        DecimalFormatSymbols symbols = new DecimalFormatSymbols(locale);
        DecimalFormat df = (DecimalFormat) nf;

        // nf and df are the same object, so the parse below also uses this pattern with dot
        // decimals and comma grouping, whatever the locale.
        symbols.setDecimalSeparator('.');
        symbols.setGroupingSeparator(',');
        df.applyPattern(pattern);
        df.setDecimalFormatSymbols(symbols);
        try {
            Number n = nf.parse(s.toString().replaceAll("[,]", ""));
            txt.setText(sb.append(df.format(new BigDecimal(n.doubleValue()))).toString());
        }catch (ParseException e){
            System.out.println("Input Pembayaran Tidak Boleh Kosong");
        }
    }

    /**
     * Keys are powers of 1000 up to 10^18; floorEntry picks the largest key not above the value.
     */
    private static final NavigableMap<Long, String> suffixes = new TreeMap<Long, String>();
    static {
        suffixes.put(1_000L, " K");
        suffixes.put(1_000_000L, " M");
        suffixes.put(1_000_000_000L, " B");
        suffixes.put(1_000_000_000_000L, " T");
        suffixes.put(1_000_000_000_000_000L, " P");
        suffixes.put(1_000_000_000_000_000_000L, " E");
    }

    /**
     * longValue drops the fraction and keeps only the low-order 64 bits, so amounts beyond the
     * long range wrap.
     */
    public static String shortFormat(BigDecimal value) {
        return format(value.longValue());
    }

    private static String format(long value) {

        // Long.MIN_VALUE has no positive counterpart, so it is moved up by one before being
        // negated.
        if (value == Long.MIN_VALUE) return format(Long.MIN_VALUE + 1);
        if (value < 0) return "-" + format(-value);
        if (value < 1000) return Long.toString(value); //deal with easy case

        Map.Entry<Long, String> e = suffixes.floorEntry(value);
        Long divideBy = e.getKey();
        String suffix = e.getValue();

        // Dividing by a tenth of the unit keeps one extra digit, and integer division truncates:
        // 1,234,567 / 100,000 = 12, shown as 1.2 M; 999,999 / 100 = 9999, shown as 999.9 K.
        long truncated = value / (divideBy / 10); //the number part of the output times 10
        boolean hasDecimal = truncated < 100 && (truncated / 10d) != (truncated / 10);
        // The 0.# pattern with US symbols gives a dot decimal and drops a zero decimal: 12,000 /
        // 100 = 120, shown as 12 K.
        DecimalFormat shortFormatter = new DecimalFormat("0.#", DecimalFormatSymbols.getInstance(Locale.US));
        return shortFormatter.format(truncated / 10d) + suffix;
    }
}
