/*
 * Adds two required text elements, color and type, to the fields inherited from ResourceInfo,
 * binding them to the InkInfo schema type. Every builder-taking method first hands the builder to
 * the matching ResourceInfo method and then appends color and type. Printing, equality, hashing
 * and copying therefore cover the inherited fields and these two, always in that order. The
 * one-argument forms only create a JAXB builder and delegate.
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
 * Java class for InkInfo complex type.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InkInfo", propOrder = {
        "color",
        "type"
})
public class InkInfo
        extends ResourceInfo
        implements CopyTo, Copyable, Equals, HashCode, ToString {

    @XmlElement(required = true)
    protected String color;
    @XmlElement(required = true)
    protected String type;

    /**
     * Gets the value of the color property.
     *
     * @return possible object is {@link String }
     */
    public String getColor() {
        return this.color;
    }

    /**
     * Sets the value of the color property.
     *
     * @param value
     *            allowed object is {@link String }
     */
    public void setColor(String value) {
        this.color = value;
    }

    /**
     * Gets the value of the type property.
     *
     * @return possible object is {@link String }
     */
    public String getType() {
        return this.type;
    }

    /**
     * Sets the value of the type property.
     *
     * @param value
     *            allowed object is {@link String }
     */
    public void setType(String value) {
        this.type = value;
    }

    @Override
    public void toString(ToStringBuilder builder) {
        // The parent goes first, so inherited fields lead the output before color and type.
        super.toString(builder);
        builder.append("color", getColor());
        builder.append("type", getType());
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    @Override
    public void equals(Object object, EqualsBuilder builder) {
        if (!(object instanceof InkInfo)) {
            builder.appendSuper(false);
            return;
        }
        // Returning on identity also skips the superclass comparison, since nothing can differ.
        if (this == object) { return;
        }
        // Reached only after the type check, so the superclass always receives an InkInfo here.
        super.equals(object, builder);
        InkInfo that = ((InkInfo) object);
        builder.append(getColor(), that.getColor());
        builder.append(getType(), that.getType());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof InkInfo)) { return false;
        }
        if (this == object) { return true;
        }
        EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        // The order parent, color, type must stay in step with equals; reordering the appends
        // changes every hash value.
        super.hashCode(builder);
        builder.append(getColor());
        builder.append(getType());
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder builder) {
        // A null target gets a new InkInfo. The superclass is then handed this copy rather than
        // the raw target argument, so it works on the same object that is returned.
        final InkInfo copy = ((target == null) ? new InkInfo() : ((InkInfo) target));
        super.copyTo(copy, builder);
        copy.setColor(((String) builder.copy(getColor())));
        copy.setType(((String) builder.copy(getType())));
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        CopyBuilder builder = new JAXBCopyBuilder();
        return copyTo(target, builder);
    }

}
