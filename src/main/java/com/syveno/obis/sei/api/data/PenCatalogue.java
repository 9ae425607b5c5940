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
 * Java class for PenCatalogue complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PenCatalogue", propOrder = { "penSetInfoList" })
public class PenCatalogue implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Required only in the schema. The Java field stays null until set, and nothing here creates
    // it lazily.
    @XmlElement(required = true)
    protected PenSetInfoList penSetInfoList;

    /**
     * Gets the value of the penSetInfoList property.
     * 
     * @return possible object is {@link PenSetInfoList }
     * 
     */
    public PenSetInfoList getPenSetInfoList() {
        // This may return null, unlike the list getters in this package, which always create their
        // list.
        return penSetInfoList;
    }

    /**
     * Sets the value of the penSetInfoList property.
     * 
     * @param value allowed object is {@link PenSetInfoList }
     * 
     */
    public void setPenSetInfoList(PenSetInfoList value) {
        this.penSetInfoList = value;
    }

    /**
     * Appends the contents of this type to the given ToStringBuilder.
     * 
     */
    public void toString(final ToStringBuilder builder) {
        builder.append("penSetInfoList", getPenSetInfoList());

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
        // The type check comes first, so null or another type marks the builder unequal. The same
        // instance returns without appending anything.
        if (!(o instanceof PenCatalogue)) {
            builder.appendSuper(false);
            return;
        }
        if (this == o) {
            return;
        }

        final PenCatalogue rhs = ((PenCatalogue) o);

        // The catalogues are equal when their lists are equal, which includes both lists being
        // null.
        builder.append(this.getPenSetInfoList(), rhs.getPenSetInfoList());

    }

    /**
     * Returns true/false depending on if the provided object is equal to this
     * object.
     * 
     */
    public boolean equals(final Object o) {
        if (!(o instanceof PenCatalogue)) {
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

        // Only the field that equals compares is hashed, so equal catalogues hash alike.
        builder.append(this.getPenSetInfoList());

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
        // A non-null target must be a PenCatalogue; any other type makes this cast throw
        // ClassCastException.
        final PenCatalogue copy = ((target == null) ? new PenCatalogue()
                : ((PenCatalogue) target));

        final PenSetInfoList sourceSupportedPenSet = this.getPenSetInfoList();
        final PenSetInfoList copySupportedPenSet = ((PenSetInfoList) builder.copy(sourceSupportedPenSet));
        // The target's previous list is replaced outright, not merged with the copied one.
        copy.setPenSetInfoList(copySupportedPenSet);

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
