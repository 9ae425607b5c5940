/*
 * Maps the fifteen schema job-state reasons to constants, each holding its exact XML text. value()
 * gives that text, and fromValue() turns incoming text back into a constant by scanning the
 * constants in declaration order.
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
 * &lt;simpleType name="JobStateReason">
 *   &lt;restriction base="{http://www.w3.org/2001/XMLSchema}string">
 *     &lt;enumeration value="Receiving"/>
 *     &lt;enumeration value="Processing"/>
 *     &lt;enumeration value="Transferring"/>
 *     &lt;enumeration value="Printing"/>
 *     &lt;enumeration value="Cancelling"/>
 *     &lt;enumeration value="Queued"/>
 *     &lt;enumeration value="OnHoldUponUserRequest"/>
 *     &lt;enumeration value="OnHoldUponDeviceRequest"/>
 *     &lt;enumeration value="OnHoldUponQueueRequest"/>
 *     &lt;enumeration value="Printed"/>
 *     &lt;enumeration value="Stored"/>
 *     &lt;enumeration value="Forwarded"/>
 *     &lt;enumeration value="Canceled"/>
 *     &lt;enumeration value="Aborted"/>
 *     &lt;enumeration value="Lost"/>
 *   &lt;/restriction>
 * &lt;/simpleType>
 * </pre>
 * <p/>
 * </p>
 *
 * 
 */
@XmlType(name = "JobStateReason")
@XmlEnum
public enum JobStateReason {

    @XmlEnumValue("Receiving")
    RECEIVING("Receiving"),
    @XmlEnumValue("Processing")
    PROCESSING("Processing"),
    @XmlEnumValue("Transferring")
    TRANSFERRING("Transferring"),
    @XmlEnumValue("Printing")
    PRINTING("Printing"),
    @XmlEnumValue("Cancelling")
    CANCELLING("Cancelling"),
    @XmlEnumValue("Queued")
    QUEUED("Queued"),
    /**
     * Constant names split the camel-case schema text with underscores, so name() never equals the
     * XML text and value() must be used when writing it out.
     */
    @XmlEnumValue("OnHoldUponUserRequest")
    ON_HOLD_UPON_USER_REQUEST("OnHoldUponUserRequest"),
    @XmlEnumValue("OnHoldUponDeviceRequest")
    ON_HOLD_UPON_DEVICE_REQUEST("OnHoldUponDeviceRequest"),
    @XmlEnumValue("OnHoldUponQueueRequest")
    ON_HOLD_UPON_QUEUE_REQUEST("OnHoldUponQueueRequest"),
    @XmlEnumValue("Printed")
    PRINTED("Printed"),
    @XmlEnumValue("Stored")
    STORED("Stored"),
    @XmlEnumValue("Forwarded")
    FORWARDED("Forwarded"),
    /**
     * "Canceled" and "Cancelling" differ in their doubled l; each must match exactly, so
     * "Cancelled" maps to no constant.
     */
    @XmlEnumValue("Canceled")
    CANCELED("Canceled"),
    @XmlEnumValue("Aborted")
    ABORTED("Aborted"),
    @XmlEnumValue("Lost")
    LOST("Lost");
    private final String value;

    JobStateReason(String value) {
        this.value = value;
    }

    public String value() {
        return value;
    }

    /**
     * The comparison is case-sensitive, so "printed" fails while "Printed" returns PRINTED.
     * Unmatched text, including null, which equals no stored value, throws
     * IllegalArgumentException whose message is the input.
     */
    public static JobStateReason fromValue(String value) {
        for (JobStateReason reason : JobStateReason.values()) {
            if (reason.value.equals(value)) {
                return reason;
            }
        }
        throw new IllegalArgumentException(value);
    }

}
