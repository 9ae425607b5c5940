package com.galdenix.bee.bpmc.util;

import java.math.BigDecimal;

public class BPMConstants {

    /**
     * A tax-inclusive price divided by this gives the price before the 10% sales tax.
     */
    public static final BigDecimal SALETAXINCDIVIDER = new BigDecimal("1.1");

    /**
     * Six-digit PINs too easy to guess; setting one of these is refused.
     */
    public static final String[] UNSECURE_PIN = {
            "000000", "111111", "222222", "333333", "444444", "555555", "666666", "777777",
            "888888", "999999", "123456", "654321", "012345", "543210", "123123", "112233",
            "121212", "101010", "123321", "000123"
    };
}
