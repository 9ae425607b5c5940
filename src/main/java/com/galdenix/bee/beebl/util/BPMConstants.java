package com.galdenix.bee.beebl.util;

import java.math.BigDecimal;

/**
 * Constants shared by the sale screens and calculations.
 */
public class BPMConstants {

    /**
     * A tax-inclusive price divided by this gives the price before the default 10% tax.
     */
    public static final BigDecimal SALETAXINCDIVIDER = new BigDecimal("1.1");

    /**
     * Six-digit PINs too easy to guess; the PIN setup asks for another one when one of these is
     * entered.
     */
    public static final String[] UNSECURE_PIN = {
            "000000", "111111", "222222", "333333", "444444", "555555", "666666", "777777",
            "888888", "999999", "123456", "654321", "012345", "543210", "123123", "112233",
            "121212", "696969", "123321", "098765"
    };
}
