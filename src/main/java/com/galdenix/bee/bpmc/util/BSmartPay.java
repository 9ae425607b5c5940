package com.galdenix.bee.bpmc.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Quick cash amounts for a bill: the exact total, then the total rounded up to each note value
 * (1,000 up to 100,000). Equal amounts are listed once. Keys and values are the plain amounts.
 */
public class BSmartPay {

    private static final int[] NOTES = {1000, 2000, 5000, 10000, 20000, 50000, 100000};

    public static Map<String, String> genSmartPay(BigDecimal total) {
        Map<String, String> map = new LinkedHashMap<>();
        BigDecimal exact = total.setScale(0, RoundingMode.UP);
        map.put(exact.toPlainString(), exact.toPlainString());
        for (int note : NOTES) {
            BigDecimal n = BigDecimal.valueOf(note);
            BigDecimal amount = exact.divide(n, 0, RoundingMode.UP).multiply(n);
            if (amount.signum() > 0) {
                map.put(amount.toPlainString(), amount.toPlainString());
            }
        }
        return map;
    }
}
