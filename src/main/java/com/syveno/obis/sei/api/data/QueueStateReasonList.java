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
 * <p>Java class for QueueStateReasonList complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="QueueStateReasonList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="queueStateReason" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueStateReasonList", propOrder = {
        "queueStateReason"
})
public class QueueStateReasonList implements
        Copyable,
        CopyTo,
        Equals,
        HashCode,
        ToString
{

    // Stays null until first read. There is no setter, so reasons are added or removed through the
    // list the getter returns.
    protected List<String> queueStateReason;

    /**
     * Gets the value of the queueStateReason property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the queueStateReason property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQueueStateReason().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     */
    public List<String> getQueueStateReason() {
        // Creates the list on first access, so the getter never returns null. Printing, comparing,
        // hashing and copying all read through it, so an absent list and an empty one are treated
        // alike. Any of those calls may allocate the list.
        if (queueStateReason == null) {
            queueStateReason = new ArrayList<String>();
        }
        return this.queueStateReason;
    }

    public void toString(final ToStringBuilder toStringBuilder) {
        toStringBuilder.append("queueStateReason", getQueueStateReason());
    }

    public String toString()
    {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // A value of another type, including null, marks the builder unequal, and the same instance
    // leaves it unchanged. Otherwise the reason lists are compared, so order and duplicates
    // matter.
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        if (!(object instanceof QueueStateReasonList)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final QueueStateReasonList that = (QueueStateReasonList) object;
        equalsBuilder.append(getQueueStateReason(), that.getQueueStateReason());
    }

    public boolean equals(final Object object) {
        if (!(object instanceof QueueStateReasonList)) {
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
        hashCodeBuilder.append(getQueueStateReason());
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // A null target gives a new instance, and a target of another type throws ClassCastException.
    public Object copyTo(final Object target, final CopyBuilder copyBuilder) {
        final QueueStateReasonList copy;
        if (target == null) {
            copy = new QueueStateReasonList();
        } else {
            copy = ((QueueStateReasonList) target);
        }
        final List<String> sourceQueueStateReason;
        sourceQueueStateReason = this.getQueueStateReason();
        @SuppressWarnings("unchecked")
        final List<String> copyQueueStateReason = ((List<String> ) copyBuilder.copy(sourceQueueStateReason));
        // Clearing the field first makes the getter allocate a new ArrayList. The copy then ends
        // with exactly the source reasons instead of appending them to any the target already
        // held. It also owns a list separate from the one the builder returned.
        copy.queueStateReason = null;
        copy.getQueueStateReason().addAll(copyQueueStateReason);
        return copy;
    }

    public Object copyTo(final Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
