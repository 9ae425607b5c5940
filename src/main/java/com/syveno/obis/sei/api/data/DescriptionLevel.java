package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DescriptionLevel.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="DescriptionLevel">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NCName">
 *     &lt;enumeration value="All"/>
 *     &lt;enumeration value="Changes"/>
 *     &lt;enumeration value="None"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 *             All, Changes or None.
 * 
 */
@XmlType(name = "DescriptionLevel")
@XmlEnum
public enum DescriptionLevel {

    @XmlEnumValue("All")
    ALL("All"),
    @XmlEnumValue("Changes")
    CHANGES("Changes"),
    @XmlEnumValue("None")
    NONE("None");
    /**
     * This holds the exact XML spelling used on the wire, such as "All" for ALL.
     */
    private final String value;

    DescriptionLevel(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Only the exact XML spelling matches. Any other case, an unknown word or null throws
     * IllegalArgumentException.
     */
    public static DescriptionLevel fromValue(String v) {
        for (DescriptionLevel c: DescriptionLevel.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
