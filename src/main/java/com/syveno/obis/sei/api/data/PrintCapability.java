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
 * Java class for PrintCapability complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintCapability", propOrder = { "settingId", "settingType", "valueList" })
public class PrintCapability implements CopyTo, Copyable, Equals, HashCode, ToString {

    // All three fields are required in the schema, but the Java fields start null and the setters
    // accept null.
    @XmlElement(required = true)
    protected String settingId;
    @XmlElement(required = true)
    protected DataType settingType;
    @XmlElement(required = true)
    protected ValueList valueList;

    /**
     * Gets the value of the settingId property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSettingId() {
        return settingId;
    }

    /**
     * Sets the value of the settingId property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSettingId(String value) {
        this.settingId = value;
    }

    /**
     * Gets the value of the settingType property.
     * 
     * @return possible object is {@link DataType }
     * 
     */
    public DataType getSettingType() {
        return settingType;
    }

    /**
     * Sets the value of the settingType property.
     * 
     * @param value allowed object is {@link DataType }
     * 
     */
    public void setSettingType(DataType value) {
        this.settingType = value;
    }

    /**
     * Gets the value of the valueList property.
     * 
     * @return possible object is {@link ValueList }
     * 
     */
    public ValueList getValueList() {
        return valueList;
    }

    /**
     * Sets the value of the valueList property.
     * 
     * @param value allowed object is {@link ValueList }
     * 
     */
    public void setValueList(ValueList value) {
        this.valueList = value;
    }

    /**
     * Appends the contents of this type to the given ToStringBuilder.
     * 
     */
    public void toString(final ToStringBuilder builder) {
        // Fields are appended in propOrder sequence: settingId, settingType, then valueList.
        builder.append("settingId", getSettingId());
        builder.append("settingType", getSettingType());
        builder.append("valueList", getValueList());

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
        // The type check comes first, so null or a foreign type marks the builder unequal. An
        // identical instance returns without appending.
        if (!(o instanceof PrintCapability)) {
            builder.appendSuper(false);
            return;
        }
        if (this == o) {
            return;
        }

        final PrintCapability rhs = ((PrintCapability) o);

        // All three fields must match for equality, with two nulls in the same field counting as
        // equal.
        builder.append(this.getSettingId(), rhs.getSettingId());
        builder.append(this.getSettingType(), rhs.getSettingType());
        builder.append(this.getValueList(), rhs.getValueList());

    }

    /**
     * Returns true/false depending on if the provided object is equal to this
     * object.
     * 
     */
    public boolean equals(final Object o) {
        if (!(o instanceof PrintCapability)) {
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

        // These are the same three fields equals compares. Adding a field to one method but not
        // the other would let equal objects hash differently.
        builder.append(this.getSettingId());
        builder.append(this.getSettingType());
        builder.append(this.getValueList());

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
        // A non-null target must be a PrintCapability, or this cast throws ClassCastException.
        final PrintCapability copy = ((target == null) ? new PrintCapability() : ((PrintCapability) target));

        // Each field is copied through the builder and set on the target, so all three target
        // values are overwritten rather than merged.
        final String sourceSettingId = this.getSettingId();
        final String copySettingId = ((String) builder.copy(sourceSettingId));
        copy.setSettingId(copySettingId);
        final DataType sourceSettingType = this.getSettingType();
        final DataType copySettingType = ((DataType) builder.copy(sourceSettingType));
        copy.setSettingType(copySettingType);
        final ValueList sourceValueList = this.getValueList();
        final ValueList copyValueList = ((ValueList) builder.copy(sourceValueList));
        copy.setValueList(copyValueList);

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
