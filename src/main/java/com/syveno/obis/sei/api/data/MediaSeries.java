/*
 * Fixed set of media series whose XML spellings, such as "IsoA" for ISO_A, map to constants both
 * through JAXB's XmlEnumValue and through fromValue.
 */
package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

@XmlType(name = "MediaSeries")
@XmlEnum
public enum MediaSeries {

    @XmlEnumValue("IsoA")
    ISO_A("IsoA"),  
    @XmlEnumValue("IsoB")
    ISO_B("IsoB"),  
    @XmlEnumValue("Ansi")
    ANSI("Ansi"),  
    @XmlEnumValue("Arch")
    ARCH("Arch"),  
    @XmlEnumValue("Arch1")
    ARCH_1("Arch1");
    
    private final String value;

    MediaSeries(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Linear, case-sensitive scan over the constants. "Arch1" returns ARCH_1, while "arch1" or
     * null matches nothing and throws IllegalArgumentException.
     */
    public static MediaSeries fromValue(String value) {
        for (MediaSeries c: MediaSeries.values()) {
            if (c.value.equals(value)) {
                return c;
            }
        }
        throw new IllegalArgumentException(value);
    }

}
