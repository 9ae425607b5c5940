/*
 * Binds the XML type QueueInfo, an extension of ResourceInfo, to a Java object for JAXB; it adds
 * no fields of its own. Each equality, hashing, text and copy method hands the work to its
 * ResourceInfo counterpart. The overrides add only a QueueInfo type check and, when copying, the
 * creation of a QueueInfo target.
 */
package com.syveno.obis.sei.api.data;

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
 * <p>Java class for QueueInfo complex type.
 * <p/>
 * <p>The following schema fragment specifies the expected content contained within this class.
 * <p/>
 * <pre>
 * &lt;complexType name="QueueInfo">
 *   &lt;complexContent>
 *     &lt;extension base="ResourceInfo">
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "QueueInfo")
public class QueueInfo extends ResourceInfo implements
        Copyable,
        CopyTo,
        Equals,
        HashCode,
        ToString
{


    /**
     * The public no-argument constructor lets JAXB create instances during unmarshalling, and
     * copyTo uses it for a null target.
     */
    public QueueInfo() {
    }

    public void toString(final ToStringBuilder toStringBuilder) {
        super.toString(toStringBuilder);
    }

    public String toString()
    {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    /**
     * An argument that is not a QueueInfo is marked unequal before the inherited comparison runs,
     * so a bare ResourceInfo never equals a QueueInfo by this method.
     */
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        if (!(object instanceof QueueInfo)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        // Only inherited properties are compared, because this type declares none.
        super.equals(object, equalsBuilder);
        final QueueInfo that = (QueueInfo) object;
    }

    public boolean equals(final Object object) {
        if (!(object instanceof QueueInfo)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    /**
     * The hash comes only from inherited state, which matches equals.
     */
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        super.hashCode(hashCodeBuilder);
    }

    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Building the QueueInfo here, before super.copyTo fills in the inherited fields, keeps the
     * copy's runtime type as QueueInfo. A non-null target of another type makes the cast throw
     * ClassCastException.
     */
    public Object copyTo(final Object target, final CopyBuilder copyBuilder) {
        final QueueInfo copy;
        if (target == null) {
            copy = new QueueInfo();
        } else {
            copy = ((QueueInfo) target);
        }
        super.copyTo(copy, copyBuilder);
        return copy;
    }

    /**
     * copyTo(null) returns a new QueueInfo copied with a fresh JAXBCopyBuilder.
     */
    public Object copyTo(final Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
