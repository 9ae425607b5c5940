/*
 * Root XML element of a media catalogue, holding six independent list containers: media families,
 * media types, rolls, sheets, roll sizes and sheet sizes. It has no superclass, so the builder
 * forms of toString, equals, hashCode and copyTo handle only these six fields, in the propOrder
 * sequence. The plain forms create JAXB builders and delegate to the builder forms. Any change to
 * the field set must therefore be made in all four builder methods and in propOrder together.
 */
package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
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
 * An empty type name makes the catalogue's type anonymous, defined inline with the
 * ObisMediaCatalogue root element rather than as a named schema type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "", propOrder = { "mediaFamilyInfoList", "mediaTypeInfoList", "rollInfoList", "sheetInfoList",
    "rollSizeInfoList", "sheetSizeInfoList" })
@XmlRootElement(name = "ObisMediaCatalogue")
public class ObisMediaCatalogue
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

  // Each list is declared required for the XML binding, but the getters here do not create missing
  // lists. Any of them may be null until it is set or unmarshalled.
  @XmlElement(required = true)
  protected MediaFamilyInfoList mediaFamilyInfoList;
  @XmlElement(required = true)
  protected MediaTypeInfoList mediaTypeInfoList;
  @XmlElement(required = true)
  protected RollInfoList rollInfoList;
  @XmlElement(required = true)
  protected SheetInfoList sheetInfoList;
  @XmlElement(required = true)
  protected RollSizeInfoList rollSizeInfoList;
  @XmlElement(required = true)
  protected SheetSizeInfoList sheetSizeInfoList;

  public MediaFamilyInfoList getMediaFamilyInfoList() {
    return mediaFamilyInfoList;
  }

  public void setMediaFamilyInfoList(MediaFamilyInfoList value) {
    this.mediaFamilyInfoList = value;
  }

  public MediaTypeInfoList getMediaTypeInfoList() {
    return mediaTypeInfoList;
  }

  public void setMediaTypeInfoList(MediaTypeInfoList value) {
    this.mediaTypeInfoList = value;
  }

  public RollInfoList getRollInfoList() {
    return rollInfoList;
  }

  public void setRollInfoList(RollInfoList value) {
    this.rollInfoList = value;
  }

  public SheetInfoList getSheetInfoList() {
    return sheetInfoList;
  }

  public void setSheetInfoList(SheetInfoList value) {
    this.sheetInfoList = value;
  }

  public RollSizeInfoList getRollSizeInfoList() {
    return rollSizeInfoList;
  }

  public void setRollSizeInfoList(RollSizeInfoList value) {
    this.rollSizeInfoList = value;
  }

  public SheetSizeInfoList getSheetSizeInfoList() {
    return sheetSizeInfoList;
  }

  public void setSheetSizeInfoList(SheetSizeInfoList value) {
    this.sheetSizeInfoList = value;
  }

  public void toString(ToStringBuilder builder) {
    builder.append("mediaFamilyInfoList", getMediaFamilyInfoList());
    builder.append("mediaTypeInfoList", getMediaTypeInfoList());
    builder.append("rollInfoList", getRollInfoList());
    builder.append("sheetInfoList", getSheetInfoList());
    builder.append("rollSizeInfoList", getRollSizeInfoList());
    builder.append("sheetSizeInfoList", getSheetSizeInfoList());
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new JAXBToStringBuilder(this);
    toString(builder);
    return builder.toString();
  }

  // Non-catalogue input marks the builder unequal, and an identical reference leaves it untouched.
  // Otherwise the six lists are compared pairwise, so two catalogues that differ only in their
  // roll size list compare unequal.
  public void equals(Object o, EqualsBuilder builder) {
    if (!(o instanceof ObisMediaCatalogue)) {
      builder.appendSuper(false);
      return;
    }
    if (this == o) {
      return;
    }
    ObisMediaCatalogue that = ((ObisMediaCatalogue) o);
    builder.append(getMediaFamilyInfoList(), that.getMediaFamilyInfoList());
    builder.append(getMediaTypeInfoList(), that.getMediaTypeInfoList());
    builder.append(getRollInfoList(), that.getRollInfoList());
    builder.append(getSheetInfoList(), that.getSheetInfoList());
    builder.append(getRollSizeInfoList(), that.getRollSizeInfoList());
    builder.append(getSheetSizeInfoList(), that.getSheetSizeInfoList());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof ObisMediaCatalogue)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    EqualsBuilder builder = new JAXBEqualsBuilder();
    equals(o, builder);
    return builder.isEquals();
  }

  // Hashes the same six lists in the same order that equals compares them, keeping equal
  // catalogues at equal hash codes.
  public void hashCode(HashCodeBuilder builder) {
    builder.append(getMediaFamilyInfoList());
    builder.append(getMediaTypeInfoList());
    builder.append(getRollInfoList());
    builder.append(getSheetInfoList());
    builder.append(getRollSizeInfoList());
    builder.append(getSheetSizeInfoList());
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new JAXBHashCodeBuilder();
    hashCode(builder);
    return builder.toHashCode();
  }

  // Passes each list through the builder and stores the result with the setter, replacing all six
  // lists of an existing target. A null target yields a fresh catalogue, and a target of another
  // type makes the cast throw ClassCastException.
  public Object copyTo(Object target, CopyBuilder builder) {
    final ObisMediaCatalogue copy = ((target == null) ? new ObisMediaCatalogue() : ((ObisMediaCatalogue) target));
    copy.setMediaFamilyInfoList(((MediaFamilyInfoList) builder.copy(getMediaFamilyInfoList())));
    copy.setMediaTypeInfoList(((MediaTypeInfoList) builder.copy(getMediaTypeInfoList())));
    copy.setRollInfoList(((RollInfoList) builder.copy(getRollInfoList())));
    copy.setSheetInfoList(((SheetInfoList) builder.copy(getSheetInfoList())));
    copy.setRollSizeInfoList(((RollSizeInfoList) builder.copy(getRollSizeInfoList())));
    copy.setSheetSizeInfoList(((SheetSizeInfoList) builder.copy(getSheetSizeInfoList())));
    return copy;
  }

  // Creates a fresh JAXBCopyBuilder on each call, so no builder state carries over between
  // separate copies.
  @Override
  public Object copyTo(Object target) {
    return copyTo(target, new JAXBCopyBuilder());
  }

}
