/*
 * Holds an ordered list of DocumentDescription entries for JAXB. The list is created lazily by its
 * getter, and every method below reads it through that getter. Because of that, toString, equals,
 * hashCode or copyTo on a fresh instance replace the null field with an empty list. An untouched
 * instance therefore compares equal to one holding an empty list. Each public no-builder method
 * creates a JAXB builder and delegates to the overload that takes one. Enclosing objects can call
 * those overloads to include this list in their own results.
 */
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
 * Defines a list of DocumentDescription entries. Each entry contains a notes section.
 * 
 * <p>Java class for DocumentDescriptionList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentDescriptionList", propOrder = {
        "documentDescription"
})
public class DocumentDescriptionList
    implements Equals, HashCode, ToString, CopyTo, Copyable
{

    // The field is null until first read. With no setter, entries are added or removed only
    // through the live list the getter returns.
    protected List<DocumentDescription> documentDescription;

    /**
     * Gets the value of the documentDescription property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the documentDescription property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getDocumentDescription().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link DocumentDescription }
     * 
     * 
     */
    public List<DocumentDescription> getDocumentDescription() {
        // Lazy creation means the getter never returns null. The first call creates an empty
        // ArrayList, and later calls return that same object.
        if (documentDescription == null) {
            documentDescription = new ArrayList<DocumentDescription>();
        }
        // The caller receives the internal list itself, so changes it makes show up in this
        // object's equality, hash, text and copies.
        return this.documentDescription;
    }

    @Override
    public void toString(ToStringBuilder toStringBuilder) {
        {
            List<DocumentDescription> theDocumentDescription;
            theDocumentDescription = this.getDocumentDescription();
            // Because the getter is used, an untouched instance prints an empty list rather than
            // null.
            toStringBuilder.append("documentDescription", theDocumentDescription);
        }
    }

    @Override
    public String toString() {
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    @Override
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // Anything that is not a DocumentDescriptionList, including null, makes the shared builder
        // unequal, and the lists are not compared.
        if (!(object instanceof DocumentDescriptionList)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final DocumentDescriptionList that = ((DocumentDescriptionList) object);
        {
            List<DocumentDescription> lhsDocumentDescription;
            lhsDocumentDescription = this.getDocumentDescription();
            List<DocumentDescription> rhsDocumentDescription;
            rhsDocumentDescription = that.getDocumentDescription();
            // The lists are compared in order, entry by entry. A list holding the same
            // descriptions in a different order is unequal unless those entries are equal to each
            // other.
            equalsBuilder.append(lhsDocumentDescription, rhsDocumentDescription);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DocumentDescriptionList)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // The overload can only turn this fresh builder from equal to unequal.
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            List<DocumentDescription> theDocumentDescription;
            theDocumentDescription = this.getDocumentDescription();
            // The whole list is hashed, so the hash follows the same entries and order that equals
            // compares.
            hashCodeBuilder.append(theDocumentDescription);
        }
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder copyBuilder) {
        // A null target yields a new list holder. Any other target must be a
        // DocumentDescriptionList or the cast throws ClassCastException.
        final DocumentDescriptionList copy = ((target == null)?(new DocumentDescriptionList()):((DocumentDescriptionList) target));
        {
            List<DocumentDescription> sourceDocumentDescription;
            sourceDocumentDescription = this.getDocumentDescription();
            // The getter guarantees a non-null source list. The copy builder supplies the entries
            // that end up in the target.
            List<DocumentDescription> copyDocumentDescription = ((List<DocumentDescription> ) copyBuilder.copy(sourceDocumentDescription));
            // Resetting the field makes the getter create a new list. Entries the target held
            // before are discarded rather than merged. For example, copying [d1] into a target
            // holding [e1, e2] leaves just one entry.
            copy.documentDescription = null;
            List<DocumentDescription> uniqueDocumentDescriptionl = copy.getDocumentDescription();
            // Entries are added in the order the copy builder returned them, which keeps the
            // source order.
            uniqueDocumentDescriptionl.addAll(copyDocumentDescription);
        }
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        // When no builder is given, a JAXBCopyBuilder is used, and copyTo(null) yields a new,
        // separate list holder.
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
