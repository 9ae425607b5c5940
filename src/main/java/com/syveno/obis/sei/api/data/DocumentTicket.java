/*
 * Binds an XML complex type of three elements: an int index, a PrintSettingList and a
 * PageTicketList. Because propOrder fixes their order, they are read and written in that sequence.
 * Field access means JAXB reads and writes the protected fields directly rather than through the
 * getters and setters. The toString, equals, hashCode and copyTo pairs share one pattern: the
 * no-builder form creates a jaxb2-commons builder and hands it to the builder form, which walks
 * the three fields in propOrder order.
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
 * <p>Java class for DocumentTicket complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentTicket", propOrder = {
    "documentIndex",
    "documentSettingList",
    "pageTicketList"
})
public class DocumentTicket
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Primitive, so it is 0 until set or unmarshalled and can never be null; equality, hashing and
    // copying treat it as a plain int.
    protected int documentIndex;
    // required = true marks the element as mandatory in the XML mapping only; the setter still
    // accepts null and nothing in this class checks it.
    @XmlElement(required = true)
    protected PrintSettingList documentSettingList;
    @XmlElement(required = true)
    protected PageTicketList pageTicketList;

    /**
     * Gets the value of the documentIndex property.
     * 
     */
    public int getDocumentIndex() {
        return documentIndex;
    }

    /**
     * Sets the value of the documentIndex property.
     * 
     */
    public void setDocumentIndex(int value) {
        this.documentIndex = value;
    }

    /**
     * Gets the value of the documentSettingList property.
     * 
     * @return
     *     possible object is
     *     {@link PrintSettingList }
     *     
     */
    public PrintSettingList getDocumentSettingList() {
        return documentSettingList;
    }

    /**
     * Sets the value of the documentSettingList property.
     * 
     * @param value
     *     allowed object is
     *     {@link PrintSettingList }
     *     
     */
    public void setDocumentSettingList(PrintSettingList value) {
        this.documentSettingList = value;
    }

    /**
     * Gets the value of the pageTicketList property.
     * 
     * @return
     *     possible object is
     *     {@link PageTicketList }
     *     
     */
    public PageTicketList getPageTicketList() {
        return pageTicketList;
    }

    /**
     * Sets the value of the pageTicketList property.
     * 
     * @param value
     *     allowed object is
     *     {@link PageTicketList }
     *     
     */
    public void setPageTicketList(PageTicketList value) {
        this.pageTicketList = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public void toString(ToStringBuilder strategy) {
        {
            {
                int theDocumentIndex;
                theDocumentIndex = this.getDocumentIndex();
                // Fields are appended in propOrder order, so the text lists documentIndex, then
                // documentSettingList, then pageTicketList.
                strategy.append("documentIndex", theDocumentIndex);
            }
        }
        {
            {
                PrintSettingList theDocumentSettingList;
                theDocumentSettingList = this.getDocumentSettingList();
                strategy.append("documentSettingList", theDocumentSettingList);
            }
        }
        {
            {
                PageTicketList thePageTicketList;
                thePageTicketList = this.getPageTicketList();
                strategy.append("pageTicketList", thePageTicketList);
            }
        }
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public String toString() {
        // The JAXBToStringBuilder is given this object, and the builder-form toString fills it
        // before its text is read.
        final ToStringBuilder strategy = new JAXBToStringBuilder(this);
        toString(strategy);
        return strategy.toString();
    }

    /**
     * Equals method for this type. 
     * 
     */
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // A null or other-typed argument marks the caller's builder unequal through
        // appendSuper(false) and stops; the builder may be shared with an enclosing comparison, so
        // this method never resets or reads it.
        if (!(object instanceof DocumentTicket)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // Comparing an object with itself appends nothing, which leaves the builder's current
        // verdict untouched.
        if (this == object) {
            return;
        }
        final DocumentTicket that = ((DocumentTicket) object);
        {
            int lhsDocumentIndex;
            lhsDocumentIndex = this.getDocumentIndex();
            int rhsDocumentIndex;
            rhsDocumentIndex = that.getDocumentIndex();
            // Each field pair is appended in turn; once an EqualsBuilder has recorded a mismatch
            // it stays unequal, so later appends cannot undo it.
            equalsBuilder.append(lhsDocumentIndex, rhsDocumentIndex);
        }
        {
            PrintSettingList lhsDocumentSettingList;
            lhsDocumentSettingList = this.getDocumentSettingList();
            PrintSettingList rhsDocumentSettingList;
            rhsDocumentSettingList = that.getDocumentSettingList();
            // The nested lists are passed to the builder as objects, so how their contents compare
            // is left to the builder.
            equalsBuilder.append(lhsDocumentSettingList, rhsDocumentSettingList);
        }
        {
            PageTicketList lhsPageTicketList;
            lhsPageTicketList = this.getPageTicketList();
            PageTicketList rhsPageTicketList;
            rhsPageTicketList = that.getPageTicketList();
            equalsBuilder.append(lhsPageTicketList, rhsPageTicketList);
        }
    }

    /**
     * Equals method for this type. 
     * 
     */
    public boolean equals(Object object) {
        // These two shortcuts answer without creating a builder; every other case falls through to
        // a fresh builder and the field-by-field form.
        if (!(object instanceof DocumentTicket)) {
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
     * HashCode method for this type. 
     * 
     */
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            int theDocumentIndex;
            theDocumentIndex = this.getDocumentIndex();
            // Appends the same three fields that equals compares, so equal tickets give equal
            // hashes; HashCodeBuilder mixes values in sequence, so reordering these blocks changes
            // every hash value.
            hashCodeBuilder.append(theDocumentIndex);
        }
        {
            PrintSettingList theDocumentSettingList;
            theDocumentSettingList = this.getDocumentSettingList();
            hashCodeBuilder.append(theDocumentSettingList);
        }
        {
            PageTicketList thePageTicketList;
            thePageTicketList = this.getPageTicketList();
            hashCodeBuilder.append(thePageTicketList);
        }
    }

    /**
     * HashCode method for this type. 
     * 
     */
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Copy method for this type. 
     * 
     */
    public Object copyTo(Object target, CopyBuilder copyBuilder) {
        // With a null target a new DocumentTicket is filled and returned; any other target must be
        // a DocumentTicket or the cast throws ClassCastException, and its three fields are
        // overwritten through the setters.
        final DocumentTicket copy = ((target == null)?new DocumentTicket():((DocumentTicket) target));
        {
            int sourceDocumentIndex;
            sourceDocumentIndex = this.getDocumentIndex();
            // Copying an int yields the same value, e.g. an index of 3 stays 3.
            int copyDocumentIndex = copyBuilder.copy(sourceDocumentIndex);
            copy.setDocumentIndex(copyDocumentIndex);
        }
        {
            PrintSettingList sourceDocumentSettingList;
            sourceDocumentSettingList = this.getDocumentSettingList();
            // The copy of each nested list is whatever the builder returns for it, cast back to
            // the field type and stored through the setter.
            PrintSettingList copyDocumentSettingList = ((PrintSettingList) copyBuilder.copy(sourceDocumentSettingList));
            copy.setDocumentSettingList(copyDocumentSettingList);
        }
        {
            PageTicketList sourcePageTicketList;
            sourcePageTicketList = this.getPageTicketList();
            PageTicketList copyPageTicketList = ((PageTicketList) copyBuilder.copy(sourcePageTicketList));
            copy.setPageTicketList(copyPageTicketList);
        }

        return copy;
    }

    /**
     * Copy method for this type. 
     * 
     */
    public Object copyTo(Object target) {
        // Each call creates its own JAXBCopyBuilder, so separate copyTo calls share no builder.
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
