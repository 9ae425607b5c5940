/*
 * Binds the XML type QueueCatalogue, which holds exactly one queueInfoList element, to a Java
 * object for JAXB. Each of equality, hashing, text output and copying has two methods: a public
 * entry point that creates a jaxb2_commons builder, and a builder-taking overload that does the
 * real work. The entry point hands the builder to the overload, so an enclosing object can pass
 * its own builder down and get one combined result.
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
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="QueueCatalogue">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="queueInfoList" type="QueueInfoList"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueCatalogue", propOrder = {
        "queueInfoList"
})
public class QueueCatalogue implements
        Copyable,
        CopyTo,
        Equals,
        HashCode,
        ToString
{

    // Field access means JAXB reads and writes this field directly, not through the getter and
    // setter. required=true marks the element as mandatory in the schema, but the Java field can
    // still be null.
    @XmlElement(required = true)
    protected QueueInfoList queueInfoList;

    /**
     * Gets the value of the queueInfoList property.
     *
     * @return possible object is
     *         {@link QueueInfoList }
     */
    public QueueInfoList getQueueInfoList() {
        return queueInfoList;
    }

    /**
     * Sets the value of the queueInfoList property.
     *
     * @param value allowed object is
     *              {@link QueueInfoList }
     */
    public void setQueueInfoList(final QueueInfoList value) {
        queueInfoList = value;
    }

    // Adds the single property to the given builder, so a parent object's output can include this
    // one inside the same builder.
    public void toString(final ToStringBuilder toStringBuilder) {
        toStringBuilder.append("queueInfoList", getQueueInfoList());
    }

    public String toString()
    {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    // An argument that is not a QueueCatalogue, including null, records false in the builder. When
    // the argument is the same instance, the builder is left unchanged, so the builder's existing
    // result stands.
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        if (!(object instanceof QueueCatalogue)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final QueueCatalogue that = (QueueCatalogue) object;
        // Equality rests only on queueInfoList, and the builder delegates to that list object's
        // own comparison.
        equalsBuilder.append(getQueueInfoList(), that.getQueueInfoList());
    }

    // Checks type and identity before any builder is made; for example, equals(null) returns false
    // at once.
    public boolean equals(final Object object) {
        if (!(object instanceof QueueCatalogue)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    // Uses the same single property as equals, so equal catalogues produce equal hash codes.
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        hashCodeBuilder.append(getQueueInfoList());
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    // A null target gives a fresh instance. Any other target must be a QueueCatalogue or the cast
    // throws ClassCastException, and its queueInfoList is overwritten.
    public Object copyTo(final Object target, final CopyBuilder copyBuilder) {
        final QueueCatalogue copy;
        if (target == null) {
            copy = new QueueCatalogue();
        } else {
            copy = ((QueueCatalogue) target);
        }
        // The list goes through the builder instead of being assigned directly, so the builder's
        // copying rules apply to the nested list.
        copy.setQueueInfoList(((QueueInfoList) copyBuilder.copy(this.getQueueInfoList())));
        return copy;
    }

    // copyTo(null) returns a new QueueCatalogue filled by a fresh JAXBCopyBuilder.
    public Object copyTo(final Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
