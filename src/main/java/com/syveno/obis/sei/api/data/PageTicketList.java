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
 * Java class for PageTicketList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PageTicketList", propOrder = { "pageTicket" })
public class PageTicketList implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Left null until first read. The getter creates the list on demand, so code that reads
    // through the getter never sees null here.
    protected List<PageTicket> pageTicket;

    /**
     * Gets the value of the pageTicket property.
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the pageTicket property.
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getPageTicket().add(newItem);
     * </pre>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PageTicket }
     * 
     * 
     */
    public List<PageTicket> getPageTicket() {
        // Lazy creation means a freshly constructed object, or one unmarshalled with no pageTicket
        // elements, still returns an empty list rather than null.
        if (pageTicket == null) {
            pageTicket = new ArrayList<PageTicket>();
        }
        return this.pageTicket;
    }

    /**
     * Appends the contents of this type to the given ToStringBuilder.
     * 
     */
    public void toString(final ToStringBuilder builder) {
        // Reading through the getter means printing an untouched object creates its empty list as
        // a side effect.
        builder.append("pageTicket", getPageTicket());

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
        // The type check runs before the identity check, so null or a foreign type marks the
        // builder unequal. Comparing the same instance returns without appending anything.
        if (!(o instanceof PageTicketList)) {
            builder.appendSuper(false);
            return;
        }
        if (this == o) {
            return;
        }

        final PageTicketList rhs = ((PageTicketList) o);

        // Both sides go through the getter, so a never-touched list and an empty one compare
        // equal.
        builder.append(this.getPageTicket(), rhs.getPageTicket());

    }

    /**
     * Returns true/false depending on if the provided object is equal to this
     * object.
     * 
     */
    public boolean equals(final Object o) {
        if (!(o instanceof PageTicketList)) {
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

        // This must hash the same field that equals compares, so equal lists keep equal hash
        // codes.
        builder.append(this.getPageTicket());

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
        // A non-null target of any other type fails here with ClassCastException.
        final PageTicketList copy = ((target == null) ? new PageTicketList()
                : ((PageTicketList) target));

        final List<PageTicket> sourcePageTicket = this.getPageTicket();
        final List<PageTicket> copyPageTicket = ((List<PageTicket>) builder.copy(sourcePageTicket));
        // Clearing the field first makes the getter create a fresh list. The target's earlier
        // items are replaced rather than appended to, and a list a caller got from the target
        // beforehand keeps its old contents.
        copy.pageTicket = null;
        copy.getPageTicket().addAll(copyPageTicket);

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
