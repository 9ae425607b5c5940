/*
 * Binds an XML complex type that holds one required element, an EmulationInfoList. Field access
 * lets JAXB read and write the protected field directly. The string, equality, hash and copy
 * methods each have a no-builder form. That form creates a jaxb2-commons builder and passes it to
 * the builder form, which handles the single list field.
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
 * <p>Java class for EmulationCatalogue complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmulationCatalogue", propOrder = {
    "emulationInfoList"
})
public class EmulationCatalogue
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Marked as required for the XML mapping only; it stays null until set or unmarshalled, and
    // the getter returns it as is without creating an empty list.
    @XmlElement(required = true)
    protected EmulationInfoList emulationInfoList;

    /**
     * Gets the value of the emulationInfoList property.
     * 
     * @return
     *     possible object is
     *     {@link EmulationInfoList }
     *     
     */
    public EmulationInfoList getEmulationInfoList() {
        return emulationInfoList;
    }

    /**
     * Sets the value of the emulationInfoList property.
     * 
     * @param value
     *     allowed object is
     *     {@link EmulationInfoList }
     *     
     */
    public void setEmulationInfoList(EmulationInfoList value) {
        this.emulationInfoList = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public void toString(ToStringBuilder strategy) {
        {
            {
                EmulationInfoList theEmulationInfoList;
                theEmulationInfoList = this.getEmulationInfoList();
                // The output holds the single emulationInfoList entry, with the field handed to
                // the builder unchanged.
                strategy.append("emulationInfoList", theEmulationInfoList);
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
        // A null or other-typed argument records inequality on the caller's builder through
        // appendSuper(false) and returns without touching any field.
        if (!(object instanceof EmulationCatalogue)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // Comparing an object with itself returns without appending, so the builder keeps whatever
        // verdict it already had.
        if (this == object) {
            return;
        }
        final EmulationCatalogue that = ((EmulationCatalogue) object);
        {
            EmulationInfoList lhsEmulationInfoList;
            lhsEmulationInfoList = this.getEmulationInfoList();
            EmulationInfoList rhsEmulationInfoList;
            rhsEmulationInfoList = that.getEmulationInfoList();
            // Both lists go to the builder as objects, and the builder decides how their contents
            // compare.
            equalsBuilder.append(lhsEmulationInfoList, rhsEmulationInfoList);
        }
    }

    /**
     * Equals method for this type. 
     * 
     */
    public boolean equals(Object object) {
        // The instanceof and identity shortcuts answer without creating a builder; only other
        // cases reach the field comparison.
        if (!(object instanceof EmulationCatalogue)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    /**
     * HashCode method for this type. 
     * 
     */
    public void hashCode(HashCodeBuilder hashCodeBuilder) {
        {
            EmulationInfoList theEmulationInfoList;
            theEmulationInfoList = this.getEmulationInfoList();
            // Only the list field feeds the hash, which matches the single field compared by
            // equals, so equal catalogues hash alike.
            hashCodeBuilder.append(theEmulationInfoList);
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
        // A null target yields a new EmulationCatalogue; a non-null target must be an
        // EmulationCatalogue or the cast throws ClassCastException, and its list reference is
        // replaced.
        final EmulationCatalogue copy = ((target == null)?new EmulationCatalogue():((EmulationCatalogue) target));
        {
            EmulationInfoList sourceEmulationInfoList;
            sourceEmulationInfoList = this.getEmulationInfoList();
            // The builder decides what copy of the list to produce; the result is cast back and
            // stored through the setter.
            EmulationInfoList copyEmulationInfoList = ((EmulationInfoList) copyBuilder.copy(sourceEmulationInfoList));
            copy.setEmulationInfoList(copyEmulationInfoList);
        }

        return copy;
    }

    /**
     * Copy method for this type. 
     * 
     */
    public Object copyTo(Object target) {
        // Each call creates its own JAXBCopyBuilder, so separate copies share no builder.
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
