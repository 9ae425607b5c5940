/*
 * Lists the three printer states and maps each one to its exact XML text. fromValue scans the
 * constants in order and matches case-sensitively, so "Ready" gives READY, while "ready" or null
 * throws IllegalArgumentException carrying the input.
 */
package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlEnum
@XmlType(name = "PrinterState")
public enum PrinterState {

    @XmlEnumValue("Ready")
    READY("Ready"),
    @XmlEnumValue("Warning")
    WARNING("Warning"),
    @XmlEnumValue("Error")
    ERROR("Error");
    private final String value;

    PrinterState(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    public static PrinterState fromValue(String v) {
        for (PrinterState c: PrinterState.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
