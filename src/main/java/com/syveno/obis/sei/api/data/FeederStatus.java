/*
 * Binds an XML complex type that describes a feeder as five elements: a FeederType, a FeederState,
 * a media id string, a LoadedOrientation and an int level. propOrder fixes the XML element order,
 * which differs from the order in which the fields are declared. The string, equality, hash and
 * copy methods all walk the fields in propOrder order. Each has a no-builder form that creates a
 * jaxb2-commons builder and delegates to the builder form, and field access means JAXB binds the
 * protected fields directly.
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
 * <p>Java class for FeederStatus complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeederStatus", propOrder = {
    "feederType",
    "feederState",
    "loadedMediaId",
    "loadedOrientation",
    "loadedMediaLevel"
})
public class FeederStatus
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Declared first but listed second in propOrder; the XML and every method below put feederType
    // before it.
    @XmlElement(required = true)
    protected FeederState feederState;
    // required = true applies to the XML mapping only; the setter accepts null and nothing in this
    // class checks it.
    @XmlElement(required = true)
    protected FeederType feederType;
    @XmlElement(required = true)
    protected String loadedMediaId;
    // Primitive and unannotated, so it reads 0 until set and is never null; it is the last element
    // in XML order.
    protected int loadedMediaLevel;
    @XmlElement(required = true)
    protected LoadedOrientation loadedOrientation;

    /**
     * Gets the value of the feederType property.
     * 
     * @return
     *     possible object is
     *     {@link FeederType }
     *     
     */
    public FeederType getFeederType() {
        return feederType;
    }

    /**
     * Sets the value of the feederType property.
     * 
     * @param value
     *     allowed object is
     *     {@link FeederType }
     *     
     */
    public void setFeederType(FeederType value) {
        this.feederType = value;
    }

    /**
     * Gets the value of the feederState property.
     * 
     * @return
     *     possible object is
     *     {@link FeederState }
     *     
     */
    public FeederState getFeederState() {
        return feederState;
    }

    /**
     * Sets the value of the feederState property.
     * 
     * @param value
     *     allowed object is
     *     {@link FeederState }
     *     
     */
    public void setFeederState(FeederState value) {
        this.feederState = value;
    }

    /**
     * Gets the value of the loadedMediaId property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLoadedMediaId() {
        return loadedMediaId;
    }

    /**
     * Sets the value of the loadedMediaId property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLoadedMediaId(String value) {
        this.loadedMediaId = value;
    }

    /**
     * Gets the value of the loadedOrientation property.
     * 
     * @return
     *     possible object is
     *     {@link LoadedOrientation }
     *     
     */
    public LoadedOrientation getLoadedOrientation() {
        return loadedOrientation;
    }

    /**
     * Sets the value of the loadedOrientation property.
     * 
     * @param value
     *     allowed object is
     *     {@link LoadedOrientation }
     *     
     */
    public void setLoadedOrientation(LoadedOrientation value) {
        this.loadedOrientation = value;
    }

    /**
     * Gets the value of the loadedMediaLevel property.
     * 
     */
    public int getLoadedMediaLevel() {
        return loadedMediaLevel;
    }

    /**
     * Sets the value of the loadedMediaLevel property.
     * 
     */
    public void setLoadedMediaLevel(int value) {
        this.loadedMediaLevel = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public void toString(ToStringBuilder strategy) {
        {
            {
                FeederType theFeederType;
                theFeederType = this.getFeederType();
                // Fields are appended in propOrder order: feederType, feederState, loadedMediaId,
                // loadedOrientation, then loadedMediaLevel.
                strategy.append("feederType", theFeederType);
            }
        }
        {
            {
                FeederState theFeederState;
                theFeederState = this.getFeederState();
                strategy.append("feederState", theFeederState);
            }
        }
        {
            {
                String theLoadedMediaId;
                theLoadedMediaId = this.getLoadedMediaId();
                strategy.append("loadedMediaId", theLoadedMediaId);
            }
        }
        {
            {
                LoadedOrientation theLoadedOrientation;
                theLoadedOrientation = this.getLoadedOrientation();
                strategy.append("loadedOrientation", theLoadedOrientation);
            }
        }
        {
            {
                int theLoadedMediaLevel;
                theLoadedMediaLevel = this.getLoadedMediaLevel();
                // The level is appended as an int, so an unset level shows as 0.
                strategy.append("loadedMediaLevel", theLoadedMediaLevel);
            }
        }
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public String toString() {
        // The builder is given this object and is filled by the builder-form toString before its
        // text is read.
        final ToStringBuilder strategy = new JAXBToStringBuilder(this);
        toString(strategy);
        return strategy.toString();
    }

    /**
     * Equals method for this type. 
     * 
     */
    public void equals(Object object, EqualsBuilder equalsBuilder) {
        // A null or other-typed argument records inequality through appendSuper(false) on the
        // caller's builder and stops.
        if (!(object instanceof FeederStatus)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        // Comparing an object with itself appends nothing and leaves the builder's verdict
        // unchanged.
        if (this == object) {
            return;
        }
        final FeederStatus that = ((FeederStatus) object);
        {
            FeederType lhsFeederType;
            lhsFeederType = this.getFeederType();
            FeederType rhsFeederType;
            rhsFeederType = that.getFeederType();
            // Fields are compared one pair at a time in propOrder order; after the first mismatch
            // an EqualsBuilder stays unequal, so later pairs cannot restore equality.
            equalsBuilder.append(lhsFeederType, rhsFeederType);
        }
        {
            FeederState lhsFeederState;
            lhsFeederState = this.getFeederState();
            FeederState rhsFeederState;
            rhsFeederState = that.getFeederState();
            // The two FeederState constants go to the builder as objects, in the same way as
            // feederType and loadedOrientation.
            equalsBuilder.append(lhsFeederState, rhsFeederState);
        }
        {
            String lhsLoadedMediaId;
            lhsLoadedMediaId = this.getLoadedMediaId();
            String rhsLoadedMediaId;
            rhsLoadedMediaId = that.getLoadedMediaId();
            equalsBuilder.append(lhsLoadedMediaId, rhsLoadedMediaId);
        }
        {
            LoadedOrientation lhsLoadedOrientation;
            lhsLoadedOrientation = this.getLoadedOrientation();
            LoadedOrientation rhsLoadedOrientation;
            rhsLoadedOrientation = that.getLoadedOrientation();
            equalsBuilder.append(lhsLoadedOrientation, rhsLoadedOrientation);
        }
        {
            int lhsLoadedMediaLevel;
            lhsLoadedMediaLevel = this.getLoadedMediaLevel();
            int rhsLoadedMediaLevel;
            rhsLoadedMediaLevel = that.getLoadedMediaLevel();
            // Levels compare as ints: 40 against 40 keeps the builder equal, while 40 against 0
            // makes it unequal.
            equalsBuilder.append(lhsLoadedMediaLevel, rhsLoadedMediaLevel);
        }
    }

    /**
     * Equals method for this type. 
     * 
     */
    public boolean equals(Object object) {
        // These shortcuts answer without creating a builder; other cases reach the five-field
        // comparison.
        if (!(object instanceof FeederStatus)) {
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
            FeederType theFeederType;
            theFeederType = this.getFeederType();
            // Hashes the same five fields that equals compares, in the same order; HashCodeBuilder
            // mixes values in sequence, so reordering the blocks changes the hash value.
            hashCodeBuilder.append(theFeederType);
        }
        {
            FeederState theFeederState;
            theFeederState = this.getFeederState();
            hashCodeBuilder.append(theFeederState);
        }
        {
            String theLoadedMediaId;
            theLoadedMediaId = this.getLoadedMediaId();
            hashCodeBuilder.append(theLoadedMediaId);
        }
        {
            LoadedOrientation theLoadedOrientation;
            theLoadedOrientation = this.getLoadedOrientation();
            hashCodeBuilder.append(theLoadedOrientation);
        }
        {
            int theLoadedMediaLevel;
            theLoadedMediaLevel = this.getLoadedMediaLevel();
            // An unset level contributes the int 0 to the hash.
            hashCodeBuilder.append(theLoadedMediaLevel);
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
        // A null target gives a new FeederStatus; otherwise the target must be a FeederStatus or
        // the cast throws ClassCastException, and all five of its fields are overwritten through
        // the setters.
        final FeederStatus copy = ((target == null)?new FeederStatus():((FeederStatus) target));
        {
            FeederType sourceFeederType;
            sourceFeederType = this.getFeederType();
            // Enum values go through the builder like any other object and are cast back; whatever
            // instance the builder returns is stored.
            FeederType copyFeederType = ((FeederType) copyBuilder.copy(sourceFeederType));
            copy.setFeederType(copyFeederType);
        }
        {
            FeederState sourceFeederState;
            sourceFeederState = this.getFeederState();
            FeederState copyFeederState = ((FeederState) copyBuilder.copy(sourceFeederState));
            copy.setFeederState(copyFeederState);
        }
        {
            String sourceLoadedMediaId;
            sourceLoadedMediaId = this.getLoadedMediaId();
            // The media id is copied by the builder and cast back to String before it is set.
            String copyLoadedMediaId = ((String) copyBuilder.copy(sourceLoadedMediaId));
            copy.setLoadedMediaId(copyLoadedMediaId);
        }
        {
            LoadedOrientation sourceLoadedOrientation;
            sourceLoadedOrientation = this.getLoadedOrientation();
            LoadedOrientation copyLoadedOrientation = ((LoadedOrientation) copyBuilder.copy(sourceLoadedOrientation));
            copy.setLoadedOrientation(copyLoadedOrientation);
        }
        {
            int sourceLoadedMediaLevel;
            sourceLoadedMediaLevel = this.getLoadedMediaLevel();
            // Copying an int returns the same value, e.g. a level of 75 stays 75.
            int copyLoadedMediaLevel = copyBuilder.copy(sourceLoadedMediaLevel);
            copy.setLoadedMediaLevel(copyLoadedMediaLevel);
        }

        // Returns the filled object, which is the caller's own target when one was given.
        return copy;
    }

    /**
     * Copy method for this type. 
     * 
     */
    public Object copyTo(Object target) {
        // Each call gets its own JAXBCopyBuilder, so separate copies share no builder.
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
