/*
 * Wraps one ordered list of ColorProfileInfo entries for JAXB. The list is created lazily by its
 * getter, and every other method reads it through that getter. As a result, calling toString,
 * equals, hashCode or copyTo on a fresh instance replaces the null field with an empty list. An
 * instance whose list was never touched therefore compares equal to one holding an empty list. The
 * builder-taking overloads let an enclosing type, such as ColorCatalogue, fold this list into its
 * own comparison, hash, text or copy.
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
 * An ordered list of ColorProfileInfo structures.
 * 
 * <p>Java class for ColorProfileInfoList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ColorProfileInfoList", propOrder = {
        "colorProfileInfo"
})
public class ColorProfileInfoList
    implements Equals, HashCode, ToString, CopyTo, Copyable
{

    // The field is null until first read. There is no setter, so callers change entries through
    // the live list the getter returns, and that list's order is the order kept.
    protected List<ColorProfileInfo> colorProfileInfo;

    /**
     * Gets the value of the colorProfileInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the colorProfileInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getColorProfileInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ColorProfileInfo }
     * 
     * 
     */
    public List<ColorProfileInfo> getColorProfileInfo() {
        // Lazy creation means the getter never returns null. For example, new
        // ColorProfileInfoList().getColorProfileInfo().size() is 0, and the same list object is
        // returned on every later call.
        if (colorProfileInfo == null) {
            colorProfileInfo = new ArrayList<ColorProfileInfo>();
        }
        return this.colorProfileInfo;
    }

    @Override
    public void toString(ToStringBuilder toStringBuilder) {
        {
            List<ColorProfileInfo> theColorProfileInfo;
            theColorProfileInfo = this.getColorProfileInfo();
            // Reading through the getter means the text shows an empty list rather than null for
            // an untouched instance.
            toStringBuilder.append("colorProfileInfo", theColorProfileInfo);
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
        if (!(object instanceof ColorProfileInfoList)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        // The cast cannot fail here, because the type test above already returned for any other
        // type.
        final ColorProfileInfoList that = ((ColorProfileInfoList) object);
        {
            List<ColorProfileInfo> lhsColorProfileInfo;
            lhsColorProfileInfo = this.getColorProfileInfo();
            List<ColorProfileInfo> rhsColorProfileInfo;
            rhsColorProfileInfo = that.getColorProfileInfo();
            // The whole lists are compared in order. For example, [a, b] against [b, a] is unequal
            // unless a equals b, and lists of different length never match.
            equalsBuilder.append(lhsColorProfileInfo, rhsColorProfileInfo);
        }
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof ColorProfileInfoList)) {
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
        {
            List<ColorProfileInfo> theColorProfileInfo;
            theColorProfileInfo = this.getColorProfileInfo();
            // The list is hashed as a whole, so reordering the entries usually changes the hash,
            // just as it changes equality.
            hashCodeBuilder.append(theColorProfileInfo);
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
        // A null target yields a new list holder. Any other target must be a ColorProfileInfoList
        // or the cast throws ClassCastException.
        final ColorProfileInfoList copy = ((target == null)?(new ColorProfileInfoList()):((ColorProfileInfoList) target));
        {
            List<ColorProfileInfo> sourceColorProfileInfo;
            sourceColorProfileInfo = this.getColorProfileInfo();
            // The source list is not null here, because the getter created it if needed. The copy
            // builder returns the list whose entries are placed into the target.
            List<ColorProfileInfo> copyColorProfileInfo = ((List<ColorProfileInfo> ) copyBuilder.copy(sourceColorProfileInfo));
            // Clearing the field first makes the getter create a new ArrayList. The target
            // therefore drops any earlier entries and does not hold the list object returned by
            // the copy builder. For example, copying [p1, p2] into a target that held [q] leaves
            // two entries, not three.
            copy.colorProfileInfo = null;
            List<ColorProfileInfo> uniqueColorProfileInfol = copy.getColorProfileInfo();
            // addAll keeps the copied entries in source order.
            uniqueColorProfileInfol.addAll(copyColorProfileInfo);
        }
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        // When no builder is given, a JAXBCopyBuilder is used, and copyTo(null) returns a new,
        // separate list holder.
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
