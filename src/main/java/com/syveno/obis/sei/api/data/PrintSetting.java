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
 * Java class for PrintSetting complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSetting", propOrder = { "settingId", "settingValue" })
public class PrintSetting implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Both fields are required in the schema, yet they are plain Strings that start null, and
    // nothing here checks them.
    @XmlElement(required = true)
    protected String settingId;
    @XmlElement(required = true)
    protected String settingValue;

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
     * Gets the value of the settingValue property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getSettingValue() {
        return settingValue;
    }

    /**
     * Sets the value of the settingValue property.
     * 
     * @param value allowed object is {@link String }
     * 
     */
    public void setSettingValue(String value) {
        this.settingValue = value;
    }

    /**
     * Appends the contents of this type to the given ToStringBuilder.
     * 
     */
    public void toString(final ToStringBuilder builder) {
        // Order follows propOrder: settingId, then settingValue.
        builder.append("settingId", getSettingId());
        builder.append("settingValue", getSettingValue());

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
        // The type check comes first, so null or another type marks the builder unequal. The same
        // instance returns without appending anything.
        if (!(o instanceof PrintSetting)) {
            builder.appendSuper(false);
            return;
        }
        if (this == o) {
            return;
        }

        final PrintSetting rhs = ((PrintSetting) o);

        // Id and value must both match, so a setting with the same id but a different value is
        // unequal. Two nulls in the same field count as equal.
        builder.append(this.getSettingId(), rhs.getSettingId());
        builder.append(this.getSettingValue(), rhs.getSettingValue());

    }

    /**
     * Returns true/false depending on if the provided object is equal to this
     * object.
     * 
     */
    public boolean equals(final Object o) {
        if (!(o instanceof PrintSetting)) {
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

        // This hashes the same pair equals compares, in the same order, so equal settings hash
        // alike.
        builder.append(this.getSettingId());
        builder.append(this.getSettingValue());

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
        // A non-null target must be a PrintSetting, or the cast throws ClassCastException.
        final PrintSetting copy = ((target == null) ? new PrintSetting() : ((PrintSetting) target));

        // Both target values are overwritten with copies from this object rather than merged.
        final String sourceSettingId = this.getSettingId();
        final String copySettingId = ((String) builder.copy(sourceSettingId));
        copy.setSettingId(copySettingId);
        final String sourceSettingValue = this.getSettingValue();
        final String copySettingValue = ((String) builder.copy(sourceSettingValue));
        copy.setSettingValue(copySettingValue);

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
