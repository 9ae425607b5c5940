/*
 * Describes one server's capabilities as a JAXB-bound value: its id, the ids of its queues and
 * which one is the default, plus lists of print capabilities, default print settings, hardware
 * constraints and per-queue capabilities. XML binding reads and writes the seven fields directly,
 * in the propOrder sequence. Every behaviour method walks those seven fields in that same order:
 * toString prints them, equals compares them pairwise, hashCode folds them into one value and
 * copyTo copies them into a target. The toString, hashCode and copyTo overloads without a builder
 * create a JAXB builder and delegate, while equals(Object) first screens out other types and
 * identical references.
 */
package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;
import org.apache.commons.lang.builder.ToStringBuilder;
import org.jvnet.jaxb2_commons.lang.CopyTo;
import org.jvnet.jaxb2_commons.lang.Copyable;
import org.jvnet.jaxb2_commons.lang.Equals;
import org.jvnet.jaxb2_commons.lang.HashCode;
import org.jvnet.jaxb2_commons.lang.ToString;
import org.jvnet.jaxb2_commons.lang.builder.CopyBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBCopyBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBEqualsBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBHashCodeBuilder;
import org.jvnet.jaxb2_commons.lang.builder.JAXBToStringBuilder;

/**
 * <p>
 * Java class for ServerCapabilities complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerCapabilities", propOrder = {
        "serverId",
        "queueIdList",
        "defaultQueueId",
        "printCapabilityList",
        "printDefaultList",
        "hardwareConstraintList",
        "queueList"
})
public class ServerCapabilities
        implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Each of the seven fields is marked required for the XML mapping, but the setters accept null
    // and no code in this class enforces it; a freshly constructed instance has all seven fields
    // null.
    @XmlElement(required = true)
    protected String serverId;
    @XmlElement(required = true)
    protected ResourceIdList queueIdList;
    // Held as a plain string separate from queueIdList; setting one neither updates nor checks the
    // other.
    @XmlElement(required = true)
    protected String defaultQueueId;
    @XmlElement(required = true)
    protected PrintCapabilityList printCapabilityList;
    @XmlElement(required = true)
    protected PrintSettingList printDefaultList;
    @XmlElement(required = true)
    protected HardwareConstraintList hardwareConstraintList;
    @XmlElement(required = true)
    protected QueueCapabilitiesList queueList;

    /**
     * Gets the value of the serverId property.
     *
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getServerId() {
        return serverId;
    }

    /**
     * Sets the value of the serverId property.
     *
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setServerId(String value) {
        this.serverId = value;
    }

    /**
     * Gets the value of the queueIdList property.
     *
     *
     * @return possible object is
     *         {@link ResourceIdList }
     *
     */
    public ResourceIdList getQueueIdList() {
        // Returns the stored reference rather than a copy, so changes made through it alter this
        // instance and its equals and hashCode results.
        return queueIdList;
    }

    /**
     * Sets the value of the queueIdList property.
     *
     *
     * @param value allowed object is
     *              {@link ResourceIdList }
     *
     */
    public void setQueueIdList(ResourceIdList value) {
        // Stores the list reference as given, so later changes made through the caller's reference
        // show up here; the other list setters behave the same way.
        this.queueIdList = value;
    }

    /**
     * Gets the value of the defaultQueueId property.
     *
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getDefaultQueueId() {
        return defaultQueueId;
    }

    /**
     * Sets the value of the defaultQueueId property.
     *
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setDefaultQueueId(String value) {
        this.defaultQueueId = value;
    }

    /**
     * Gets the value of the printCapabilityList property.
     *
     *
     * @return possible object is
     *         {@link PrintCapabilityList }
     *
     */
    public PrintCapabilityList getPrintCapabilityList() {
        return printCapabilityList;
    }

    /**
     * Sets the value of the printCapabilityList property.
     *
     *
     * @param value allowed object is
     *              {@link PrintCapabilityList }
     *
     */
    public void setPrintCapabilityList(PrintCapabilityList value) {
        this.printCapabilityList = value;
    }

    /**
     * Gets the value of the printDefaultList property.
     *
     *
     * @return possible object is
     *         {@link PrintSettingList }
     *
     */
    public PrintSettingList getPrintDefaultList() {
        return printDefaultList;
    }

    /**
     * Sets the value of the printDefaultList property.
     *
     *
     * @param value allowed object is
     *              {@link PrintSettingList }
     *
     */
    public void setPrintDefaultList(PrintSettingList value) {
        this.printDefaultList = value;
    }

    /**
     * Gets the value of the hardwareConstraintList property.
     *
     *
     * @return possible object is
     *         {@link HardwareConstraintList }
     *
     */
    public HardwareConstraintList getHardwareConstraintList() {
        return hardwareConstraintList;
    }

    /**
     * Sets the value of the hardwareConstraintList property.
     *
     *
     * @param value allowed object is
     *              {@link HardwareConstraintList }
     *
     */
    public void setHardwareConstraintList(HardwareConstraintList value) {
        this.hardwareConstraintList = value;
    }

    /**
     * Gets the value of the queueList property.
     *
     *
     * @return possible object is
     *         {@link QueueCapabilitiesList }
     *
     */
    public QueueCapabilitiesList getQueueList() {
        return queueList;
    }

    /**
     * Sets the value of the queueList property.
     *
     *
     * @param value allowed object is
     *              {@link QueueCapabilitiesList }
     *
     */
    public void setQueueList(QueueCapabilitiesList value) {
        this.queueList = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     *
     */
    @Override
    public void toString(ToStringBuilder builder) {
        {
            // There is no superclass part to print, so output begins with serverId and follows
            // propOrder; null fields are passed to the builder as they are.
            String theServerId;
            theServerId = this.getServerId();
            builder.append("serverId", theServerId);
        }
        {
            ResourceIdList theQueueIdList;
            theQueueIdList = this.getQueueIdList();
            builder.append("queueIdList", theQueueIdList);
        }
        {
            String theDefaultQueueId;
            theDefaultQueueId = this.getDefaultQueueId();
            builder.append("defaultQueueId", theDefaultQueueId);
        }
        {
            PrintCapabilityList thePrintCapabilityList;
            thePrintCapabilityList = this.getPrintCapabilityList();
            builder.append("printCapabilityList", thePrintCapabilityList);
        }
        {
            PrintSettingList thePrintDefaultList;
            thePrintDefaultList = this.getPrintDefaultList();
            builder.append("printDefaultList", thePrintDefaultList);
        }
        {
            HardwareConstraintList theHardwareConstraintList;
            theHardwareConstraintList = this.getHardwareConstraintList();
            builder.append("hardwareConstraintList", theHardwareConstraintList);
        }
        {
            QueueCapabilitiesList theQueueList;
            theQueueList = this.getQueueList();
            builder.append("queueList", theQueueList);
        }
    }

    /**
     * Generates a String representation of the contents of this type.
     *
     */
    @Override
    public String toString() {
        // Uses a JAXB-aware builder filled through the builder overload, so both overloads produce
        // the same text.
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    @Override
    public void equals(Object other, EqualsBuilder builder) {
        // Null or another type marks the caller's builder unequal, and the caller reads the result
        // from the builder afterwards.
        if (!(other instanceof ServerCapabilities)) {
            builder.appendSuper(false);
            return;
        }
        // Identical reference: nothing is appended and the builder keeps its current result.
        if (this == other) {
            return;
        }
        // No super.equals call here because the class has no JAXB superclass, so these seven
        // fields alone decide equality.
        final ServerCapabilities that = ((ServerCapabilities) other);
        {
            String lhsServerId;
            lhsServerId = this.getServerId();
            String rhsServerId;
            rhsServerId = that.getServerId();
            // Ids compare with String equals, so any difference in case or whitespace counts,
            // while two null ids compare as equal.
            builder.append(lhsServerId, rhsServerId);
        }
        {
            ResourceIdList lhsQueueIdList;
            lhsQueueIdList = this.getQueueIdList();
            ResourceIdList rhsQueueIdList;
            rhsQueueIdList = that.getQueueIdList();
            // Nested list objects are compared through their own equals, so equality here goes as
            // deep as those classes define it.
            builder.append(lhsQueueIdList, rhsQueueIdList);
        }
        {
            String lhsDefaultQueueId;
            lhsDefaultQueueId = this.getDefaultQueueId();
            String rhsDefaultQueueId;
            rhsDefaultQueueId = that.getDefaultQueueId();
            builder.append(lhsDefaultQueueId, rhsDefaultQueueId);
        }
        {
            PrintCapabilityList lhsPrintCapabilityList;
            lhsPrintCapabilityList = this.getPrintCapabilityList();
            PrintCapabilityList rhsPrintCapabilityList;
            rhsPrintCapabilityList = that.getPrintCapabilityList();
            builder.append(lhsPrintCapabilityList, rhsPrintCapabilityList);
        }
        {
            PrintSettingList lhsPrintDefaultList;
            lhsPrintDefaultList = this.getPrintDefaultList();
            PrintSettingList rhsPrintDefaultList;
            rhsPrintDefaultList = that.getPrintDefaultList();
            builder.append(lhsPrintDefaultList, rhsPrintDefaultList);
        }
        {
            HardwareConstraintList lhsHardwareConstraintList;
            lhsHardwareConstraintList = this.getHardwareConstraintList();
            HardwareConstraintList rhsHardwareConstraintList;
            rhsHardwareConstraintList = that.getHardwareConstraintList();
            builder.append(lhsHardwareConstraintList, rhsHardwareConstraintList);
        }
        {
            QueueCapabilitiesList lhsQueueList;
            lhsQueueList = this.getQueueList();
            QueueCapabilitiesList rhsQueueList;
            rhsQueueList = that.getQueueList();
            builder.append(lhsQueueList, rhsQueueList);
        }
    }

    /**
     * Generates equals method for this type.
     *
     */
    @Override
    public boolean equals(Object object) {
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        // Returns false for null and other types before any field is read.
        if (!(object instanceof ServerCapabilities)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The fresh builder ends equal only if all seven field pairs matched.
        this.equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        {
            String theServerId;
            theServerId = this.getServerId();
            // Appends the seven fields in the same order equals compares them, which keeps equal
            // instances hashing alike; a null field still adds a fixed contribution.
            builder.append(theServerId);
        }
        {
            ResourceIdList theQueueIdList;
            theQueueIdList = this.getQueueIdList();
            builder.append(theQueueIdList);
        }
        {
            String theDefaultQueueId;
            theDefaultQueueId = this.getDefaultQueueId();
            builder.append(theDefaultQueueId);
        }
        {
            PrintCapabilityList thePrintCapabilityList;
            thePrintCapabilityList = this.getPrintCapabilityList();
            builder.append(thePrintCapabilityList);
        }
        {
            PrintSettingList thePrintDefaultList;
            thePrintDefaultList = this.getPrintDefaultList();
            builder.append(thePrintDefaultList);
        }
        {
            HardwareConstraintList theHardwareConstraintList;
            theHardwareConstraintList = this.getHardwareConstraintList();
            builder.append(theHardwareConstraintList);
        }
        {
            QueueCapabilitiesList theQueueList;
            theQueueList = this.getQueueList();
            builder.append(theQueueList);
        }
    }

    /**
     * Generates a hash code for the contents of this type using a {@link org.apache.commons.lang.builder.HashCodeBuilder}.
     *
     */
    @Override
    public int hashCode() {
        // Recomputed on every call from the current fields, so mutating an instance held in a
        // hash-based collection changes its hash and can make it unfindable there.
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        this.hashCode(builder);
        return builder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder builder) {
        final ServerCapabilities copy;
        // A null target gets a new instance; otherwise the given object is filled in place and
        // returned, and a target of another type throws ClassCastException at the cast.
        if (target == null) {
            copy = new ServerCapabilities();
        } else {
            copy = ((ServerCapabilities) target);
        }
        {
            String sourceServerId;
            sourceServerId = this.getServerId();
            // Strings go through builder.copy like every other field, and each result is stored
            // through the public setter.
            String copyServerId = ((String) builder.copy(sourceServerId));
            copy.setServerId(copyServerId);
        }
        {
            ResourceIdList sourceQueueIdList;
            sourceQueueIdList = this.getQueueIdList();
            ResourceIdList copyQueueIdList = ((ResourceIdList) builder.copy(sourceQueueIdList));
            // Nested lists are handed to builder.copy and cast back to their declared type before
            // being set, so the builder decides what the target receives.
            copy.setQueueIdList(copyQueueIdList);
        }
        {
            String sourceDefaultQueueId;
            sourceDefaultQueueId = this.getDefaultQueueId();
            String copyDefaultQueueId = ((String) builder.copy(sourceDefaultQueueId));
            copy.setDefaultQueueId(copyDefaultQueueId);
        }
        {
            PrintCapabilityList sourcePrintCapabilityList;
            sourcePrintCapabilityList = this.getPrintCapabilityList();
            PrintCapabilityList copyPrintCapabilityList = ((PrintCapabilityList) builder.copy(sourcePrintCapabilityList));
            copy.setPrintCapabilityList(copyPrintCapabilityList);
        }
        {
            PrintSettingList sourcePrintDefaultList;
            sourcePrintDefaultList = this.getPrintDefaultList();
            PrintSettingList copyPrintDefaultList = ((PrintSettingList) builder.copy(sourcePrintDefaultList));
            copy.setPrintDefaultList(copyPrintDefaultList);
        }
        {
            HardwareConstraintList sourceHardwareConstraintList;
            sourceHardwareConstraintList = this.getHardwareConstraintList();
            HardwareConstraintList copyHardwareConstraintList = ((HardwareConstraintList) builder.copy(sourceHardwareConstraintList));
            copy.setHardwareConstraintList(copyHardwareConstraintList);
        }
        {
            QueueCapabilitiesList sourceQueueList;
            sourceQueueList = this.getQueueList();
            QueueCapabilitiesList copyQueueList = ((QueueCapabilitiesList) builder.copy(sourceQueueList));
            copy.setQueueList(copyQueueList);
        }
        // Returns the same object that was filled, typed as Object.
        return copy;
    }

    /**
     * Generates a copy of this type.
     *
     */
    @Override
    public Object copyTo(Object target) {
        // Creates a JAXBCopyBuilder for this call and delegates; passing an existing object as
        // target overwrites it instead of allocating a new one.
        final CopyBuilder builder = new JAXBCopyBuilder();
        return this.copyTo(target, builder);
    }

}
