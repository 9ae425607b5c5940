package com.galdenix.bee.bpmc.util;

import java.util.Map;

public class HashmapUtils {

    /**
     * The key (as text) of the first entry holding this value, or null when no entry holds it.
     */
    public static String getKeysByValue(Map<Integer, String> map, String value) {
        for (Map.Entry<Integer, String> entry : map.entrySet()) {
            if (value.equals(entry.getValue())) {
                return String.valueOf(entry.getKey());
            }
        }
        return null;
    }
}
