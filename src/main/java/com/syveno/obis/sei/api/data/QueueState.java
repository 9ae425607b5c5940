package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for QueueState.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;simpleType name="QueueState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Ready"/>
 *     &lt;enumeration value="Pending"/>
 *     &lt;enumeration value="Stoped"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 */
@XmlType(name = "QueueState")
@XmlEnum
public enum QueueState {

    @XmlEnumValue("Ready")
    READY("Ready"),
    @XmlEnumValue("Pending")
    PENDING("Pending"),
    /**
     * The XML literal is exactly Stoped. Documents carry this spelling, so changing it breaks
     * reading and writing of existing values.
     */
    @XmlEnumValue("Stoped")
    STOPED("Stoped");

    private final String value;

    QueueState(final String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matches the XML literal exactly and case-sensitively. Null or any other string throws
     * IllegalArgumentException carrying the input.
     */
    public static QueueState fromValue(final String v) {
        for (final QueueState c: QueueState.values())
        {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
