/*
 * Wraps a list of MediaFamilyInfo entries as a JAXB-bound XML type. The list is created lazily by
 * its getter, and toString, equals, hashCode and copyTo all reach it through that getter. As a
 * result, a fresh object ends up holding an empty list after any of those calls. No setter exists;
 * callers change the live list that the getter returns.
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
 * <p>
 * Java class for MediaFamilyInfoList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaFamilyInfoList", propOrder = {
    "mediaFamilyInfo"
})
public class MediaFamilyInfoList
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Null until the getter first runs; JAXB can also fill it directly when unmarshalling.
    protected List<MediaFamilyInfo> mediaFamilyInfo;

    /**
     * Gets the value of the mediaFamilyInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list, not a
     * snapshot. Therefore any modification you make to the returned list will
     * be present inside the JAXB object. This is why there is not a
     * <CODE>set</CODE> method for the mediaFamilyInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getMediaFamilyInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MediaFamilyInfo }
     * 
     * 
     */
    public List<MediaFamilyInfo> getMediaFamilyInfo() {
        // Lazy creation means the getter never returns null; a list that was never touched and an
        // empty list are treated the same everywhere below.
        if (mediaFamilyInfo == null) {
            mediaFamilyInfo = new ArrayList<MediaFamilyInfo>();
        }
        return mediaFamilyInfo;
    }

    public void toString(ToStringBuilder strategy) {
        {
            List<MediaFamilyInfo> theMediaFamilyInfo;
            // Calling the getter here replaces a null field with an empty list, so even toString
            // changes the object's state on first use.
            theMediaFamilyInfo = this.getMediaFamilyInfo();
            strategy.append("mediaFamilyInfo", theMediaFamilyInfo);
        }
    }

    public String toString() {
        ToStringBuilder strategy = new JAXBToStringBuilder(this);
        toString(strategy);
        return strategy.toString();
    }

    public void equals(Object object, EqualsBuilder strategy) {
        if (!(object instanceof MediaFamilyInfoList)) {
            strategy.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final MediaFamilyInfoList that = ((MediaFamilyInfoList) object);
        {
            List<MediaFamilyInfo> lhsMediaFamilyInfo;
            lhsMediaFamilyInfo = this.getMediaFamilyInfo();
            List<MediaFamilyInfo> rhsMediaFamilyInfo;
            rhsMediaFamilyInfo = that.getMediaFamilyInfo();
            // Both sides go through the getter, so a never-touched list on one side and an empty
            // list on the other both arrive as empty lists.
            strategy.append(lhsMediaFamilyInfo, rhsMediaFamilyInfo);
        }
    }

    public boolean equals(Object object) {
        if (!(object instanceof MediaFamilyInfoList)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder strategy = new JAXBEqualsBuilder();
        equals(object, strategy);
        return strategy.isEquals();
    }

    public void hashCode(HashCodeBuilder strategy) {
        {
            List<MediaFamilyInfo> theMediaFamilyInfo;
            theMediaFamilyInfo = this.getMediaFamilyInfo();
            // The hash is taken from the lazily created list, so a null field and an empty one
            // hash alike, consistent with equals.
            strategy.append(theMediaFamilyInfo);
        }
    }

    public int hashCode() {
        final HashCodeBuilder strategy = new JAXBHashCodeBuilder();
        hashCode(strategy);
        return strategy.toHashCode();
    }

    public Object copyTo(Object target, CopyBuilder strategy) {
        final Object draftCopy = ((target == null)?new MediaFamilyInfoList():target);
        final MediaFamilyInfoList copy = ((MediaFamilyInfoList) draftCopy);
        {
            List<MediaFamilyInfo> sourceMediaFamilyInfo;
            sourceMediaFamilyInfo = this.getMediaFamilyInfo();
            // The unchecked cast assumes the strategy returns a List when given one.
            @SuppressWarnings("unchecked")
            List<MediaFamilyInfo> copyMediaFamilyInfo = ((List<MediaFamilyInfo>) strategy.copy(sourceMediaFamilyInfo));
            // Clearing the field first makes the getter below create a fresh list in the target.
            // The target's old entries are dropped, and the target does not share a list object
            // with the source.
            copy.mediaFamilyInfo = null;
            List<MediaFamilyInfo> uniqueMediaFamilyInfo = copy.getMediaFamilyInfo();
            // The copied elements are added to the target's new list, in the order the strategy
            // returned them.
            uniqueMediaFamilyInfo.addAll(copyMediaFamilyInfo);
        }
        return draftCopy;
    }

    // Creates a new JAXBCopyBuilder for each call and delegates to the strategy form.
    public Object copyTo(Object target) {
        final CopyBuilder strategy = new JAXBCopyBuilder();
        return copyTo(target, strategy);
    }

}
