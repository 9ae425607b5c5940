/*
 * Extends ResourceInfo without adding fields, so every value operation here delegates to the
 * superclass while keeping this subtype. equals first requires the other object to be a
 * ColorProfileInfo and only then lets ResourceInfo compare the inherited state. copyTo prepares a
 * ColorProfileInfo, not a plain ResourceInfo, before the superclass fills in the inherited fields.
 * toString and hashCode simply pass their builders to ResourceInfo.
 */
package com.syveno.obis.sei.api.data;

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
 * Information that a printing engine can provide about its available ColorProfiles.
 * 
 * <p>Java class for ColorProfileInfo complex type, an extension of ResourceInfo.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ColorProfileInfo")
public class ColorProfileInfo
    extends ResourceInfo
    implements Equals, HashCode, ToString, CopyTo, Copyable
{


    @Override
    public void toString(ToStringBuilder toStringBuilder) {
        // Only the inherited fields are reported, since this type has none of its own to append.
        super.toString(toStringBuilder);
    }

    @Override
    public String toString() {
        // The builder is created for this object, so the output is labelled with this subtype even
        // though all of its content comes from ResourceInfo.
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    @Override
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // The type test runs here, before the superclass comparison. A ResourceInfo that is not a
        // ColorProfileInfo is therefore never equal to one, whatever ResourceInfo's own check
        // would allow.
        if (!(object instanceof ColorProfileInfo)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        // All compared state lives in ResourceInfo, so this call alone decides the result.
        super.equals(object, equalsBuilder);
        final ColorProfileInfo that = ((ColorProfileInfo) object);
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ColorProfileInfo)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        // The hash covers the same inherited fields that equals compares.
        super.hashCode(hashCodeBuilder);
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder copyBuilder) {
        // A null target gets a new ColorProfileInfo so the copy keeps this subtype. A target of
        // any other type throws ClassCastException.
        final ColorProfileInfo copy = ((target == null)?(new ColorProfileInfo()):((ColorProfileInfo) target));
        // ResourceInfo fills the inherited fields into the prepared object. This method returns
        // its own copy reference rather than the superclass's return value.
        super.copyTo(copy, copyBuilder);
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
