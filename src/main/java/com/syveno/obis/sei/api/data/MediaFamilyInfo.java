/*
 * Extends ResourceInfo with one more property, a list of media type ids, bound to XML by JAXB
 * through direct field access. Each of toString, equals, hashCode and copyTo first lets the
 * superclass handle the inherited properties on the same builder or target. It then adds
 * mediaTypeIdList, so the inherited properties always come before this one.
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
 * Java class for MediaFamilyInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaFamilyInfo", propOrder = {
    "mediaTypeIdList"
})
public class MediaFamilyInfo
    extends ResourceInfo
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Required only in the schema mapping; the setter accepts null.
    @XmlElement(required = true)
    protected ResourceIdList mediaTypeIdList;

    /**
     * Gets the value of the mediaTypeIdList property.
     * 
     * @return possible object is {@link ResourceIdList }
     * 
     */
    public ResourceIdList getMediaTypeIdList() {
        return mediaTypeIdList;
    }

    /**
     * Sets the value of the mediaTypeIdList property.
     * 
     * @param value
     *            allowed object is {@link ResourceIdList }
     * 
     */
    public void setMediaTypeIdList(ResourceIdList value) {
        mediaTypeIdList = value;
    }

    public void toString(ToStringBuilder strategy) {
        // The superclass appends first, so the inherited properties appear before mediaTypeIdList
        // in the output.
        super.toString(strategy);
        {
            ResourceIdList theMediaTypeIdList;
            theMediaTypeIdList = this.getMediaTypeIdList();
            strategy.append("mediaTypeIdList", theMediaTypeIdList);
        }
    }

    public String toString() {
        ToStringBuilder strategy = new JAXBToStringBuilder(this);
        toString(strategy);
        return strategy.toString();
    }

    public void equals(Object object, EqualsBuilder strategy) {
        if (!(object instanceof MediaFamilyInfo)) {
            strategy.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        // Runs only after the type and identity checks, so the superclass always receives a
        // MediaFamilyInfo. Its result and the id list comparison share one builder, and a mismatch
        // in either gives false.
        super.equals(object, strategy);
        final MediaFamilyInfo that = ((MediaFamilyInfo) object);
        {
            ResourceIdList lhsMediaTypeIdList;
            lhsMediaTypeIdList = this.getMediaTypeIdList();
            ResourceIdList rhsMediaTypeIdList;
            rhsMediaTypeIdList = that.getMediaTypeIdList();
            strategy.append(lhsMediaTypeIdList, rhsMediaTypeIdList);
        }
    }

    public boolean equals(Object object) {
        if (!(object instanceof MediaFamilyInfo)) {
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
        // Inherited properties go into the hash first, matching the order used in equals.
        super.hashCode(strategy);
        {
            ResourceIdList theMediaTypeIdList;
            theMediaTypeIdList = this.getMediaTypeIdList();
            strategy.append(theMediaTypeIdList);
        }
    }

    public int hashCode() {
        final HashCodeBuilder strategy = new JAXBHashCodeBuilder();
        hashCode(strategy);
        return strategy.toHashCode();
    }

    public Object copyTo(Object target, CopyBuilder strategy) {
        final Object draftCopy = ((target == null)?new MediaFamilyInfo():target);
        final MediaFamilyInfo copy = ((MediaFamilyInfo) draftCopy);
        // Passing the copy already chosen makes the superclass fill its properties into this same
        // object rather than into a separate one.
        super.copyTo(copy, strategy);
        {
            ResourceIdList sourceMediaTypeIdList;
            sourceMediaTypeIdList = this.getMediaTypeIdList();
            ResourceIdList copyMediaTypeIdList = ((ResourceIdList) strategy.copy(sourceMediaTypeIdList));
            copy.setMediaTypeIdList(copyMediaTypeIdList);
        }
        // Returns the target that was passed in, or the new MediaFamilyInfo made when the target
        // was null.
        return draftCopy;
    }

    public Object copyTo(Object target) {
        final CopyBuilder strategy = new JAXBCopyBuilder();
        return copyTo(target, strategy);
    }

}
