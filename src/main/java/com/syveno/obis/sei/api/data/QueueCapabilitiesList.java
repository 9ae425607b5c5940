package com.syveno.obis.sei.api.data;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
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
 * <p>Java class for QueueCapabilitiesList complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="QueueCapabilitiesList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="queueCapabilities" type="QueueCapabilities" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueCapabilitiesList", propOrder = {
        "queueCapabilities"
})
public class QueueCapabilitiesList implements
        Copyable,
        CopyTo,
        Equals,
        HashCode,
        ToString
{

    // Stays null until first read. There is no setter, so callers change the contents through the
    // list the getter returns.
    protected List<QueueCapabilities> queueCapabilities;

    /**
     * Gets the value of the queueCapabilities property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the queueCapabilities property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQueueCapabilities().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QueueCapabilities }
     */
    public List<QueueCapabilities> getQueueCapabilities() {
        // Creates the list on first access, so the getter never returns null. toString, equals,
        // hashCode and copyTo all read through the getter. As a result, an absent list and an
        // empty one print, compare and hash the same, and any of those calls may allocate the
        // list.
        if (queueCapabilities == null) {
            queueCapabilities = new ArrayList<QueueCapabilities>();
        }
        return this.queueCapabilities;
    }

    public void toString(final ToStringBuilder toStringBuilder) {
        toStringBuilder.append("queueCapabilities", getQueueCapabilities());
    }

    public String toString()
    {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        if (!(object instanceof QueueCapabilitiesList)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final QueueCapabilitiesList that = (QueueCapabilitiesList) object;
        equalsBuilder.append(getQueueCapabilities(), that.getQueueCapabilities());
    }

    public boolean equals(final Object object) {
        if (!(object instanceof QueueCapabilitiesList)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        hashCodeBuilder.append(getQueueCapabilities());
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // A null target gives a new instance, and a target of another type throws ClassCastException.
    public Object copyTo(final Object target, final CopyBuilder copyBuilder) {
        final QueueCapabilitiesList copy;
        if (target == null) {
            copy = new QueueCapabilitiesList();
        } else {
            copy = ((QueueCapabilitiesList) target);
        }
        final List<QueueCapabilities> sourceQueueCapabilities;
        sourceQueueCapabilities = this.getQueueCapabilities();
        @SuppressWarnings("unchecked")
        final List<QueueCapabilities> copyQueueCapabilities = ((List<QueueCapabilities> ) copyBuilder.copy(sourceQueueCapabilities));
        // Dropping the target's list before addAll makes the getter allocate a new ArrayList. The
        // copy then holds only the source entries instead of appending to ones the target already
        // had. It also owns a list separate from the one the builder returned.
        copy.queueCapabilities = null;
        copy.getQueueCapabilities().addAll(copyQueueCapabilities);
        return copy;
    }

    public Object copyTo(final Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
