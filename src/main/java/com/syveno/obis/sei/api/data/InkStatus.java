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
 * &lt;complexType name="InkStatus">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="inkId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="inkLevel" type="{http://www.w3.org/2001/XMLSchema}int"/>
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
@XmlType(name = "InkStatus", propOrder = {
        "inkId",
        "inkLevel"
})
public class InkStatus
        implements
        CopyTo,
        Copyable,
        Equals,
        HashCode,
        ToString
{

    // Field order here must match propOrder. toString, equals, hashCode and copyTo each list these
    // same two fields, so a field added later has to go into all four, or copies and equality will
    // silently ignore it.
    @XmlElement(required = true)
    protected String inkId;
    // A primitive int, so an unset level reads as 0 and cannot be told apart from a reported level
    // of 0.
    protected int inkLevel;

    /**
     * Gets the value of the inkId property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     * 
     */
    public String getInkId() {
        return inkId;
    }

    /**
     * Sets the value of the inkId property.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     * 
     */
    public void setInkId(String value) {
        this.inkId = value;
    }

    /**
     * Gets the value of the inkLevel property.
     * 
     */
    public int getInkLevel() {
        return inkLevel;
    }

    /**
     * Sets the value of the inkLevel property.
     * 
     */
    public void setInkLevel(int value) {
        this.inkLevel = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    @Override
    public void toString(ToStringBuilder strategy) {
        strategy.append("inkId", getInkId());
        strategy.append("inkLevel", getInkLevel());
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
        // A null or foreign object marks the builder unequal. Null fails instanceof, so a null
        // argument raises no NullPointerException.
        if (!(object instanceof InkStatus)) {
            builder.appendSuper(false);
            return;
        }
        // Same instance: nothing is appended, so the builder keeps its current result.
        if (this == object) {
            return;
        }
        final InkStatus that = ((InkStatus) object);
        builder.append(getInkId(), that.getInkId());
        builder.append(getInkLevel(), that.getInkLevel());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof InkStatus)) {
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
        // Hashes exactly the fields equals compares, so equal objects hash alike. Both results
        // change when a setter runs, so an instance must not be mutated while it is in a
        // hash-based set or used as a map key.
        builder.append(getInkId());
        builder.append(getInkLevel());
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    /**
     * Copies all state of this object into the given target object. If the target is null, an instance of InkStatus is
     * created. This is a shortcut to the <code>copyTo(Object,CopyBuilder)</code> method.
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
     * Copies all state of this object into the given target object. If the target is null, an instance of InkStatus is
     * created.
     * 
     *
     * @param target
     *            The target object. If null, an instance of this object will be returned.
     * @return The target object, or a new instance of the same class, if the target is null.
     */
    @Override
    public Object copyTo(Object target, CopyBuilder copyBuilder) {
        // target must be null or an InkStatus; any other type throws ClassCastException. A
        // non-null target is overwritten in place and returned.
        final InkStatus copy = ((target == null) ? new InkStatus() : ((InkStatus) target));
        copy.setInkId(((String) copyBuilder.copy(getInkId())));
        copy.setInkLevel(copyBuilder.copy(getInkLevel()));
        return copy;
    }
}
