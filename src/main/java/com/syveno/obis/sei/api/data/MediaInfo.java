/*
 * Binds a media resource record to XML through JAXB, adding a media type id and a media size id to
 * whatever ResourceInfo carries. Each of toString, equals, hashCode and copyTo has a
 * builder-taking form and a plain form. The builder form first delegates to ResourceInfo and then
 * appends this class's two fields. The plain form creates a JAXB builder and runs the builder
 * form. Equality, hashing and copying all use the same two fields in the same order, so the three
 * stay consistent.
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
 * Field access binds the protected fields directly, and JAXB places these two elements after the
 * inherited content in the order propOrder gives. Renaming a field means updating propOrder to
 * match.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaInfo", propOrder = { "mediaTypeId", "mediaSizeId" })
public class MediaInfo extends ResourceInfo
    implements CopyTo, Copyable, Equals, HashCode, ToString
{
  @XmlElement(required = true)
  protected String mediaTypeId;
  @XmlElement(required = true)
  protected String mediaSizeId;

  public String getMediaTypeId() {
    return mediaTypeId;
  }

  public void setMediaTypeId(String mediaTypeId) {
    this.mediaTypeId = mediaTypeId;
  }

  public String getMediaSizeId() {
    return mediaSizeId;
  }

  public void setMediaSizeId(String mediaSizeId) {
    this.mediaSizeId = mediaSizeId;
  }

  public void toString(ToStringBuilder builder) {
    super.toString(builder);
    builder.append("mediaTypeId", getMediaTypeId());
    builder.append("mediaSizeId", getMediaSizeId());
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new JAXBToStringBuilder(this);
    toString(builder);
    return builder.toString();
  }

  // Non-MediaInfo input marks the builder unequal. The same reference returns without appending
  // anything, so the builder's current result stands. Otherwise the inherited fields are compared
  // before the two ids.
  public void equals(Object o, EqualsBuilder builder) {
    if (!(o instanceof MediaInfo)) {
      builder.appendSuper(false);
      return;
    }
    if (this == o) {
      return;
    }
    super.equals(o, builder);
    MediaInfo that = ((MediaInfo) o);
    builder.append(getMediaTypeId(), that.getMediaTypeId());
    builder.append(getMediaSizeId(), that.getMediaSizeId());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof MediaInfo)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    EqualsBuilder builder = new JAXBEqualsBuilder();
    equals(o, builder);
    return builder.isEquals();
  }

  public void hashCode(HashCodeBuilder builder) {
    super.hashCode(builder);
    builder.append(getMediaTypeId());
    builder.append(getMediaSizeId());
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new JAXBHashCodeBuilder();
    hashCode(builder);
    return builder.toHashCode();
  }

  // A null target yields a fresh MediaInfo. A non-null target must be a MediaInfo or the cast
  // throws ClassCastException, and its inherited fields and both ids are overwritten. Returns the
  // filled object, which is the passed target when one was given.
  public Object copyTo(Object target, CopyBuilder builder) {
    final MediaInfo copy = ((target == null) ? new MediaInfo() : ((MediaInfo) target));
    super.copyTo(copy, builder);
    copy.setMediaTypeId(((String) builder.copy(getMediaTypeId())));
    copy.setMediaSizeId(((String) builder.copy(getMediaSizeId())));
    return copy;
  }

  @Override
  public Object copyTo(Object target) {
    return copyTo(target, new JAXBCopyBuilder());
  }

}
