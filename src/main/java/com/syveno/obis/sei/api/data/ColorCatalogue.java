/*
 * Holds one ColorProfileInfoList and gives it value behaviour for JAXB use: text output, equality,
 * hashing and copying. Each of these comes as a pair. The public no-builder method creates a JAXB
 * builder and passes it to the overload that takes a builder. That overload feeds the single field
 * into the builder. An enclosing object can call the builder-taking overload directly and fold
 * this field into its own comparison, hash, text or copy. The list field is the only state, so all
 * four operations depend on it alone.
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
 * Container of the ColorProfileInfos of a printing engine.
 * 
 * <p>
 * Java class for ColorCatalogue complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ColorCatalogue", propOrder = {
        "colorProfileInfoList"
})
public class ColorCatalogue
    implements Equals, HashCode, ToString, CopyTo, Copyable
{

    // The field is marked required for the schema, but nothing here enforces that. The default
    // constructor and the setter both leave it null, and the methods below pass a null value on to
    // their builders rather than rejecting it.
    @XmlElement(required = true)
    protected ColorProfileInfoList colorProfileInfoList;

    /**
     * Gets the value of the colorProfileInfoList property.
     * 
     * @return
     *         possible object is {@link ColorProfileInfoList }
     * 
     */
    public ColorProfileInfoList getColorProfileInfoList() {
        return colorProfileInfoList;
    }

    /**
     * Sets the value of the colorProfileInfoList property.
     * 
     * @param value
     *        allowed object is {@link ColorProfileInfoList }
     * 
     */
    public void setColorProfileInfoList(ColorProfileInfoList value) {
        // The setter stores the reference as given, so the catalogue and the caller share the same
        // list object afterwards.
        this.colorProfileInfoList = value;
    }

    @Override
    public void toString(ToStringBuilder toStringBuilder) {
        {
            ColorProfileInfoList theColorProfileInfoList;
            theColorProfileInfoList = this.getColorProfileInfoList();
            // The list is appended under the name colorProfileInfoList, so the nested list's own
            // text appears labelled by this field name.
            toStringBuilder.append("colorProfileInfoList", theColorProfileInfoList);
        }
    }

    @Override
    public String toString() {
        // The builder is created for this object first, then the overload appends the field. The
        // builder's text reports only what was appended before toString is called on it, so these
        // steps must run in this order.
        ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    @Override
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // Any object that is not a ColorCatalogue, including null, makes the shared builder
        // unequal through appendSuper(false). The method then stops, so the result of any larger
        // comparison that builder is collecting becomes false.
        if (!(object instanceof ColorCatalogue)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // For the same instance there is nothing to append, and the builder's current result
        // stands.
        if (this == object) {
            return;
        }
        final ColorCatalogue that = ((ColorCatalogue) object);
        {
            ColorProfileInfoList lhsColorProfileInfoList;
            lhsColorProfileInfoList = this.getColorProfileInfoList();
            ColorProfileInfoList rhsColorProfileInfoList;
            rhsColorProfileInfoList = that.getColorProfileInfoList();
            // When both lists are null the builder treats them as equal. When only one is null the
            // catalogues differ.
            equalsBuilder.append(lhsColorProfileInfoList, rhsColorProfileInfoList);
        }
    }

    @Override
    public boolean equals(Object object) {
        // These checks repeat the overload's type and identity tests so that the common cases
        // return without creating a builder.
        if (!(object instanceof ColorCatalogue)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // A fresh equals builder starts out equal, and the overload can only turn that result to
        // unequal.
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            ColorProfileInfoList theColorProfileInfoList;
            theColorProfileInfoList = this.getColorProfileInfoList();
            // The hash uses the same single field that equals compares, so catalogues that compare
            // equal produce the same hash.
            hashCodeBuilder.append(theColorProfileInfoList);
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
        // A null target yields a new ColorCatalogue. Any other target must be a ColorCatalogue or
        // the cast throws ClassCastException. Given an existing target, its list is overwritten in
        // place and that same object is returned.
        final ColorCatalogue copy = ((target == null)?(new ColorCatalogue()):((ColorCatalogue) target));
        {
            ColorProfileInfoList sourceColorProfileInfoList;
            sourceColorProfileInfoList = this.getColorProfileInfoList();
            // The list reaches the copy only through copyBuilder.copy, so how the nested list is
            // duplicated is decided by the builder passed in.
            ColorProfileInfoList copyColorProfileInfoList = ((ColorProfileInfoList) copyBuilder.copy(sourceColorProfileInfoList));
            copy.setColorProfileInfoList(copyColorProfileInfoList);
        }
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        // When the caller supplies no builder, a JAXBCopyBuilder is used. Calling copyTo(null)
        // produces a standalone ColorCatalogue.
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
