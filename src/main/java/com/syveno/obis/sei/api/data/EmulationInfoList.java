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

/**
 * <p>Java class for EmulationInfoList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "EmulationInfoList", propOrder = {
    "emulationInfo"
})
public class EmulationInfoList
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // This field stays null until the first read. Every read goes through the getter, so a list
    // that was never read and an empty one compare and hash the same.
    protected List<EmulationInfo> emulationInfo;

    /**
     * Gets the value of the emulationInfo property.
     * 
     * <p>This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the emulationInfo property.
     * 
     * <p>For example, to add a new item, do as follows:
     * <pre>
     *    getEmulationInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link EmulationInfo }
     * 
     * 
     */
    public List<EmulationInfo> getEmulationInfo() {
        // Lazy creation means this getter never returns null. It returns the live list, so changes
        // made by callers are kept in this object.
        if (emulationInfo == null) {
            emulationInfo = new ArrayList<EmulationInfo>();
        }
        return this.emulationInfo;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    public void toString(ToStringBuilder strategy) {
        {
            {
                List<EmulationInfo> theEmulationInfo;
                // Reading through the getter creates the empty list as a side effect, even from
                // toString.
                theEmulationInfo = this.getEmulationInfo();
                strategy.append("emulationInfo", theEmulationInfo);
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
        // A null or foreign object sets the shared builder to unequal rather than returning a
        // value.
        if (!(object instanceof EmulationInfoList)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final EmulationInfoList that = ((EmulationInfoList) object);
        {
            List<EmulationInfo> lhsEmulationInfo;
            lhsEmulationInfo = this.getEmulationInfo();
            List<EmulationInfo> rhsEmulationInfo;
            rhsEmulationInfo = that.getEmulationInfo();
            // The lists are compared element by element in order, so the same entries in a
            // different order are unequal.
            equalsBuilder.append(lhsEmulationInfo, rhsEmulationInfo);
        }
    }

    /**
     * Equals method for this type. 
     * 
     */
    public boolean equals(Object object) {
        if (!(object instanceof EmulationInfoList)) {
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
            List<EmulationInfo> theEmulationInfo;
            theEmulationInfo = this.getEmulationInfo();
            // The list is hashed as a whole, matching the single comparison in equals.
            hashCodeBuilder.append(theEmulationInfo);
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
        // A null target creates a new holder. A non-null target of another type throws
        // ClassCastException.
        final EmulationInfoList copy = ((target == null)?new EmulationInfoList():((EmulationInfoList) target));
        {
            List<EmulationInfo> sourceEmulationInfo;
            sourceEmulationInfo = this.getEmulationInfo();
            @SuppressWarnings("unchecked")
            List<EmulationInfo> copyEmulationInfo = ((List<EmulationInfo> ) copyBuilder.copy(sourceEmulationInfo));
            // Clearing the field makes the getter build a new list. Entries the target held before
            // are dropped, and no earlier list object is reused.
            copy.emulationInfo = null;
            List<EmulationInfo> uniquecopyEmulationInfol = copy.getEmulationInfo();
            // The copied entries are added in source order, so the copy compares equal under the
            // ordered check in equals.
            uniquecopyEmulationInfol.addAll(copyEmulationInfo);
        }
        return copy;
    }

    /**
     * Copy method for this type. 
     * 
     */
    public Object copyTo(Object target) {
        // Each call makes its own JAXBCopyBuilder. Use the two-argument form to share one builder
        // across a larger copy.
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
