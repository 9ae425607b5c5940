/*
 * Describes one printer as a resource, adding three required text fields (location, printer model
 * and controller firmware) to what ResourceInfo holds. Text output, equality, hashing and copying
 * each run the ResourceInfo part first through the super call. They then append the three local
 * fields in the same order as the XML property order. The methods without a builder create a JAXB
 * builder and delegate to the builder overloads, so one builder carries both the inherited and the
 * local values.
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
@XmlType(name = "PrinterInfo", propOrder = {
    "location",
    "printerModel",
    "controllerFirmware"
})
public class PrinterInfo extends ResourceInfo implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Required is schema metadata only; setLocation accepts null, and so do the other two setters.
    @XmlElement(required = true)
    protected String location;
    @XmlElement(required = true)
    protected String printerModel;
    @XmlElement(required = true)
    protected String controllerFirmware;

    /**
     * Gets the value of the location property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getLocation() {
        return location;
    }

    /**
     * Sets the value of the location property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setLocation(String value) {
        this.location = value;
    }

    /**
     * Gets the value of the printerModel property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrinterModel() {
        return printerModel;
    }

    /**
     * Sets the value of the printerModel property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrinterModel(String value) {
        this.printerModel = value;
    }

    /**
     * Gets the value of the controllerFirmware property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getControllerFirmware() {
        return controllerFirmware;
    }

    /**
     * Sets the value of the controllerFirmware property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setControllerFirmware(String value) {
        this.controllerFirmware = value;
    }

    @Override
    public void toString(ToStringBuilder builder) {
        // Inherited fields are appended before the local ones, so they come first in the text.
        super.toString(builder);
        builder.append("location", getLocation());        
        builder.append("printerModel", getPrinterModel());        
        builder.append("controllerFirmware", getControllerFirmware());        
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }

    // Type and identity are checked before the super call. An object of another type marks the
    // builder unequal without running the inherited comparison, and comparing an instance with
    // itself adds nothing.
    @Override
    public void equals(Object obj, EqualsBuilder builder) {
        if (!(obj instanceof PrinterInfo)) {
            builder.appendSuper(false);
            return;
        }
        if (this == obj) {
            return;
        }
        // The inherited comparison feeds the same builder, so a difference in the ResourceInfo
        // fields alone makes the final result unequal.
        super.equals(obj, builder);
        final PrinterInfo rhs = ((PrinterInfo) obj);
        builder.append(getLocation(), rhs.getLocation());
        builder.append(getPrinterModel(), rhs.getPrinterModel());
        builder.append(getControllerFirmware(), rhs.getControllerFirmware());
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof PrinterInfo)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(obj, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        // Inherited values go into the builder before location, model and firmware. Equal objects
        // hash alike only because equals compares this same set of values, so a field added to one
        // method needs the same change in the other.
        super.hashCode(builder);
        builder.append(getLocation());        
        builder.append(getPrinterModel());        
        builder.append(getControllerFirmware());        
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder builder) {
        // A null target yields a new PrinterInfo; any other target must be a PrinterInfo or the
        // cast throws ClassCastException.
        final PrinterInfo copy = ((target == null)?new PrinterInfo():((PrinterInfo) target));
        // Passing the copy already chosen keeps the inherited and local fields on one object. The
        // three strings are then set on it, overwriting any values the target already had.
        super.copyTo(copy, builder);
        copy.setLocation(((String) builder.copy(getLocation())));
        copy.setPrinterModel(((String) builder.copy(getPrinterModel())));
        copy.setControllerFirmware(((String) builder.copy(getControllerFirmware())));
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
