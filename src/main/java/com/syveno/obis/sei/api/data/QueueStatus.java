/*
 * Holds the status of one queue as an XML-bound value: an id, a state, a list of state reasons and
 * a job count. JAXB reads and writes the four fields directly, in propOrder sequence. The
 * toString, equals, hashCode and copyTo methods each walk the same four properties through a
 * builder the caller supplies. Their no-argument forms create a JAXB builder and delegate to the
 * builder forms, so printing, equality, hashing and copying stay consistent only while every field
 * appears in all four walks.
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
 * Java classe per QueueStatus complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueStatus", propOrder = {
        "queueId",
        "queueState",
        "queueStateReasonList",
        "jobCount"
})
public class QueueStatus implements CopyTo, Copyable, Equals, HashCode, ToString {

    // required=true marks the element as mandatory in the XML mapping only; the setter below still
    // accepts null, and the builders receive null values like any others.
    @XmlElement(required = true)
    protected String queueId;
    @XmlElement(required = true)
    protected QueueState queueState;
    @XmlElement(required = true)
    protected QueueStateReasonList queueStateReasonList;
    // A primitive with no null state: an instance whose count was never set reports 0, and two
    // such instances compare equal on this property.
    protected int jobCount;

    /**
     * Recupera il valore della proprietà queueId.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getQueueId() {
        return queueId;
    }

    /**
     * Imposta il valore della proprietà queueId.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setQueueId(String value) {
        this.queueId = value;
    }

    /**
     * Recupera il valore della proprietà queueState.
     * 
     * @return
     *     possible object is
     *     {@link QueueState }
     *     
     */
    public QueueState getQueueState() {
        return queueState;
    }

    /**
     * Imposta il valore della proprietà queueState.
     * 
     * @param value
     *     allowed object is
     *     {@link QueueState }
     *     
     */
    public void setQueueState(QueueState value) {
        this.queueState = value;
    }

    /**
     * Recupera il valore della proprietà queueStateReasonList.
     * 
     * @return
     *     possible object is
     *     {@link QueueStateReasonList }
     *     
     */
    public QueueStateReasonList getQueueStateReasonList() {
        return queueStateReasonList;
    }

    /**
     * Imposta il valore della proprietà queueStateReasonList.
     * 
     * @param value
     *     allowed object is
     *     {@link QueueStateReasonList }
     *     
     */
    public void setQueueStateReasonList(QueueStateReasonList value) {
        this.queueStateReasonList = value;
    }

    /**
     * Recupera il valore della proprietà jobCount.
     * 
     */
    public int getJobCount() {
        return jobCount;
    }

    /**
     * Imposta il valore della proprietà jobCount.
     * 
     */
    public void setJobCount(int value) {
        this.jobCount = value;
    }

    // Appends each property under its XML element name, in propOrder order, to a builder the
    // caller supplies; toString() below is the usual entry point.
    public void toString(ToStringBuilder builder) {
        {
            {
                builder.append("queueId", getQueueId());
            }
        }
        {
            {
                builder.append("queueState", getQueueState());
            }
        }
        {
            {
                builder.append("queueStateReasonList", getQueueStateReasonList());
            }
        }
        {
            {
                builder.append("jobCount", getJobCount());
            }
        }
    }

    public String toString() {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }

    // Adds this object's comparison to a shared builder so that an enclosing object can fold it
    // into its own result. A non-QueueStatus argument, null included because instanceof is false
    // for null, forces the builder to unequal. The same instance returns without touching the
    // builder.
    public void equals(Object object, EqualsBuilder builder) {
        if (!(object instanceof QueueStatus)) {
            builder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final QueueStatus that = ((QueueStatus) object);
        {
            {
                builder.append(getQueueId(), that.getQueueId());
            }
        }
        {
            {
                builder.append(getQueueState(), that.getQueueState());
            }
        }
        {
            {
                builder.append(getQueueStateReasonList(), that.getQueueStateReasonList());
            }
        }
        {
            {
                // The int overload of append compares by value, so jobCount needs no null
                // handling.
                builder.append(getJobCount(), that.getJobCount());
            }
        }
    }

    // Type and identity are checked here too, so the common cases return without allocating a
    // builder; otherwise the result is whatever the four field comparisons leave in a fresh
    // JAXBEqualsBuilder.
    public boolean equals(Object object) {
        if (!(object instanceof QueueStatus)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    // Feeds the same four properties, in the same order, that equals compares, so objects that
    // compare equal also hash alike; a property added to one method must be added to the other.
    public void hashCode(HashCodeBuilder builder) {
        {
            {
                builder.append(getQueueId());
            }
        }
        {
            {
                builder.append(getQueueState());
            }
        }
        {
            {
                builder.append(getQueueStateReasonList());
            }
        }
        {
            {
                builder.append(getJobCount());
            }
        }
    }

    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    // With a null target a new QueueStatus is created and returned. Otherwise the target must be a
    // QueueStatus, or the cast throws ClassCastException, and its four properties are overwritten
    // in place. Each value passes through builder.copy before the setter, so the builder decides
    // how deep the copy goes.
    public Object copyTo(Object target, CopyBuilder builder) {
        final QueueStatus copy = ((target == null)?new QueueStatus():((QueueStatus) target));
        {
            String sourceQueueId;
            sourceQueueId = this.getQueueId();
            String copyQueueId = ((String) builder.copy(sourceQueueId));
            copy.setQueueId(copyQueueId);
        }
        {
            QueueState sourceQueueState;
            sourceQueueState = this.getQueueState();
            QueueState copyQueueState = ((QueueState) builder.copy(sourceQueueState));
            copy.setQueueState(copyQueueState);
        }
        {
            QueueStateReasonList sourceQueueStateReasonList;
            sourceQueueStateReasonList = this.getQueueStateReasonList();
            QueueStateReasonList copyQueueStateReasonList = ((QueueStateReasonList) builder.copy(sourceQueueStateReasonList));
            copy.setQueueStateReasonList(copyQueueStateReasonList);
        }
        {
            int sourceJobCount;
            sourceJobCount = this.getJobCount();
            // The primitive overload of copy returns an int, so no cast is needed here, unlike for
            // the three object properties.
            int copyJobCount = builder.copy(sourceJobCount);
            copy.setJobCount(copyJobCount);
        }
        return copy;
    }

    // Convenience form that supplies a fresh JAXBCopyBuilder; pass null to get a new instance, or
    // an existing QueueStatus to overwrite it.
    public Object copyTo(Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
