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
 * <p>PrinterInfoList complex type的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrinterInfoList", propOrder = {
    "printerInfo"
})
public class PrinterInfoList implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // May be null. getPrinterInfo creates the list on demand, so code should read it through that
    // accessor.
    protected List<PrinterInfo> printerInfo;

    /**
     * Gets the value of the printerInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the printerInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrinterInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PrinterInfo }
     * 
     * 
     */
    public List<PrinterInfo> getPrinterInfo() {
        if (printerInfo == null) {
            printerInfo = new ArrayList<PrinterInfo>();
        }
        return this.printerInfo;
    }

    public void toString(ToStringBuilder builder) {
        // Going through the getter prints an absent list as empty, and allocates the list as a
        // side effect.
        builder.append("printerInfo", getPrinterInfo());        
    }

    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }

    public void equals(Object obj, EqualsBuilder builder) {
        if (!(obj instanceof PrinterInfoList)) {
            builder.appendSuper(false);
            return;
        }
        if (this == obj) {
            return;
        }
        final PrinterInfoList rhs = ((PrinterInfoList) obj);
        // Both sides use the getter, so an unset list equals an empty one. hashCode follows the
        // same path, which keeps the two consistent.
        builder.append(getPrinterInfo(), rhs.getPrinterInfo());
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof PrinterInfoList)) {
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
        builder.append(getPrinterInfo());        
    }

    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    public Object copyTo(Object target, CopyBuilder builder) {
        final PrinterInfoList copy = ((target == null)?new PrinterInfoList():((PrinterInfoList) target));
        // The source list is copied before the target's field is cleared, so copying an instance
        // onto itself keeps its entries.
        final List<PrinterInfo> sourcePrinterInfo = this.getPrinterInfo();
        final List<PrinterInfo> copyPrinterInfo = ((List<PrinterInfo> ) builder.copy(sourcePrinterInfo));
        // A fresh list is forced here. The target's previous list, which callers may hold, stays
        // unchanged, and old entries are not mixed with the copied ones.
        copy.printerInfo = null;
        copy.getPrinterInfo().addAll(copyPrinterInfo);
        return copy;
    }

    public Object copyTo(Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
