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
 * <p>Java class for QueueCapabilities complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="QueueCapabilities">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="queueId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="printerIdList" type="ResourceIdList"/>
 *         &lt;element name="printCapabilityList" type="PrintCapabilityList"/>
 *         &lt;element name="printDefaultList" type="PrintSettingList"/>
 *         &lt;element name="hardwareConstraintList" type="HardwareConstraintList"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueCapabilities", propOrder = {
        "queueId",
        "printerIdList",
        "printCapabilityList",
        "printDefaultList",
        "hardwareConstraintList"
})
public class QueueCapabilities implements
        Copyable,
        CopyTo,
        Equals,
        HashCode,
        ToString
{

    // Marshalling reads and writes these fields directly because access is FIELD. Their names must
    // match the propOrder entries, which fix the element order on output. required = true marks
    // each element as mandatory in the schema, but the setters still accept null.
    @XmlElement(required = true)
    protected String queueId;
    @XmlElement(required = true)
    protected ResourceIdList printerIdList;
    @XmlElement(required = true)
    protected PrintCapabilityList printCapabilityList;
    @XmlElement(required = true)
    protected PrintSettingList printDefaultList;
    @XmlElement(required = true)
    protected HardwareConstraintList hardwareConstraintList;

    /**
     * Gets the value of the queueId property.
     *
     * @return possible object is
     *         {@link String }
     */
    public String getQueueId() {
        return queueId;
    }

    /**
     * Sets the value of the queueId property.
     *
     * @param value allowed object is
     *              {@link String }
     */
    public void setQueueId(final String value) {
        queueId = value;
    }

    /**
     * Gets the value of the printerIdList property.
     *
     * @return possible object is
     *         {@link ResourceIdList }
     */
    public ResourceIdList getPrinterIdList() {
        return printerIdList;
    }

    /**
     * Sets the value of the printerIdList property.
     *
     * @param value allowed object is
     *              {@link ResourceIdList }
     */
    public void setPrinterIdList(final ResourceIdList value) {
        printerIdList = value;
    }

    /**
     * Gets the value of the printCapabilityList property.
     *
     * @return possible object is
     *         {@link PrintCapabilityList }
     */
    public PrintCapabilityList getPrintCapabilityList() {
        return printCapabilityList;
    }

    /**
     * Sets the value of the printCapabilityList property.
     *
     * @param value allowed object is
     *              {@link PrintCapabilityList }
     */
    public void setPrintCapabilityList(final PrintCapabilityList value) {
        printCapabilityList = value;
    }

    /**
     * Gets the value of the printDefaultList property.
     *
     * @return possible object is
     *         {@link PrintSettingList }
     */
    public PrintSettingList getPrintDefaultList() {
        return printDefaultList;
    }

    /**
     * Sets the value of the printDefaultList property.
     *
     * @param value allowed object is
     *              {@link PrintSettingList }
     */
    public void setPrintDefaultList(final PrintSettingList value) {
        printDefaultList = value;
    }

    /**
     * Gets the value of the hardwareConstraintList property.
     *
     * @return possible object is
     *         {@link HardwareConstraintList }
     */
    public HardwareConstraintList getHardwareConstraintList() {
        return hardwareConstraintList;
    }

    /**
     * Sets the value of the hardwareConstraintList property.
     *
     * @param value allowed object is
     *              {@link HardwareConstraintList }
     */
    public void setHardwareConstraintList(final HardwareConstraintList value) {
        hardwareConstraintList = value;
    }

    // Appends the five properties in schema order. toString() calls this, and an enclosing
    // object's builder can call it to add these fields to its own output.
    public void toString(final ToStringBuilder toStringBuilder) {
        toStringBuilder.append("queueId", getQueueId());
        toStringBuilder.append("printerIdList", getPrinterIdList());
        toStringBuilder.append("printCapabilityList", getPrintCapabilityList());
        toStringBuilder.append("printDefaultList", getPrintDefaultList());
        toStringBuilder.append("hardwareConstraintList", getHardwareConstraintList());
    }

    // Builds the text with a fresh JAXBToStringBuilder and the field list above.
    public String toString()
    {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // Feeds this object's comparison into a shared builder. A value of another type, or null,
    // marks the builder unequal. The same instance adds nothing, so the builder's result is left
    // unchanged. Otherwise the five properties are compared pairwise in schema order, and two
    // nulls count as equal.
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        if (!(object instanceof QueueCapabilities)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final QueueCapabilities that = (QueueCapabilities) object;
        equalsBuilder.append(getQueueId(), that.getQueueId());
        equalsBuilder.append(getPrinterIdList(), that.getPrinterIdList());
        equalsBuilder.append(getPrintCapabilityList(), that.getPrintCapabilityList());
        equalsBuilder.append(getPrintDefaultList(), that.getPrintDefaultList());
        equalsBuilder.append(getHardwareConstraintList(), that.getHardwareConstraintList());
    }

    // Null and objects of other types are unequal, and the same instance is equal at once.
    // Anything else is decided by the five-field comparison above.
    public boolean equals(final Object object) {
        if (!(object instanceof QueueCapabilities)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Hashes exactly the properties that equals compares, so equal objects give equal hash codes.
    // A field added to one method must be added to the other.
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        hashCodeBuilder.append(getQueueId());
        hashCodeBuilder.append(getPrinterIdList());
        hashCodeBuilder.append(getPrintCapabilityList());
        hashCodeBuilder.append(getPrintDefaultList());
        hashCodeBuilder.append(getHardwareConstraintList());
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // Copies into target, or into a new instance when target is null. A non-null target that is
    // not a QueueCapabilities throws ClassCastException. Every property of the target is
    // overwritten, null values included. Each value is handed to copyBuilder, which decides how
    // nested objects are duplicated.
    public Object copyTo(final Object target, final CopyBuilder copyBuilder) {
        final QueueCapabilities copy;
        if (target == null) {
            copy = new QueueCapabilities();
        } else {
            copy = ((QueueCapabilities) target);
        }
        copy.setQueueId(((String) copyBuilder.copy(this.getQueueId())));
        copy.setPrinterIdList(((ResourceIdList) copyBuilder.copy(this.getPrinterIdList())));
        copy.setPrintCapabilityList(((PrintCapabilityList) copyBuilder.copy(this.getPrintCapabilityList())));
        copy.setPrintDefaultList(((PrintSettingList) copyBuilder.copy(this.getPrintDefaultList())));
        copy.setHardwareConstraintList(((HardwareConstraintList) copyBuilder.copy(this.getHardwareConstraintList())));
        return copy;
    }

    // Uses a fresh JAXBCopyBuilder on every call. When target is non-null, the returned object is
    // target itself.
    public Object copyTo(final Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
