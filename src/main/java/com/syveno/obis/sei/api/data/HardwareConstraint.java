/*
 * Holds one constraint as three required XML elements (an id, a DataType type and a text value),
 * bound to the HardwareConstraint schema type through field access in the order id, type, value.
 * The builder-taking toString, equals, hashCode and copyTo methods feed those three fields into a
 * builder supplied by the caller. The one-argument forms create the matching JAXB builder and
 * delegate to them, so all four operations look at exactly the same three fields. The setters
 * store whatever they are given, null included, and no other state is kept.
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
 * <p>
 * Java class for HardwareConstraint complex type.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HardwareConstraint", propOrder = {
        "constraintId",
        "constraintType",
        "constraintValue"
})
public class HardwareConstraint
        implements CopyTo, Copyable, Equals, HashCode, ToString {

    // The required flag only describes the schema element; nothing in this class checks it, so
    // this field and the two below can still be null.
    @XmlElement(required = true)
    protected String constraintId;
    @XmlElement(required = true)
    protected DataType constraintType;
    @XmlElement(required = true)
    protected String constraintValue;

    /**
     * Gets the value of the constraintId property.
     *
     * @return possible object is {@link String }
     */
    public String getConstraintId() {
        return this.constraintId;
    }

    /**
     * Sets the value of the constraintId property.
     *
     * @param value
     *            allowed object is {@link String }
     */
    public void setConstraintId(String value) {
        this.constraintId = value;
    }

    /**
     * Gets the value of the constraintType property.
     *
     * @return possible object is {@link DataType }
     */
    public DataType getConstraintType() {
        return this.constraintType;
    }

    /**
     * Sets the value of the constraintType property.
     *
     * @param value
     *            allowed object is {@link DataType }
     */
    public void setConstraintType(DataType value) {
        this.constraintType = value;
    }

    /**
     * Gets the value of the constraintValue property.
     *
     * @return possible object is {@link String }
     */
    public String getConstraintValue() {
        return this.constraintValue;
    }

    /**
     * Sets the value of the constraintValue property.
     *
     * @param value
     *            allowed object is {@link String }
     */
    public void setConstraintValue(String value) {
        this.constraintValue = value;
    }

    @Override
    public void toString(ToStringBuilder builder) {
        // Appends in the same order as propOrder, so the text always lists id, then type, then
        // value.
        builder.append("constraintId", getConstraintId());
        builder.append("constraintType", getConstraintType());
        builder.append("constraintValue", getConstraintValue());
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    @Override
    public void equals(Object object, EqualsBuilder builder) {
        // Any object that is not a HardwareConstraint, null included, marks the whole builder as
        // unequal instead of throwing, which also sinks a larger comparison chained through the
        // same builder.
        if (!(object instanceof HardwareConstraint)) {
            builder.appendSuper(false);
            return;
        }
        // Comparing with itself adds nothing, so the builder's running result is left as it was.
        if (this == object) { return;
        }
        HardwareConstraint that = ((HardwareConstraint) object);
        builder.append(getConstraintId(), that.getConstraintId());
        builder.append(getConstraintType(), that.getConstraintType());
        builder.append(getConstraintValue(), that.getConstraintValue());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HardwareConstraint)) { return false;
        }
        if (this == object) { return true;
        }
        EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        // Appends the same three fields in the same order as equals, so equal objects hash alike:
        // two constraints with id "A", the same type and value "5" give the same number.
        builder.append(getConstraintId());
        builder.append(getConstraintType());
        builder.append(getConstraintValue());
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder builder) {
        // A null target gets a fresh instance; otherwise the given object has all three fields
        // overwritten and is returned, and a target of another class fails with
        // ClassCastException.
        final HardwareConstraint copy = ((target == null) ? new HardwareConstraint() : ((HardwareConstraint) target));
        copy.setConstraintId(((String) builder.copy(getConstraintId())));
        copy.setConstraintType(((DataType) builder.copy(getConstraintType())));
        copy.setConstraintValue(((String) builder.copy(getConstraintValue())));
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        CopyBuilder builder = new JAXBCopyBuilder();
        return copyTo(target, builder);
    }

}
