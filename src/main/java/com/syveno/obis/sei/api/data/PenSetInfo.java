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
 * <p>
 * Java class for PenSetInfo complex type, an extension of ResourceInfo.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PenSetInfo")
public class PenSetInfo extends ResourceInfo implements CopyTo, Copyable, Equals, HashCode, ToString {


    /**
     * Appends the contents of this type to the given ToStringBuilder.
     * 
     */
    public void toString(final ToStringBuilder builder) {
        // This class declares no fields, so the output is exactly what ResourceInfo appends.
        super.toString(builder);

    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public String toString() {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }

    /**
     * Appends the comparison of the provided object with this object to the
     * given EqualsBuilder.
     * 
     */
    public void equals(final Object o, final EqualsBuilder builder) {
        // This check runs before delegating, so a ResourceInfo that is not a PenSetInfo never
        // compares equal to this one.
        if (!(o instanceof PenSetInfo)) {
            builder.appendSuper(false);
            return;
        }
        if (this == o) {
            return;
        }

        // Field comparison is left entirely to ResourceInfo, since all state is inherited.
        super.equals(o, builder);
        final PenSetInfo rhs = ((PenSetInfo) o);

    }

    /**
     * Returns true/false depending on if the provided object is equal to this
     * object.
     * 
     */
    public boolean equals(final Object o) {
        if (!(o instanceof PenSetInfo)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(o, builder);
        return builder.isEquals();
    }

    /**
     * Appends the fields of this object in a HashCodeBuilder.
     * 
     */
    public void hashCode(final HashCodeBuilder builder) {

        // This delegates for the same reason equals does, which keeps the two consistent.
        super.hashCode(builder);
    }

    /**
     * Returns a hash code value for this object.
     * 
     */
    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    /**
     * Copies the state of this object into a target object, or into a new one
     * if the target is null.
     * 
     */
    public Object copyTo(final Object target, final CopyBuilder builder) {
        // The object is created as a PenSetInfo and passed down, so the superclass fills this
        // object and the returned copy keeps the subclass type. A non-null target of another type
        // throws ClassCastException.
        final PenSetInfo copy = ((target == null) ? new PenSetInfo() : ((PenSetInfo) target));

        super.copyTo(copy, builder);

        return copy;
    }

    /**
     * Copies the state of this object into a target object.
     * 
     */
    public Object copyTo(final Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
