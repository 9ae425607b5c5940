/*
 * Maps the three schema job states to constants, each holding its exact XML text; value() returns
 * that text and fromValue() turns text back into a constant.
 */
package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlEnumValue;
import javax.xml.bind.annotation.XmlType;

/**
 * <p
 * class="Java">
 * <p/>
 * <pre>
 * &lt;simpleType name="JobState">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Active"/>
 *     &lt;enumeration value="Pending"/>
 *     &lt;enumeration value="Concluded"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * <p/>
 * </p>
 *
 * 
 */
@XmlType(name = "JobState")
@XmlEnum
public enum JobState {

    @XmlEnumValue("Active")
    ACTIVE("Active"),
    @XmlEnumValue("Pending")
    PENDING("Pending"),
    @XmlEnumValue("Concluded")
    CONCLUDED("Concluded");
    /**
     * Holds the schema spelling, which differs from the constant name, so "Active" belongs to
     * ACTIVE.
     */
    private final String value;

    JobState(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * Matching is exact and case-sensitive: "active" or null matches nothing and throws
     * IllegalArgumentException carrying the input.
     */
    public static JobState fromValue(String value) {
        for (JobState state : JobState.values()) {
            if (state.value.equals(value)) {
                return state;
            }
        }
        throw new IllegalArgumentException(value);
    }

}
