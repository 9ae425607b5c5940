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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaTypeInfoList", propOrder = { "mediaTypeInfo" })
public class MediaTypeInfoList
    implements CopyTo, Copyable, Equals, HashCode, ToString

{

  // Stays null until getMediaTypeInfo is first called. There is no setter, so callers change the
  // content through the returned list.
  protected List<MediaTypeInfo> mediaTypeInfo;

  /**
   * Gets the value of the mediaTypeInfo property.
   * 
   * <p>
   * This accessor method returns a reference to the live list, not a snapshot.
   * Therefore any modification you make to the returned list will be present
   * inside the JAXB object. This is why there is not a <CODE>set</CODE> method
   * for the mediaTypeInfo property.
   * 
   * <p>
   * For example, to add a new item, do as follows:
   * 
   * <pre>
   * getMediaTypeInfo().add(newItem);
   * </pre>
   * 
   * 
   * <p>
   * Objects of the following type(s) are allowed in the list {@link MediaTypeInfo }
   * 
   * 
   */
  public List<MediaTypeInfo> getMediaTypeInfo() {
    // Because the list is created lazily, the getter never returns null. As a result toString,
    // equals and hashCode allocate the list as a side effect, and a list that was never touched
    // compares equal to an empty one.
    if (mediaTypeInfo == null) {
      mediaTypeInfo = new ArrayList<MediaTypeInfo>();
    }
    return mediaTypeInfo;
  }

  public void toString(ToStringBuilder builder) {
    builder.append("mediaTypeInfo", getMediaTypeInfo());
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new JAXBToStringBuilder(this);
    toString(builder);
    return builder.toString();
  }

  public void equals(Object o, EqualsBuilder builder) {
    if (!(o instanceof MediaTypeInfoList)) {
      builder.appendSuper(false);
      return;
    }
    if (this == o) {
      return;
    }
    MediaTypeInfoList that = ((MediaTypeInfoList) o);
    builder.append(getMediaTypeInfo(), that.getMediaTypeInfo());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof MediaTypeInfoList)) {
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
    builder.append(getMediaTypeInfo());
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new JAXBHashCodeBuilder();
    hashCode(builder);
    return builder.toHashCode();
  }

  // The source is copied before the field is cleared, so copying into this same object still
  // works. Clearing the field makes the getter build a fresh list. Earlier items of the target are
  // dropped, and the copy owns its own list rather than the one the builder returned.
  public Object copyTo(Object target, CopyBuilder builder) {
    final MediaTypeInfoList copy = ((target == null) ? new MediaTypeInfoList() : ((MediaTypeInfoList) target));
    List<MediaTypeInfo> sourceMediaTypeInfo = getMediaTypeInfo();
    @SuppressWarnings("unchecked")
    List<MediaTypeInfo> copyMediaTypeInfo = ((List<MediaTypeInfo>) builder.copy(sourceMediaTypeInfo));
    copy.mediaTypeInfo = null;
    List<MediaTypeInfo> uniqueCopyMediaTypeInfo = copy.getMediaTypeInfo();
    uniqueCopyMediaTypeInfo.addAll(copyMediaTypeInfo);
    return copy;
  }

  @Override
  public Object copyTo(Object target) {
    return copyTo(target, new JAXBCopyBuilder());
  }

}
