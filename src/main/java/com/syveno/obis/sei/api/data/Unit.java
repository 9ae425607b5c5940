package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * java class for Unit.

 */
@XmlType(name = "Unit")
@XmlEnum
public enum Unit {

    /**
     * international system of units (metric).
     *
     */
    SI,

    /**
     * us customary units.
     *
     */
    US;

    /**
     * gets a value indicating the unit enumeration.
     * @return string the unit enumeration.
     */
    public String value() {
        // the value is the constant name itself, so only "SI" or "US".
        return name();
    }

    /**
     * from string.
     * @param unit as string
     * @return unit
     */
    public static Unit fromValue(final String unit) {
        // case-sensitive; an unknown name throws IllegalArgumentException and null throws
        // NullPointerException.
        return valueOf(unit);
    }

}
