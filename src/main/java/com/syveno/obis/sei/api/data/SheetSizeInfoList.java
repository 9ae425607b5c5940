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
 * <p>Java class for SheetSizeInfoList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SheetSizeInfoList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sheetSizeInfo" type="SheetSizeInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SheetSizeInfoList", propOrder = {
    "sheetSizeInfo"
})
public class SheetSizeInfoList implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Field-bound, so it is null after unmarshalling when no sheetSizeInfo element appears. Read
    // it through getSheetSizeInfo().
    protected List<SheetSizeInfo> sheetSizeInfo;

    /**
     * Gets the value of the sheetSizeInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sheetSizeInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSheetSizeInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link SheetSizeInfo }
     * 
     * 
     */
    public List<SheetSizeInfo> getSheetSizeInfo()
    {
        // Created on first access, so the getter never returns null, and an absent list acts as
        // empty.
        if (sheetSizeInfo == null)
        {
            sheetSizeInfo = new ArrayList<SheetSizeInfo>();
        }
        return this.sheetSizeInfo;
    }

    public void toString(final ToStringBuilder strategy)
    {
        // Printing calls the getter, which creates the list if it was missing.
        strategy.append("sheetSizeInfo", getSheetSizeInfo());
    }

    public String toString()
    {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    // Adds to a shared strategy so enclosing types can nest it. A non-SheetSizeInfoList marks it
    // unequal, and the same instance leaves it unchanged.
    public void equals(final Object object, final EqualsBuilder strategy)
    {
        if (!(object instanceof SheetSizeInfoList))
        {
            strategy.appendSuper(false);
            return;
        }
        if (this == object)
        {
            return;
        }
        final SheetSizeInfoList that = ((SheetSizeInfoList) object);
        // Both getters create missing lists, so a never-filled instance equals one with an empty
        // list.
        strategy.append(getSheetSizeInfo(), that.getSheetSizeInfo());
    }

    public boolean equals(final Object object)
    {
        // Also false for null, since instanceof fails on null.
        if (!(object instanceof SheetSizeInfoList))
        {
            return false;
        }
        if (this == object)
        {
            return true;
        }
        final EqualsBuilder strategy = new JAXBEqualsBuilder();
        equals(object, strategy);
        return strategy.isEquals();
    }

    public void hashCode(final HashCodeBuilder strategy)
    {
        // Goes through the getter, so null and empty lists hash alike, as equals requires.
        strategy.append(getSheetSizeInfo());
    }

    public int hashCode()
    {
        final HashCodeBuilder strategy = new JAXBHashCodeBuilder();
        hashCode(strategy);
        return strategy.toHashCode();
    }

    public Object copyTo(final Object target, final CopyBuilder copyBuilder)
    {
        // A null target yields a new instance. Any other target must be a SheetSizeInfoList, or
        // the cast throws ClassCastException.
        final SheetSizeInfoList copy = ((target == null)?new SheetSizeInfoList():((SheetSizeInfoList) target));
        final List<SheetSizeInfo> sourceSheetSizeInfo = this.getSheetSizeInfo();
        final List<SheetSizeInfo> copySheetSizeInfo = ((List<SheetSizeInfo> ) copyBuilder.copy(sourceSheetSizeInfo));
        // Dropping the target's list makes the getter start a new one, so earlier entries are
        // replaced, not appended to.
        copy.sheetSizeInfo = null;
        copy.getSheetSizeInfo().addAll(copySheetSizeInfo);
        return copy;
    }

    public Object copyTo(final Object target)
    {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
