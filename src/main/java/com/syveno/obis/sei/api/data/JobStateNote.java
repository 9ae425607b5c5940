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
 * <p
 * class="Java">
 * <p/>
 * <pre>
 * &lt;complexType name="JobStateNote">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="noteKey" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="noteValue" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * <p/>
 * </p>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobStateNote", propOrder = {
        "noteKey",
        "noteValue"
})
public class JobStateNote
        implements
        CopyTo,
        Copyable,
        Equals,
        HashCode,
        ToString
{

    // Field order here must match propOrder. toString, equals, hashCode and copyTo each name both
    // fields, so a field added later has to go into all four.
    @XmlElement(required = true)
    protected String noteKey;
    // Required in the schema, like noteKey, yet setNoteValue accepts null, and nothing in this
    // class rejects it.
    @XmlElement(required = true)
    protected String noteValue;

    /**
     * Gets the value of the noteKey property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     * 
     */
    public String getNoteKey() {
        return noteKey;
    }

    /**
     * Sets the value of the noteKey property.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     * 
     */
    public void setNoteKey(String value) {
        this.noteKey = value;
    }

    /**
     * Gets the value of the noteValue property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     * 
     */
    public String getNoteValue() {
        return noteValue;
    }

    /**
     * Sets the value of the noteValue property.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     * 
     */
    public void setNoteValue(String value) {
        this.noteValue = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    @Override
    public void toString(ToStringBuilder strategy) {
        strategy.append("noteKey", getNoteKey());
        strategy.append("noteValue", getNoteValue());
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    @Override
    public String toString() {
        final ToStringBuilder strategy = new JAXBToStringBuilder(this);
        toString(strategy);
        return strategy.toString();
    }

    @Override
    public void equals(final Object object, final EqualsBuilder builder) {
        // Null or a different type marks the builder unequal. instanceof is false for null, so
        // there is no NullPointerException.
        if (!(object instanceof JobStateNote)) {
            builder.appendSuper(false);
            return;
        }
        // Same instance: returns without appending, so the builder keeps whatever result earlier
        // comparisons left.
        if (this == object) {
            return;
        }
        final JobStateNote that = ((JobStateNote) object);
        builder.append(getNoteKey(), that.getNoteKey());
        builder.append(getNoteValue(), that.getNoteValue());
    }

    @Override
    public boolean equals(Object object) {
        // These quick exits skip building a JAXBEqualsBuilder in the trivial cases and give the
        // same outcome as the builder path.
        if (!(object instanceof JobStateNote)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        // Uses the same fields as equals, so equal notes get equal hashes. A note mutated after
        // being put in a HashSet, or after being used as a map key, can no longer be found there.
        builder.append(getNoteKey());
        builder.append(getNoteValue());
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    /**
     * Copies all state of this object into the given target object. If the target is null, an instance of JobStateNote
     * is created. This is a shortcut to the <code>copyTo(Object,CopyBuilder)</code> method.
     * 
     * @param target
     *            The target object. If null, a new instance of the this type of object is created and returned.
     * @return The target object.
     */
    @Override
    public Object copyTo(Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

    /**
     * Copies all state of this object into the given target object. If the target is null, an instance of JobStateNote
     * is created.
     * 
     *
     * @param target
     *            The target object. If null, an instance of this object will be returned.
     * @return The target object, or a new instance of the same class, if the target is null.
     */
    @Override
    public Object copyTo(Object target, CopyBuilder copyBuilder) {
        // target must be null or a JobStateNote; other types throw ClassCastException. A given
        // target is overwritten field by field and returned, not replaced.
        final JobStateNote copy = ((target == null) ? new JobStateNote() : ((JobStateNote) target));
        copy.setNoteKey(((String) copyBuilder.copy(getNoteKey())));
        copy.setNoteValue(((String) copyBuilder.copy(getNoteValue())));
        return copy;
    }
}
