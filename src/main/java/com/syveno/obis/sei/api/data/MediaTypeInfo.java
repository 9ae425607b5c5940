/*
 * Binds a media type record to XML, adding material, weight, thickness and color to ResourceInfo's
 * content, in that element order. The builder forms of toString, equals, hashCode and copyTo each
 * call the ResourceInfo version first and then handle the four fields in the same order. The
 * no-argument forms create a JAXB builder and delegate to them.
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

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaTypeInfo", propOrder = { "material", "weight", "thickness", "color" })
public class MediaTypeInfo extends ResourceInfo
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

  @XmlElement(required = true)
  protected String material;
  // Weight and thickness are primitives, so an unset or absent value reads as 0 and can never be
  // null. No unit or range is enforced here.
  protected int weight;
  protected int thickness;
  @XmlElement(required = true)
  protected String color;

  public String getMaterial() {
    return material;
  }

  public void setMaterial(String value) {
    this.material = value;
  }

  public int getWeight() {
    return weight;
  }

  public void setWeight(int value) {
    this.weight = value;
  }

  public int getThickness() {
    return thickness;
  }

  public void setThickness(int value) {
    this.thickness = value;
  }

  public String getColor() {
    return color;
  }

  public void setColor(String value) {
    this.color = value;
  }

  public void toString(ToStringBuilder builder) {
    super.toString(builder);
    builder.append("material", getMaterial());
    builder.append("weight", getWeight());
    builder.append("thickness", getThickness());
    builder.append("color", getColor());
  }

  @Override
  public String toString() {
    ToStringBuilder builder = new JAXBToStringBuilder(this);
    toString(builder);
    return builder.toString();
  }

  // Returns early for the same reference without touching the builder. Any other MediaTypeInfo is
  // compared first on inherited state, then on the two strings and two ints. Two records that
  // differ only in weight, 80 against 90, end up unequal.
  public void equals(Object o, EqualsBuilder builder) {
    if (!(o instanceof MediaTypeInfo)) {
      builder.appendSuper(false);
      return;
    }
    if (this == o) {
      return;
    }
    super.equals(o, builder);
    MediaTypeInfo that = ((MediaTypeInfo) o);
    builder.append(getMaterial(), that.getMaterial());
    builder.append(getWeight(), that.getWeight());
    builder.append(getThickness(), that.getThickness());
    builder.append(getColor(), that.getColor());
  }

  @Override
  public boolean equals(Object o) {
    if (!(o instanceof MediaTypeInfo)) {
      return false;
    }
    if (this == o) {
      return true;
    }
    EqualsBuilder builder = new JAXBEqualsBuilder();
    equals(o, builder);
    return builder.isEquals();
  }

  // Appends in the same order that equals compares, so objects that are equal under equals get
  // equal hash codes from the same builder type.
  public void hashCode(HashCodeBuilder builder) {
    super.hashCode(builder);
    builder.append(getMaterial());
    builder.append(getWeight());
    builder.append(getThickness());
    builder.append(getColor());
  }

  @Override
  public int hashCode() {
    HashCodeBuilder builder = new JAXBHashCodeBuilder();
    hashCode(builder);
    return builder.toHashCode();
  }

  // Fills a new MediaTypeInfo when target is null; otherwise it overwrites the given one, which
  // must be a MediaTypeInfo. The int fields go through the builder's int overload, so the copy
  // carries the same numeric values.
  public Object copyTo(Object target, CopyBuilder builder) {
    final MediaTypeInfo copy = ((target == null) ? new MediaTypeInfo() : ((MediaTypeInfo) target));
    super.copyTo(copy, builder);
    copy.setMaterial(((String) builder.copy(getMaterial())));
    copy.setWeight(builder.copy(getWeight()));
    copy.setThickness(builder.copy(getThickness()));
    copy.setColor(((String) builder.copy(getColor())));
    return copy;
  }

  @Override
  public Object copyTo(Object target) {
    return copyTo(target, new JAXBCopyBuilder());
  }
  
}
