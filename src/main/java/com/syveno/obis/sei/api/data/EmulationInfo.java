/*
 * Binds an XML complex type that extends ResourceInfo with one required string, emulationVersion.
 * Each builder-form method first runs the superclass's version and then handles emulationVersion.
 * As a result, inherited content comes before the version in the text, the comparison, the hash
 * and the copy. The no-builder forms create a jaxb2-commons builder and pass it to the builder
 * form.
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
 * <p>Java class for EmulationInfo complex type, an extension of {@link ResourceInfo}.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmulationInfo", propOrder = {
    "emulationVersion"
})
public class EmulationInfo
    extends ResourceInfo
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Marked as required in the XML mapping only; it is null until set or unmarshalled, and the
    // setter accepts any string.
    @XmlElement(required = true)
    protected String emulationVersion;

    /**
     * Gets the value of the emulationVersion property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getEmulationVersion() {
        return emulationVersion;
    }

    /**
     * Sets the value of the emulationVersion property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setEmulationVersion(String value) {
        this.emulationVersion = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public void toString(ToStringBuilder strategy) {
        // Running the superclass first puts whatever it appends ahead of emulationVersion in the
        // output.
        super.toString(strategy);
        {
            {
                String theEmulationVersion;
                theEmulationVersion = this.getEmulationVersion();
                strategy.append("emulationVersion", theEmulationVersion);
            }
        }
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public String toString() {
        final ToStringBuilder strategy = new JAXBToStringBuilder(this);
        toString(strategy);
        return strategy.toString();
    }

    /**
     * Equals method for this type. 
     * 
     */
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // The type check comes before the superclass call, so a ResourceInfo that is not an
        // EmulationInfo is judged unequal without the superclass being asked.
        if (!(object instanceof EmulationInfo)) {
            equalsBuilder.appendSuper(false);
            return ;
        }
        // Identity returns before any appends, including the superclass's, so the builder's
        // verdict is left as it was.
        if (this == object) {
            return ;
        }
        // The superclass comparison is appended first; if it records a mismatch, the builder stays
        // unequal whatever the versions are.
        super.equals(object, equalsBuilder);
        final EmulationInfo that = ((EmulationInfo) object);
        {
            String lhsEmulationVersion;
            lhsEmulationVersion = this.getEmulationVersion();
            String rhsEmulationVersion;
            rhsEmulationVersion = that.getEmulationVersion();
            // The version strings are the last pair appended, after everything the superclass
            // compared.
            equalsBuilder.append(lhsEmulationVersion, rhsEmulationVersion);
        }
    }

    /**
     * Equals method for this type. 
     * 
     */
    public boolean equals(Object object) {
        if (!(object instanceof EmulationInfo)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        // The builder-form equals fills this fresh builder, including the superclass's part,
        // before its verdict is read.
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    /**
     * HashCode method for this type. 
     * 
     */
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        // Superclass content is mixed into the hash before the version, which mirrors the order
        // used by equals.
        super.hashCode(hashCodeBuilder);
        {
            String theEmulationVersion;
            theEmulationVersion = this.getEmulationVersion();
            hashCodeBuilder.append(theEmulationVersion);
        }
    }

    /**
     * HashCode method for this type. 
     * 
     */
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    /**
     * Copy method for this type. 
     * 
     */
    public Object copyTo(Object target, CopyBuilder copyBuilder) {
        // A null target yields a new EmulationInfo; otherwise the target must be an EmulationInfo
        // or the cast throws ClassCastException.
        final EmulationInfo copy = ((target == null)?new EmulationInfo():((EmulationInfo) target));
        // The superclass receives the copy object already created here; its return value is
        // ignored, so only its effect on copy counts.
        super.copyTo(copy, copyBuilder);
        {
            String sourceEmulationVersion;
            sourceEmulationVersion = this.getEmulationVersion();
            // emulationVersion is copied last, after the inherited part, and stored through the
            // setter.
            String copyEmulationVersion = ((String) copyBuilder.copy(sourceEmulationVersion));
            copy.setEmulationVersion(copyEmulationVersion);
        }

        return copy;
    }

    /**
     * Copy method for this type. 
     * 
     */
    public Object copyTo(Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
