/*
 * holds one required StampInfoList for XML binding, with equality, hashing, string output and
 * copying built on jaxb2-commons builders. each public method creates a fresh builder and hands it
 * to the overload that takes a builder, and that overload only appends this object's single field.
 * a containing object can therefore call the builder overloads directly to fold this object into
 * its own comparison, hash or copy.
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
 * java class for StampCatalogue complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StampCatalogue", propOrder = {
    "stampInfoList"
})
public class StampCatalogue implements CopyTo, Copyable, Equals, HashCode, ToString {

    // required marks the element as mandatory in the XML mapping only; setStampInfoList still
    // accepts null.
    @XmlElement(required = true)
    protected StampInfoList stampInfoList;

    /**
     * gets the value of the stampInfoList property.
     *
     * @return possible object is {@link StampInfoList }.
     */
    public StampInfoList getStampInfoList() {
        return stampInfoList;
    }

    /**
     * sets the value of the stampInfoList property.
     *
     * @param value allowed object is {@link StampInfoList }.
     */
    public void setStampInfoList(final StampInfoList value) {
        stampInfoList = value;
    }

    @Override
    public void toString(final ToStringBuilder strategy) {
        strategy.append("stampInfoList", getStampInfoList());
    }

    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    @Override
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        // the type test comes first, so null or any other type appends false and the shared
        // builder reports not equal.
        if (!(object instanceof StampCatalogue)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // comparing an object with itself appends nothing, which leaves the builder's result
        // unchanged.
        if (this == object) {
            return;
        }
        final StampCatalogue that = (StampCatalogue) object;
        // the builder compares the two lists, so equality follows the list's own equals logic.
        equalsBuilder.append(getStampInfoList(), that.getStampInfoList());
    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof StampCatalogue)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // the quick checks are repeated here so that a plain equals call can skip building a
        // comparison.
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    @Override
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        // only the list feeds the hash, which matches what equals compares.
        hashCodeBuilder.append(getStampInfoList());
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public Object copyTo(final Object target, final CopyBuilder copyBuilder) {
        final StampCatalogue copy;
        // a null target gets a new instance; any other target must be a StampCatalogue, or the
        // cast throws ClassCastException.
        if (target == null) {
            copy = new StampCatalogue();
        } else {
            copy = ((StampCatalogue) target);
        }
        // the field is set from what the builder returns for the list, not from the source
        // reference itself.
        copy.setStampInfoList(((StampInfoList) copyBuilder.copy(getStampInfoList())));
        return copy;
    }

    @Override
    public Object copyTo(final Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
