package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p>Java class for DataType.
 * <p>
 * The following schema fragment specifies the expected content contained within this class.
 * <pre>
 * &lt;simpleType name="DataType">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}NCName">
 *     &lt;enumeration value="Numeric"/>
 *     &lt;enumeration value="Metric"/>
 *     &lt;enumeration value="Coefficient"/>
 *     &lt;enumeration value="Constant"/>
 *     &lt;enumeration value="Resource"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * 
 */
@XmlType(name = "DataType")
@XmlEnum
public enum DataType {

    @XmlEnumValue("Numeric")
    NUMERIC("Numeric"),
    @XmlEnumValue("Metric")
    METRIC("Metric"),
    @XmlEnumValue("Coefficient")
    COEFFICIENT("Coefficient"),
    @XmlEnumValue("Constant")
    CONSTANT("Constant"),
    @XmlEnumValue("Resource")
    RESOURCE("Resource");
    /**
     * This holds the exact XML spelling, which differs from the constant name in case.
     */
    private final String value;

    DataType(String v) {
        value = v;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive against the XML spelling, not the constant name. Input
     * like "NUMERIC", "numeric" or null throws IllegalArgumentException.
     */
    public static DataType fromValue(String v) {
        for (DataType c: DataType.values()) {
            if (c.value.equals(v)) {
                return c;
            }
        }
        throw new IllegalArgumentException(v);
    }

}
