/*
 * Holds one roll size entry as a JAXB-bound value that extends ResourceInfo with a width, a media
 * series and two lists of resource ids, one for portrait sizes and one for landscape sizes. XML
 * binding reads and writes the four fields directly, in the propOrder sequence. Each builder-based
 * method (toString, equals, hashCode and copyTo) calls the ResourceInfo version first and then
 * handles width, series, portrait list and landscape list in that order. The overloads without a
 * builder create a JAXB builder and delegate to those versions, and equals(Object) first screens
 * out other types and identical references.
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
 * Java class for RollSizeInfo complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RollSizeInfo", propOrder = {
        "width",
        "series",
        "portraitSizeIdList",
        "landscapeSizeIdList"
})
public class RollSizeInfo
        extends ResourceInfo
        implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Primitive, so an instance whose width was never set, including one unmarshalled from XML
    // without the element, reads as 0 rather than null, and equals, hashCode and copyTo treat that
    // 0 as a real value.
    protected int width;
    // Marked required for the XML mapping, as are the two lists below, but the field starts null,
    // the setters accept null and nothing in this class checks it.
    @XmlElement(required = true)
    protected MediaSeries series;
    @XmlElement(required = true)
    protected ResourceIdList portraitSizeIdList;
    @XmlElement(required = true)
    protected ResourceIdList landscapeSizeIdList;

    /**
     * Gets the value of the width property.
     *
     */
    public int getWidth() {
        return width;
    }

    /**
     * Sets the value of the width property.
     *
     */
    public void setWidth(int value) {
        this.width = value;
    }

    /**
     * Gets the value of the series property.
     *
     *
     * @return possible object is
     *         {@link MediaSeries }
     *
     */
    public MediaSeries getSeries() {
        return series;
    }

    /**
     * Sets the value of the series property.
     *
     *
     * @param value allowed object is
     *              {@link MediaSeries }
     *
     */
    public void setSeries(MediaSeries value) {
        this.series = value;
    }

    /**
     * Gets the value of the portraitSizeIdList property.
     *
     *
     * @return possible object is
     *         {@link ResourceIdList }
     *
     */
    public ResourceIdList getPortraitSizeIdList() {
        return portraitSizeIdList;
    }

    /**
     * Sets the value of the portraitSizeIdList property.
     *
     *
     * @param value allowed object is
     *              {@link ResourceIdList }
     *
     */
    public void setPortraitSizeIdList(ResourceIdList value) {
        this.portraitSizeIdList = value;
    }

    /**
     * Gets the value of the landscapeSizeIdList property.
     *
     *
     * @return possible object is
     *         {@link ResourceIdList }
     *
     */
    public ResourceIdList getLandscapeSizeIdList() {
        return landscapeSizeIdList;
    }

    /**
     * Sets the value of the landscapeSizeIdList property.
     *
     *
     * @param value allowed object is
     *              {@link ResourceIdList }
     *
     */
    public void setLandscapeSizeIdList(ResourceIdList value) {
        this.landscapeSizeIdList = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     *
     */
    @Override
    public void toString(ToStringBuilder builder) {
        // Inherited ResourceInfo fields are appended first, so they appear before width in the
        // printed text.
        super.toString(builder);
        {
            int theWidth;
            theWidth = this.getWidth();
            builder.append("width", theWidth);
        }
        {
            MediaSeries theSeries;
            theSeries = this.getSeries();
            builder.append("series", theSeries);
        }
        {
            ResourceIdList thePortraitSizeIdList;
            thePortraitSizeIdList = this.getPortraitSizeIdList();
            builder.append("portraitSizeIdList", thePortraitSizeIdList);
        }
        {
            ResourceIdList theLandscapeSizeIdList;
            theLandscapeSizeIdList = this.getLandscapeSizeIdList();
            builder.append("landscapeSizeIdList", theLandscapeSizeIdList);
        }
    }

    /**
     * Generates a String representation of the contents of this type.
     *
     */
    @Override
    public String toString() {
        // Builds the text with a JAXB-aware builder filled through the builder overload, so both
        // overloads print the same fields.
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    @Override
    public void equals(Object other, EqualsBuilder builder) {
        // A null argument or one of another type sets the shared builder to unequal and nothing is
        // returned, so the caller reads the outcome from the builder.
        if (!(other instanceof RollSizeInfo)) {
            builder.appendSuper(false);
            return;
        }
        // Same reference: nothing is appended, so the builder keeps its current result.
        if (this == other) {
            return;
        }
        // Superclass fields are compared before the local ones; once the builder is unequal, later
        // appends do not turn it back to equal.
        super.equals(other, builder);
        final RollSizeInfo that = ((RollSizeInfo) other);
        {
            int lhsWidth;
            lhsWidth = this.getWidth();
            int rhsWidth;
            rhsWidth = that.getWidth();
            // Plain int comparison, so two instances that never set a width both hold 0 and match
            // here.
            builder.append(lhsWidth, rhsWidth);
        }
        {
            MediaSeries lhsSeries;
            lhsSeries = this.getSeries();
            MediaSeries rhsSeries;
            rhsSeries = that.getSeries();
            // Object fields are compared null-safely by the builder: two nulls count as equal, one
            // null against a value as unequal.
            builder.append(lhsSeries, rhsSeries);
        }
        {
            ResourceIdList lhsPortraitSizeIdList;
            lhsPortraitSizeIdList = this.getPortraitSizeIdList();
            ResourceIdList rhsPortraitSizeIdList;
            rhsPortraitSizeIdList = that.getPortraitSizeIdList();
            builder.append(lhsPortraitSizeIdList, rhsPortraitSizeIdList);
        }
        {
            ResourceIdList lhsLandscapeSizeIdList;
            lhsLandscapeSizeIdList = this.getLandscapeSizeIdList();
            ResourceIdList rhsLandscapeSizeIdList;
            rhsLandscapeSizeIdList = that.getLandscapeSizeIdList();
            builder.append(lhsLandscapeSizeIdList, rhsLandscapeSizeIdList);
        }
    }

    /**
     * Generates equals method for this type.
     *
     */
    @Override
    public boolean equals(Object object) {
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        // Rejects null and other types before any field is read, so a ResourceInfo that is not a
        // RollSizeInfo is never equal to this one.
        if (!(object instanceof RollSizeInfo)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        // Fills the fresh builder through the overload above, and isEquals is true only if the
        // superclass part and all four fields matched.
        this.equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        // Hashes the same parts in the same order that equals compares them, so equal instances
        // get equal hashes; reordering the appends would change the hash values.
        super.hashCode(builder);
        {
            int theWidth;
            theWidth = this.getWidth();
            builder.append(theWidth);
        }
        {
            MediaSeries theSeries;
            theSeries = this.getSeries();
            builder.append(theSeries);
        }
        {
            ResourceIdList thePortraitSizeIdList;
            thePortraitSizeIdList = this.getPortraitSizeIdList();
            builder.append(thePortraitSizeIdList);
        }
        {
            ResourceIdList theLandscapeSizeIdList;
            theLandscapeSizeIdList = this.getLandscapeSizeIdList();
            builder.append(theLandscapeSizeIdList);
        }
    }

    /**
     * Generates a hash code for the contents of this type using a {@link org.apache.commons.lang.builder.HashCodeBuilder}.
     *
     */
    @Override
    public int hashCode() {
        // Recomputed on every call from the current fields, so changing a field of an instance
        // held in a hash-based collection changes its hash and can make it unfindable there.
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        this.hashCode(builder);
        return builder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder builder) {
        final RollSizeInfo copy;
        // A null target gets a new instance; otherwise the given object is overwritten in place
        // and returned, and a target of another type throws ClassCastException at the cast.
        if (target == null) {
            copy = new RollSizeInfo();
        } else {
            copy = ((RollSizeInfo) target);
        }
        // Copies the inherited ResourceInfo fields into the same target before the local ones, so
        // one call fills the whole object.
        super.copyTo(copy, builder);
        {
            int sourceWidth;
            sourceWidth = this.getWidth();
            int copyWidth = builder.copy(sourceWidth);
            copy.setWidth(copyWidth);
        }
        {
            MediaSeries sourceSeries;
            sourceSeries = this.getSeries();
            // Each reference field is handed to builder.copy and the result, cast back to the
            // field's type, is stored through the setter.
            MediaSeries copySeries = ((MediaSeries) builder.copy(sourceSeries));
            copy.setSeries(copySeries);
        }
        {
            ResourceIdList sourcePortraitSizeIdList;
            sourcePortraitSizeIdList = this.getPortraitSizeIdList();
            ResourceIdList copyPortraitSizeIdList = ((ResourceIdList) builder.copy(sourcePortraitSizeIdList));
            copy.setPortraitSizeIdList(copyPortraitSizeIdList);
        }
        {
            ResourceIdList sourceLandscapeSizeIdList;
            sourceLandscapeSizeIdList = this.getLandscapeSizeIdList();
            ResourceIdList copyLandscapeSizeIdList = ((ResourceIdList) builder.copy(sourceLandscapeSizeIdList));
            copy.setLandscapeSizeIdList(copyLandscapeSizeIdList);
        }
        // Returned as Object, so callers cast; it is the supplied target itself when one was
        // given.
        return copy;
    }

    /**
     * Generates a copy of this type.
     *
     */
    @Override
    public Object copyTo(Object target) {
        // Creates a JAXBCopyBuilder for this call and delegates to the builder overload.
        final CopyBuilder builder = new JAXBCopyBuilder();
        return this.copyTo(target, builder);
    }

}
