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
 * <p>Java class for DocumentTicketList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentTicketList", propOrder = {
    "documentTicket"
})
public class DocumentTicketList
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // This field stays null until the first read. Because every read goes through the getter, a
    // list that was never read and one that is empty compare and hash the same.
    protected List<DocumentTicket> documentTicket;

    /**
     * Gets the value of the documentTicket property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the documentTicket property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getDocumentTicket().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DocumentTicket }
     * 
     * 
     */
    public List<DocumentTicket> getDocumentTicket() {
        // Lazy creation means this getter never returns null. It hands back the live list, so
        // changes made by callers show up in this object.
        if (documentTicket == null) {
            documentTicket = new ArrayList<DocumentTicket>();
        }
        return this.documentTicket;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public void toString(ToStringBuilder strategy) {
        {
            {
                List<DocumentTicket> theDocumentTicket;
                // Reading through the getter creates the empty list as a side effect, even when
                // only toString is called.
                theDocumentTicket = this.getDocumentTicket();
                strategy.append("documentTicket", theDocumentTicket);
            }
        }
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public String toString() {
        final ToStringBuilder strategy = new JAXBToStringBuilder(this);
        toString(strategy);
        return strategy.toString();
    }

    /**
     * Equals method for this type. 
     * 
     */
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        if (!(object instanceof DocumentTicketList)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final DocumentTicketList that = ((DocumentTicketList) object);
        {
            List<DocumentTicket> lhsDocumentTicket;
            lhsDocumentTicket = this.getDocumentTicket();
            List<DocumentTicket> rhsDocumentTicket;
            rhsDocumentTicket = that.getDocumentTicket();
            // The lists are compared element by element in order, so the same tickets in a
            // different order are unequal.
            equalsBuilder.append(lhsDocumentTicket, rhsDocumentTicket);
        }
    }

    /**
     * Equals method for this type. 
     * 
     */
    public boolean equals(Object object) {
        if (!(object instanceof DocumentTicketList)) {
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
            List<DocumentTicket> theDocumentTicket;
            theDocumentTicket = this.getDocumentTicket();
            hashCodeBuilder.append(theDocumentTicket);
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
        // A null target creates a new holder. A non-null target of another type throws
        // ClassCastException.
        final DocumentTicketList copy = ((target == null)?new DocumentTicketList():((DocumentTicketList) target));
        {
            List<DocumentTicket> sourceDocumentTicket;
            sourceDocumentTicket = this.getDocumentTicket();
            @SuppressWarnings("unchecked")
            List<DocumentTicket> copyDocumentTicket = ((List<DocumentTicket> ) copyBuilder.copy(sourceDocumentTicket));
            // Clearing the field makes the getter build a new list. Any items the target held
            // before are dropped, and the target does not keep a list object it had before the
            // copy.
            copy.documentTicket = null;
            List<DocumentTicket> uniquecopyDocumentTicketl = copy.getDocumentTicket();
            // The copied tickets are added in source order, so the ordered comparison in equals
            // holds between source and copy.
            uniquecopyDocumentTicketl.addAll(copyDocumentTicket);
        }
        return copy;
    }

    /**
     * Copy method for this type. 
     * 
     */
    public Object copyTo(Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
