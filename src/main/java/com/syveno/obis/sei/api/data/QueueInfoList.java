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
 * <p>Java class for QueueInfoList complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="QueueInfoList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="queueInfo" type="QueueInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueInfoList", propOrder = {
        "queueInfo"
})
public class QueueInfoList implements
        Copyable,
        CopyTo,
        Equals,
        HashCode,
        ToString
{

    // Stays null until first read. There is no setter, so callers change the contents through the
    // list the getter returns.
    protected List<QueueInfo> queueInfo;

    /**
     * Gets the value of the queueInfo property.
     * <p/>
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the queueInfo property.
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getQueueInfo().add(newItem);
     * </pre>
     * <p/>
     * <p/>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link QueueInfo }
     */
    public List<QueueInfo> getQueueInfo() {
        // Creates the list on first access, so the getter never returns null. toString, equals,
        // hashCode and copyTo all read through it, so an absent list and an empty one behave the
        // same. Any of those calls may allocate the list.
        if (queueInfo == null) {
            queueInfo = new ArrayList<QueueInfo>();
        }
        return this.queueInfo;
    }

    public void toString(final ToStringBuilder toStringBuilder) {
        toStringBuilder.append("queueInfo", getQueueInfo());
    }

    public String toString()
    {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        if (!(object instanceof QueueInfoList)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final QueueInfoList that = (QueueInfoList) object;
        equalsBuilder.append(getQueueInfo(), that.getQueueInfo());
    }

    public boolean equals(final Object object) {
        if (!(object instanceof QueueInfoList)) {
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
        hashCodeBuilder.append(getQueueInfo());
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // A null target gives a new instance, and a target of another type throws ClassCastException.
    public Object copyTo(final Object target, final CopyBuilder copyBuilder) {
        final QueueInfoList copy;
        if (target == null) {
            copy = new QueueInfoList();
        } else {
            copy = ((QueueInfoList) target);
        }
        final List<QueueInfo> sourceQueueInfo;
        sourceQueueInfo = this.getQueueInfo();
        @SuppressWarnings("unchecked")
        final List<QueueInfo> copyQueueInfo = ((List<QueueInfo> ) copyBuilder.copy(sourceQueueInfo));
        // Clearing the field first makes the getter allocate a new ArrayList. The copy then holds
        // exactly the source entries, not the target's earlier ones plus these, and it does not
        // share the list the builder returned.
        copy.queueInfo = null;
        copy.getQueueInfo().addAll(copyQueueInfo);
        return copy;
    }

    public Object copyTo(final Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
