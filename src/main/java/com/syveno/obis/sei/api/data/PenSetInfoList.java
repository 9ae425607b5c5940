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
 * <p>
 * Java class for PenSetInfoList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PenSetInfoList", propOrder = { "penSetInfo" })
public class PenSetInfoList implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Stays null until first read. The getter creates it, so callers get an empty list rather than
    // null.
    protected List<PenSetInfo> penSetInfo;

    /**
     * Gets the value of the penSetInfo property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the penSetInfo property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPenSetInfo().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PenSetInfo }
     * 
     */
    public List<PenSetInfo> getPenSetInfo() {
        // Lazy creation covers objects built by the constructor and documents with no penSetInfo
        // elements alike.
        if (penSetInfo == null) {
            penSetInfo = new ArrayList<PenSetInfo>();
        }
        return this.penSetInfo;
    }

    /**
     * Appends the contents of this type to the given ToStringBuilder.
     * 
     */
    public void toString(final ToStringBuilder builder) {
        // Printing goes through the getter, so it can create the empty list on an untouched
        // object.
        builder.append("penSetInfo", getPenSetInfo());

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
        // Null and other types mark the builder unequal before the identity shortcut is tried. The
        // same instance leaves the builder unchanged.
        if (!(o instanceof PenSetInfoList)) {
            builder.appendSuper(false);
            return;
        }
        if (this == o) {
            return;
        }

        final PenSetInfoList rhs = ((PenSetInfoList) o);

        // Both sides read through the getter, so a never-created list equals an empty one.
        builder.append(this.getPenSetInfo(), rhs.getPenSetInfo());

    }

    /**
     * Returns true/false depending on if the provided object is equal to this
     * object.
     * 
     */
    public boolean equals(final Object o) {
        if (!(o instanceof PenSetInfoList)) {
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

        // This hashes the same list that equals compares, keeping equal objects' hash codes equal.
        builder.append(this.getPenSetInfo());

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
        // A non-null target must be a PenSetInfoList, or the cast throws ClassCastException.
        final PenSetInfoList copy = ((target == null) ? new PenSetInfoList()
                : ((PenSetInfoList) target));

        final List<PenSetInfo> sourcePenSetInfo = this.getPenSetInfo();
        final List<PenSetInfo> copyPenSetInfo = ((List<PenSetInfo>) builder.copy(sourcePenSetInfo));
        // Nulling the field makes the getter create a new list for the target. Previous entries
        // are dropped instead of merged, and a list handed out by the target earlier is left
        // untouched.
        copy.penSetInfo = null;
        copy.getPenSetInfo().addAll(copyPenSetInfo);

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
