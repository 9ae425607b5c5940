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
 * Java class for PrintCapabilityList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintCapabilityList", propOrder = { "capability" })
public class PrintCapabilityList implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Null until first read; the getter creates an empty list on demand.
    protected List<PrintCapability> capability;

    /**
     * Gets the value of the capability property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the capability property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getCapability().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PrintCapability }
     * 
     */
    public List<PrintCapability> getCapability() {
        // Lazy creation means a new or element-free object still returns an empty list, never
        // null.
        if (capability == null) {
            capability = new ArrayList<PrintCapability>();
        }
        return this.capability;
    }

    /**
     * Appends the contents of this type to the given ToStringBuilder.
     * 
     */
    public void toString(final ToStringBuilder builder) {
        // Reading through the getter here can create the empty list as a side effect of printing.
        builder.append("capability", getCapability());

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
        // Null or a foreign type marks the builder unequal before the identity check. The same
        // instance appends nothing.
        if (!(o instanceof PrintCapabilityList)) {
            builder.appendSuper(false);
            return;
        }
        if (this == o) {
            return;
        }

        final PrintCapabilityList rhs = ((PrintCapabilityList) o);

        // Both sides go through the getter, so an untouched list and an empty one compare equal.
        builder.append(this.getCapability(), rhs.getCapability());

    }

    /**
     * Returns true/false depending on if the provided object is equal to this
     * object.
     * 
     */
    public boolean equals(final Object o) {
        if (!(o instanceof PrintCapabilityList)) {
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

        // The same list equals compares is hashed, so equal objects hash alike.
        builder.append(this.getCapability());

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
        // A non-null target of another type throws ClassCastException here.
        final PrintCapabilityList copy = ((target == null) ? new PrintCapabilityList()
                : ((PrintCapabilityList) target));

        final List<PrintCapability> sourceCapability = this.getCapability();
        final List<PrintCapability> copyCapability = ((List<PrintCapability>) builder.copy(sourceCapability));
        // The field is reset so the getter creates a fresh list. The target's old capabilities are
        // replaced, not appended to, and a list obtained from the target before the copy keeps its
        // old contents.
        copy.capability = null;
        copy.getCapability().addAll(copyCapability);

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
