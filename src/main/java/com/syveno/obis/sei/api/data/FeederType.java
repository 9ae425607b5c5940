package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>
 * Java class for FeederType.
 */
@XmlType(name = "FeederType")
@XmlEnum
public enum FeederType {

    /**
     * A tray.
     */
    @XmlEnumValue("Tray")
    TRAY("Tray"),

    /**
     * A roll.
     */
    @XmlEnumValue("Roll")
    ROLL("Roll");
    private final String value;

    /**
     * Create an instance from its value.
     *
     * @param value
     *            The value.
     */
    FeederType(String value) {
        this.value = value;
    }

    /**
     * Get the value.
     *
     * @return The value.
     */
    public String value() {
        return this.value;
    }

    /**
     * Create an instance from its value.
     *
     * @param value
     *            The value to map from.
     * @return The instance.
     */
    public static FeederType fromValue(String value) {
        for (FeederType enm : FeederType.values()) {
            // Matches the exact XML string, case included: "Roll" gives ROLL, "roll" does not.
            if (enm.value.equals(value)) { return enm;
            }
        }
        // Any unmatched input, null included, ends here; the message carries the rejected value.
        throw new IllegalArgumentException(value);
    }

}
