/*
 * Reports the status of one printer: its id, a state from PrinterState, a text reason, and its ink
 * and feeder status lists. Each field has a plain getter and setter with no checks, and the XML
 * property order fixes the element order. Text output, equality, hashing and copying all walk the
 * five fields in that same order through a builder. The versions without a builder create a JAXB
 * builder and delegate to the overloads that take one, so a caller can fold this object into a
 * larger comparison or copy.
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
 * <p>PrinterStatus complex type的 Java 类。
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrinterStatus", propOrder = {
    "printerId",
    "printerState",
    "printerStateReason",
    "inkStatusList",
    "feederStatusList"
})
public class PrinterStatus implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // The required marks describe the XML schema only; every setter here stores whatever it is
    // given, including null.
    @XmlElement(required = true)
    protected String printerId;
    // Holds READY, WARNING or ERROR, or null while unset.
    @XmlElement(required = true)
    protected PrinterState printerState;
    @XmlElement(required = true)
    protected String printerStateReason;
    @XmlElement(required = true)
    protected InkStatusList inkStatusList;
    @XmlElement(required = true)
    protected FeederStatusList feederStatusList;

    /**
     * 获取printerId属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrinterId() {
        return printerId;
    }

    /**
     * 设置printerId属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrinterId(String value) {
        this.printerId = value;
    }

    /**
     * 获取printerState属性的值。
     * 
     * @return
     *     possible object is
     *     {@link PrinterState }
     *     
     */
    public PrinterState getPrinterState() {
        return printerState;
    }

    /**
     * 设置printerState属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link PrinterState }
     *     
     */
    public void setPrinterState(PrinterState value) {
        this.printerState = value;
    }

    /**
     * 获取printerStateReason属性的值。
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getPrinterStateReason() {
        return printerStateReason;
    }

    /**
     * 设置printerStateReason属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setPrinterStateReason(String value) {
        this.printerStateReason = value;
    }

    /**
     * 获取inkStatusList属性的值。
     * 
     * @return
     *     possible object is
     *     {@link InkStatusList }
     *     
     */
    public InkStatusList getInkStatusList() {
        return inkStatusList;
    }

    /**
     * 设置inkStatusList属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link InkStatusList }
     *     
     */
    public void setInkStatusList(InkStatusList value) {
        this.inkStatusList = value;
    }

    /**
     * 获取feederStatusList属性的值。
     * 
     * @return
     *     possible object is
     *     {@link FeederStatusList }
     *     
     */
    public FeederStatusList getFeederStatusList() {
        return feederStatusList;
    }

    /**
     * 设置feederStatusList属性的值。
     * 
     * @param value
     *     allowed object is
     *     {@link FeederStatusList }
     *     
     */
    public void setFeederStatusList(FeederStatusList value) {
        this.feederStatusList = value;
    }

    // Field order matches the property order, so the text lists fields as they appear in the XML.
    public void toString(ToStringBuilder builder) {
        builder.append("printerId", getPrinterId());        
        builder.append("printerState", getPrinterState());        
        builder.append("printerStateReason", getPrinterStateReason());        
        builder.append("inkStatusList", getInkStatusList());        
        builder.append("feederStatusList", getFeederStatusList());        
    }

    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }

    // An object of another type sets the builder to unequal and returns, and the same instance
    // returns with the builder untouched. Otherwise the five fields are compared pairwise, and the
    // nested ink and feeder lists are compared by handing them to the builder.
    public void equals(Object obj, EqualsBuilder builder) {
        if (!(obj instanceof PrinterStatus)) {
            builder.appendSuper(false);
            return;
        }
        if (this == obj) {
            return;
        }
        final PrinterStatus rhs = ((PrinterStatus) obj);
        builder.append(getPrinterId(), rhs.getPrinterId());
        builder.append(getPrinterState(), rhs.getPrinterState());
        builder.append(getPrinterStateReason(), rhs.getPrinterStateReason());
        builder.append(getInkStatusList(), rhs.getInkStatusList());
        builder.append(getFeederStatusList(), rhs.getFeederStatusList());
    }

    // The type and identity shortcuts skip creating a builder for the trivial cases. Two distinct
    // objects are equal only when all five fields compare equal in the builder.
    public boolean equals(Object obj) {
        if (!(obj instanceof PrinterStatus)) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(obj, builder);
        return builder.isEquals();
    }

    // Appends the same five fields that equals compares, which keeps equal statuses hashing alike;
    // a field added to one method needs the same change in the other.
    public void hashCode(HashCodeBuilder builder) {
        builder.append(getPrinterId());        
        builder.append(getPrinterState());        
        builder.append(getPrinterStateReason());        
        builder.append(getInkStatusList());        
        builder.append(getFeederStatusList());        
    }

    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    // A null target yields a new PrinterStatus; otherwise the target must be a PrinterStatus or
    // the cast throws ClassCastException. Each of the five fields is passed through the builder
    // and set on the target, replacing any value it held. The ink and feeder lists on the copy are
    // therefore whatever objects the builder returns.
    public Object copyTo(Object target, CopyBuilder builder) {
        final PrinterStatus copy = ((target == null)?new PrinterStatus():((PrinterStatus) target));
        copy.setPrinterId(((String) builder.copy(getPrinterId())));
        copy.setPrinterState(((PrinterState) builder.copy(getPrinterState())));
        copy.setPrinterStateReason(((String) builder.copy(getPrinterStateReason())));
        copy.setInkStatusList(((InkStatusList) builder.copy(getInkStatusList())));
        copy.setFeederStatusList(((FeederStatusList) builder.copy(getFeederStatusList())));
        return copy;
    }

    // Uses a fresh JAXBCopyBuilder for a standalone copy; passing null gives a new object.
    public Object copyTo(Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
