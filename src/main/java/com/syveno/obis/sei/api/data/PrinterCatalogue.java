/*
 * Holds one printer list for XML binding, mapped field by field, and routes text output, equality,
 * hashing and copying through builder objects. Each method without a builder creates a JAXB
 * builder and hands it to the overload that takes one. That overload does the real work on the
 * single printerInfoList field, so an enclosing object can pass its own shared builder instead.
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
@XmlType(name = "PrinterCatalogue", propOrder = {
    "printerInfoList"
})
public class PrinterCatalogue implements CopyTo, Copyable, Equals, HashCode, ToString
{
    // Required applies to the XML schema only; the setter below accepts null and nothing in this
    // class rejects it.
    @XmlElement(required = true)
    protected PrinterInfoList printerInfoList;

    /**
     * 获取printerInfoList属性的值。
     * 
     * @return
     *     possible object is
     *     {@link PrinterInfoList }
     *     
     */
    public PrinterInfoList getPrinterInfoList() {
        return printerInfoList;
    }

    /**
     * 设置printerInfoList属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link PrinterInfoList }
     *     
     */
    public void setPrinterInfoList(PrinterInfoList value) {
        this.printerInfoList = value;
    }

    public void toString(ToStringBuilder builder) {
        builder.append("printerInfoList", getPrinterInfoList());        
    }

    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }

    // Records the outcome in the caller's builder instead of returning it, so it can run inside a
    // larger comparison. An object of another type sets the builder to unequal. The same instance
    // adds nothing and leaves the builder's current result unchanged.
    public void equals(Object obj, EqualsBuilder builder) {
        if (!(obj instanceof PrinterCatalogue)) {
            builder.appendSuper(false);
            return;
        }
        if (this == obj) {
            return;
        }
        final PrinterCatalogue rhs = ((PrinterCatalogue) obj);
        builder.append(getPrinterInfoList(), rhs.getPrinterInfoList());
    }

    // Repeats the type and identity checks so those cases return without creating a builder.
    // Otherwise the result rests only on comparing the two printerInfoList values.
    public boolean equals(Object obj) {
        if (!(obj instanceof PrinterCatalogue)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(obj, builder);
        return builder.isEquals();
    }

    public void hashCode(HashCodeBuilder builder) {
        builder.append(getPrinterInfoList());        
    }

    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    // A null target yields a new catalogue; any other target must be a PrinterCatalogue or the
    // cast throws ClassCastException. The list is passed through the builder and set on the
    // target, replacing whatever it held.
    public Object copyTo(Object target, CopyBuilder builder) {
        final PrinterCatalogue copy = ((target == null)?new PrinterCatalogue():((PrinterCatalogue) target));
        copy.setPrinterInfoList(((PrinterInfoList) builder.copy(getPrinterInfoList())));
        return copy;
    }

    public Object copyTo(Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
