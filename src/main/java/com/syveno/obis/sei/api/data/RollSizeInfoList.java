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
 * <p>
 * Java class for RollSizeInfoList complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RollSizeInfoList", propOrder = {
        "rollSizeInfo"
})
public class RollSizeInfoList
        implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // This list stays null until first read through the getter. There is no setter, so callers
    // change its content through the returned list.
    protected List<RollSizeInfo> rollSizeInfo;

    /**
     * Gets the value of the rollSizeInfo property.
     *
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to
     * the returned list will be present inside the JAXB object. This is why there is not a <CODE>set</CODE> method for the rollSizeInfo property.
     *
     * <p>
     * For example, to add a new item, do as follows:
     *
     * <pre>
     * getRollSizeInfo().add(newItem);
     * </pre>
     *
     *
     * <p>
     * Objects of the following type(s) are allowed in the list {@link RollSizeInfo }
     *
     *
     */
    public List<RollSizeInfo> getRollSizeInfo() {
        // Because of this lazy creation the getter never returns null. toString, equals, hashCode
        // and copyTo all read through it, so they allocate an empty list on an untouched instance,
        // and a list never set equals an empty one.
        if (rollSizeInfo == null) {
            rollSizeInfo = new ArrayList<RollSizeInfo>();
        }
        return this.rollSizeInfo;
    }

    /**
     * Generates a String representation of the contents of this type.
     *
     */
    @Override
    public void toString(ToStringBuilder builder) {
        {
            List<RollSizeInfo> theRollSizeInfo;
            theRollSizeInfo = this.getRollSizeInfo();
            builder.append("rollSizeInfo", theRollSizeInfo);
        }
    }

    /**
     * Generates a String representation of the contents of this type.
     *
     */
    @Override
    public String toString() {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    @Override
    public void equals(Object other, EqualsBuilder builder) {
        if (!(other instanceof RollSizeInfoList)) {
            builder.appendSuper(false);
            return;
        }
        if (this == other) {
            return;
        }
        // There is no superclass state, so only the list is compared. Lists compare position by
        // position, so the same items in another order are not equal.
        final RollSizeInfoList that = ((RollSizeInfoList) other);
        {
            List<RollSizeInfo> lhsRollSizeInfo;
            lhsRollSizeInfo = this.getRollSizeInfo();
            List<RollSizeInfo> rhsRollSizeInfo;
            rhsRollSizeInfo = that.getRollSizeInfo();
            builder.append(lhsRollSizeInfo, rhsRollSizeInfo);
        }
    }

    /**
     * Generates equals method for this type.
     *
     */
    @Override
    public boolean equals(Object object) {
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        if (!(object instanceof RollSizeInfoList)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        this.equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        {
            List<RollSizeInfo> theRollSizeInfo;
            theRollSizeInfo = this.getRollSizeInfo();
            builder.append(theRollSizeInfo);
        }
    }

    /**
     * Generates a hash code for the contents of this type using a {@link org.apache.commons.lang.builder.HashCodeBuilder}.
     *
     */
    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        this.hashCode(builder);
        return builder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder builder) {
        final RollSizeInfoList copy;
        if (target == null) {
            copy = new RollSizeInfoList();
        } else {
            copy = ((RollSizeInfoList) target);
        }
        {
            List<RollSizeInfo> sourceRollSizeInfo;
            sourceRollSizeInfo = this.getRollSizeInfo();
            @SuppressWarnings("unchecked")
            List<RollSizeInfo> copyRollSizeInfo = ((List<RollSizeInfo> ) builder.copy(sourceRollSizeInfo));
            // Clearing the target's reference first discards its old entries rather than appending
            // to them. The copy then owns a new list holding the copied elements, not the list
            // object that builder.copy returned.
            copy.rollSizeInfo = null;
            copy.getRollSizeInfo().addAll(copyRollSizeInfo);
        }
        return copy;
    }

    /**
     * Generates a copy of this type.
     *
     */
    @Override
    public Object copyTo(Object target) {
        final CopyBuilder builder = new JAXBCopyBuilder();
        return this.copyTo(target, builder);
    }

}
