package com.galdenix.bee.lib.util;

/**
 * Date helpers for the filter views.
 */
public class BDateHelper {

    /**
     * Splits a yyyy-MM-dd text into year, month and day. The month comes back 0-based, as
     * Calendar.MONTH and DatePicker use it, so "2020-03-15" gives {2020, 2, 15}.
     */
    public static int[] splitDate(String date) {
        String[] parts = date.split("-");
        int year = Integer.parseInt(parts[0]);
        int month = Integer.parseInt(parts[1]) - 1;
        int day = Integer.parseInt(parts[2]);
        return new int[]{year, month, day};
    }
}
