/*
 * Describes one resource by an id, a short description and a long description. It lists thirteen
 * other info types in @XmlSeeAlso, so that a JAXB context built from this class also includes
 * them. JAXB binds the three fields directly in propOrder sequence. The toString, equals, hashCode
 * and copyTo methods each visit the same three fields through a builder, and their no-argument
 * forms create a JAXB builder and delegate.
 */
package com.syveno.obis.sei.api.data;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlSeeAlso;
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
 * Informazioni relative ad una risorsa:<br>
 * identificatore <br>
 * descrizione<br>
 * <p>
 * Java classe per ResourceInfo complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceInfo", propOrder = {
        "id",
        "shortDescription",
        "longDescription"
})
@XmlSeeAlso({
        // Listing these classes here makes a JAXBContext created from ResourceInfo include them as
        // well, even when they are not passed to the context directly.
        MediaFamilyInfo.class,
        RollSizeInfo.class,
        StampInfo.class,
        EmulationInfo.class,
        InkInfo.class,
        QueueInfo.class,
        ServerInfo.class,
        MediaInfo.class,
        PrinterInfo.class,
        SheetSizeInfo.class,
        PenSetInfo.class,
        ColorProfileInfo.class,
        MediaTypeInfo.class
})
public class ResourceInfo implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Required only in the mapping; a new instance has all three strings null until they are set.
    @XmlElement(required = true)
    protected String id;
    @XmlElement(required = true)
    protected String shortDescription;
    @XmlElement(required = true)
    protected String longDescription;

    /**
     * identificatore.
     * 
     * @return
     *     possibile valore è
     *     {@link String }
     *     
     */
    public String getId() {
        return id;
    }

    /**
     * Imposta il valore della proprietà id.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setId(String value) {
        this.id = value;
    }

    /**
     * Descrizione breve della risorsa.
     * 
     * @return
     *     possibile valore è
     *     {@link String }
     *     
     */
    public String getShortDescription() {
        return shortDescription;
    }

    /**
     * Imposta il valore della proprietà shortDescription.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setShortDescription(String value) {
        this.shortDescription = value;
    }

    /**
     * Descrizione estesa della risorsa.
     * 
     * @return
     *     possibile valore è
     *     {@link String }
     *     
     */
    public String getLongDescription() {
        return longDescription;
    }

    /**
     * Imposta il valore della proprietà longDescription.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLongDescription(String value) {
        this.longDescription = value;
    }

    public void toString(ToStringBuilder builder) {
        {
            {
                builder.append("id", getId());
            }
        }
        {
            {
                builder.append("shortDescription", getShortDescription());
            }
        }
        {
            {
                builder.append("longDescription", getLongDescription());
            }
        }
    }

    public String toString() {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }

    // Because the check is instanceof, an instance of any subclass passes and is compared only on
    // the three fields declared here. A non-ResourceInfo argument, null included, marks the
    // builder unequal.
    public void equals(Object object, EqualsBuilder builder) {
        if (!(object instanceof ResourceInfo)) {
            builder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final ResourceInfo that = ((ResourceInfo) object);
        {
            {
                builder.append(getId(), that.getId());
            }
        }
        {
            {
                builder.append(getShortDescription(), that.getShortDescription());
            }
        }
        {
            {
                builder.append(getLongDescription(), that.getLongDescription());
            }
        }
    }

    // Identity and type are tested before a JAXBEqualsBuilder is allocated; every other case comes
    // down to comparing id, shortDescription and longDescription.
    public boolean equals(Object object) {
        if (!(object instanceof ResourceInfo)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    // Uses the same three fields, in the same order, as equals, so objects that compare equal hash
    // alike.
    public void hashCode(HashCodeBuilder builder) {
        {
            {
                builder.append(getId());
            }
        }
        {
            {
                builder.append(getShortDescription());
            }
        }
        {
            {
                builder.append(getLongDescription());
            }
        }
    }

    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    // A null target produces a plain ResourceInfo, even when this object is of a subclass. A
    // non-null target must be castable to ResourceInfo, and only the three fields declared here
    // are written to it.
    public Object copyTo(Object target, CopyBuilder builder) {
        final ResourceInfo copy = ((target == null)?new ResourceInfo():((ResourceInfo) target));
        {
            String sourceId;
            sourceId = this.getId();
            // builder.copy returns Object, hence the String cast; the result is stored through the
            // setter, as for the other two fields.
            String copyId = ((String) builder.copy(sourceId));
            copy.setId(copyId);
        }
        {
            String sourceShortDescription;
            sourceShortDescription = this.getShortDescription();
            String copyShortDescription = ((String) builder.copy(sourceShortDescription));
            copy.setShortDescription(copyShortDescription);
        }
        {
            String sourceLongDescription;
            sourceLongDescription = this.getLongDescription();
            String copyLongDescription = ((String) builder.copy(sourceLongDescription));
            copy.setLongDescription(copyLongDescription);
        }
        return copy;
    }

    // Convenience form that supplies a fresh JAXBCopyBuilder; pass null to obtain a new instance.
    public Object copyTo(Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
