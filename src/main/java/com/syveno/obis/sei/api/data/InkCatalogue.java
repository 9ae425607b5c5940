/*
 * Wraps a single required InkInfoList element for the InkCatalogue schema type and gives it value
 * behaviour. Printing, equality, hashing and copying all go through that one field. Each method
 * without a builder creates a JAXB builder and passes it to the builder-taking form, which does
 * the field work.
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
 * Java class for InkCatalogue complex type.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InkCatalogue", propOrder = {
        "inkInfoList"
})
public class InkCatalogue
        implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Unlike the list classes, this reference is not created on demand: the getter returns null
    // until setInkInfoList is called, and that null is what equals, hashCode and toString then
    // see.
    @XmlElement(required = true)
    protected InkInfoList inkInfoList;

    /**
     * Gets the value of the inkInfoList property.
     *
     * @return possible object is {@link InkInfoList }
     */
    public InkInfoList getInkInfoList() {
        return this.inkInfoList;
    }

    /**
     * Sets the value of the inkInfoList property.
     *
     * @param value
     *            allowed object is {@link InkInfoList }
     */
    public void setInkInfoList(InkInfoList value) {
        this.inkInfoList = value;
    }

    @Override
    public void toString(ToStringBuilder builder) {
        builder.append("inkInfoList", getInkInfoList());
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    @Override
    public void equals(Object object, EqualsBuilder builder) {
        // A null or foreign object flags the shared builder as unequal and stops, so a caller
        // chaining several objects through one builder gets false overall.
        if (!(object instanceof InkCatalogue)) {
            builder.appendSuper(false);
            return;
        }
        if (this == object) { return;
        }
        InkCatalogue that = ((InkCatalogue) object);
        builder.append(getInkInfoList(), that.getInkInfoList());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof InkCatalogue)) { return false;
        }
        if (this == object) { return true;
        }
        EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        builder.append(getInkInfoList());
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder builder) {
        // With a null target a new catalogue is made; otherwise the given one is reused. Either
        // way, what builder.copy returns for the nested list replaces whatever list that object
        // held.
        final InkCatalogue copy = ((target == null) ? new InkCatalogue() : ((InkCatalogue) target));
        copy.setInkInfoList(((InkInfoList) builder.copy(getInkInfoList())));
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        CopyBuilder builder = new JAXBCopyBuilder();
        return copyTo(target, builder);
    }

}
