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
 * java class for StampInfoList complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StampInfoList", propOrder = {
    "stampInfo"
})
public class StampInfoList implements CopyTo, Copyable, Equals, HashCode, ToString {

    // stays null until getStampInfo is first called; with field access, JAXB writes this field
    // directly.
    protected List<StampInfo> stampInfo;

    /**
     * gets the value of the stampInfo property.
     * <p>
     * this accessor method returns a reference to the live list, not a snapshot.
     * therefore any modification you make to the returned list will be present inside the jaxb object. this is why
     * there is not a <CODE>set</CODE> method for the stampInfo property.
     * <p>
     * for example, to add a new item, do as follows:
     *
     * <pre>
     *getStampInfo().add(newItem);
     * </pre>.
     *
     * <p>
     * objects of the following type(s) are allowed in the list<br>
     * {@link StampInfo }.
     *
     *
     */
    public List<StampInfo> getStampInfo() {
        // created lazily so callers never see null; toString, equals, hashCode and copyTo all go
        // through here and may allocate the list.
        if (stampInfo == null) {
            stampInfo = new ArrayList<StampInfo>();
        }
        return this.stampInfo;
    }

    @Override
    public void toString(final ToStringBuilder strategy) {
        // the getter never returns null, so an unset list prints as an empty list.
        strategy.append("stampInfo", getStampInfo());
    }

    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    @Override
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        if (!(object instanceof StampInfoList)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final StampInfoList that = (StampInfoList) object;
        // both sides go through the getter, so a never-set list and an empty list compare equal.
        equalsBuilder.append(getStampInfo(), that.getStampInfo());
    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof StampInfoList)) {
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
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        // uses the getter for the same reason as equals, so an unset list and an empty list hash
        // alike.
        hashCodeBuilder.append(getStampInfo());
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public Object copyTo(final Object target, final CopyBuilder copyBuilder) {
        final StampInfoList copy;
        if (target == null) {
            // a null target gets a fresh instance; any other target must be a StampInfoList or the
            // cast throws ClassCastException.
            copy = new StampInfoList();
        } else {
            copy = ((StampInfoList) target);
        }
    
        // reading through the getter means copying from an unset list gives an empty list rather
        // than null.
        final List<StampInfo> sourceStampInfo = getStampInfo();
        @SuppressWarnings("unchecked")
        final List<StampInfo> copyStampInfo = ((List<StampInfo>) copyBuilder.copy(sourceStampInfo));
        // dropping the field makes the getter allocate a new list, so the target's old elements
        // are replaced, not appended to, and it never keeps the builder's returned list.
        copy.stampInfo = null;
        copy.getStampInfo().addAll(copyStampInfo);
    
        return copy;
    }

    @Override
    public Object copyTo(final Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
