/*
 * Carries three strings describing a document: its name, its URI and its notes. It gives them
 * value behaviour for JAXB use. The builder-taking overloads of toString, equals, hashCode and
 * copyTo each handle the fields in the same fixed order: name, then URI, then notes. That order
 * matches the XML element order declared in propOrder. Each public no-builder method only creates
 * a JAXB builder and delegates to its overload. Instances are filled through the setters, and any
 * field may still be null when the value methods run.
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
 * Description and path to a document.
 * 
 * 
 * <p>Java class for DocumentDescription complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="DocumentDescription">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="DocumentName" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DocumentUri" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="DocumentNotes" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DocumentDescription", propOrder = {
        "documentName",
        "documentUri",
        "documentNotes"
})
public class DocumentDescription
    implements Equals, HashCode, ToString, CopyTo, Copyable
{

    // All three elements are required by the schema binding, but nothing here enforces it. A
    // default-constructed object has all three fields null until the setters run.
    @XmlElement(required = true)
    protected String documentName;
    @XmlElement(required = true)
    protected String documentUri;
    @XmlElement(required = true)
    protected String documentNotes;

    /**
     * Gets the value of the documentName property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getDocumentName() {
        return documentName;
    }

    /**
     * Sets the value of the documentName property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setDocumentName(String value) {
        // None of the setters validate their input, so null or empty strings are stored exactly as
        // given.
        this.documentName = value;
    }

    /**
     * Gets the value of the documentUri property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getDocumentUri() {
        return documentUri;
    }

    /**
     * Sets the value of the documentUri property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setDocumentUri(String value) {
        this.documentUri = value;
    }

    /**
     * Gets the value of the documentNotes property.
     * 
     * @return
     *         possible object is {@link String }
     * 
     */
    public String getDocumentNotes() {
        return documentNotes;
    }

    /**
     * Sets the value of the documentNotes property.
     * 
     * @param value
     *        allowed object is {@link String }
     * 
     */
    public void setDocumentNotes(String value) {
        this.documentNotes = value;
    }

    @Override
    public void toString(ToStringBuilder toStringBuilder) {
        {
            String theDocumentName;
            theDocumentName = this.getDocumentName();
            // Fields are appended in declaration order, so the text always lists the name, then
            // the URI, then the notes.
            toStringBuilder.append("documentName", theDocumentName);
        }
        {
            String theDocumentUri;
            theDocumentUri = this.getDocumentUri();
            toStringBuilder.append("documentUri", theDocumentUri);
        }
        {
            String theDocumentNotes;
            theDocumentNotes = this.getDocumentNotes();
            toStringBuilder.append("documentNotes", theDocumentNotes);
        }
    }

    @Override
    public String toString() {
        // The builder is created for this object before the overload appends the three fields, so
        // the output is labelled with this type.
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    @Override
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // Any object that is not a DocumentDescription, including null, turns the shared builder
        // unequal, and no field is compared.
        if (!(object instanceof DocumentDescription)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // For the same instance, nothing is appended and the builder's result stays as it was.
        if (this == object) {
            return;
        }
        final DocumentDescription that = ((DocumentDescription) object);
        {
            String lhsDocumentName;
            lhsDocumentName = this.getDocumentName();
            String rhsDocumentName;
            rhsDocumentName = that.getDocumentName();
            // Strings compare by content, and two null names count as equal.
            equalsBuilder.append(lhsDocumentName, rhsDocumentName);
        }
        {
            String lhsDocumentUri;
            lhsDocumentUri = this.getDocumentUri();
            String rhsDocumentUri;
            rhsDocumentUri = that.getDocumentUri();
            equalsBuilder.append(lhsDocumentUri, rhsDocumentUri);
        }
        {
            String lhsDocumentNotes;
            lhsDocumentNotes = this.getDocumentNotes();
            String rhsDocumentNotes;
            rhsDocumentNotes = that.getDocumentNotes();
            // All three fields take part in equality. Two descriptions with the same name and URI
            // but different notes are unequal.
            equalsBuilder.append(lhsDocumentNotes, rhsDocumentNotes);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof DocumentDescription)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // A fresh builder starts out equal, so the result is false only if a field comparison
        // above fails.
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            String theDocumentName;
            theDocumentName = this.getDocumentName();
            // The hash is built from the same three fields as equals, in the same order, so
            // descriptions that are equal field by field hash alike.
            hashCodeBuilder.append(theDocumentName);
        }
        {
            String theDocumentUri;
            theDocumentUri = this.getDocumentUri();
            hashCodeBuilder.append(theDocumentUri);
        }
        {
            String theDocumentNotes;
            theDocumentNotes = this.getDocumentNotes();
            // The builder combines values in sequence, so swapping the name and URI values between
            // two objects usually gives a different hash.
            hashCodeBuilder.append(theDocumentNotes);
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
        // A null target yields a new DocumentDescription. Any other target must be of this type or
        // the cast throws ClassCastException. An existing target has all three fields overwritten,
        // including with null.
        final DocumentDescription copy = ((target == null)?(new DocumentDescription()):((DocumentDescription) target));
        {
            String sourceDocumentName;
            sourceDocumentName = this.getDocumentName();
            // Strings are immutable, so the copy holding the same String instance still cannot see
            // later changes to the source. A setter replaces the reference instead of altering it.
            String copyDocumentName = ((String) copyBuilder.copy(sourceDocumentName));
            copy.setDocumentName(copyDocumentName);
        }
        {
            String sourceDocumentUri;
            sourceDocumentUri = this.getDocumentUri();
            String copyDocumentUri = ((String) copyBuilder.copy(sourceDocumentUri));
            copy.setDocumentUri(copyDocumentUri);
        }
        {
            String sourceDocumentNotes;
            sourceDocumentNotes = this.getDocumentNotes();
            String copyDocumentNotes = ((String) copyBuilder.copy(sourceDocumentNotes));
            copy.setDocumentNotes(copyDocumentNotes);
        }
        // The returned object is the target itself when one was passed in, so callers may ignore
        // the result in that case.
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        // When no builder is given, a JAXBCopyBuilder is used, and copyTo(null) returns a
        // standalone copy.
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
