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
 * Binds the repeated printSetting element. Field access is used, so XML maps straight to the field
 * and not to the getter.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrintSettingList", propOrder = {
    "printSetting"
})
public class PrintSettingList implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // May be null. getPrintSetting creates it on demand, so code should read it through that
    // accessor.
    protected List<PrintSetting> printSetting;

    /**
     * Gets the value of the printSetting property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the printSetting property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getPrintSetting().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link PrintSetting }
     * 
     * 
     */
    public List<PrintSetting> getPrintSetting() {
        if (printSetting == null) {
            printSetting = new ArrayList<PrintSetting>();
        }
        return this.printSetting;
    }

    public void toString(ToStringBuilder builder) {
        // Going through the getter makes an absent list print as empty, and allocates the list as
        // a side effect.
        builder.append("printSetting", getPrintSetting());        
    }

    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }

    public void equals(Object obj, EqualsBuilder builder) {
        if (!(obj instanceof PrintSettingList)) {
            builder.appendSuper(false);
            return;
        }
        if (this == obj) {
            return;
        }
        final PrintSettingList rhs = ((PrintSettingList) obj);
        // Both sides go through the getter, so a never-filled list and an empty one compare equal.
        // hashCode does the same, which keeps the two consistent.
        builder.append(getPrintSetting(), rhs.getPrintSetting());
    }

    public boolean equals(Object obj) {
        if (!(obj instanceof PrintSettingList)) {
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
        builder.append(getPrintSetting());        
    }

    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    public Object copyTo(Object target, CopyBuilder builder) {
        final PrintSettingList copy = ((target == null)?new PrintSettingList():((PrintSettingList) target));
        // The source list is copied before the target's field is cleared, so copying an instance
        // onto itself still keeps its elements.
        final List<PrintSetting> sourcePrintSetting = this.getPrintSetting();
        final List<PrintSetting> copyPrintSetting = ((List<PrintSetting> ) builder.copy(sourcePrintSetting));
        // Clearing forces a fresh list. The target's former list object, which callers may still
        // hold, is left untouched, and no old entries mix with the copied ones.
        copy.printSetting = null;
        copy.getPrintSetting().addAll(copyPrintSetting);
        return copy;
    }

    public Object copyTo(Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
