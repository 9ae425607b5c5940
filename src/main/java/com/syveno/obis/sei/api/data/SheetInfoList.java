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
 * <p>Java class for SheetInfoList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SheetInfoList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="sheetInfo" type="MediaInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SheetInfoList", propOrder = {
    "sheetInfo"
})
public class SheetInfoList implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Field-bound, so it stays null when no sheetInfo element was unmarshalled. Use getSheetInfo()
    // instead.
    protected List<MediaInfo> sheetInfo;

    /**
     * Gets the value of the sheetInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the sheetInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getSheetInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link MediaInfo }
     * 
     * 
     */
    public List<MediaInfo> getSheetInfo()
    {
        // First access creates the list, so callers never see null, and absent means empty.
        if (sheetInfo == null)
        {
            sheetInfo = new ArrayList<MediaInfo>();
        }
        return this.sheetInfo;
    }

    public void toString(final ToStringBuilder strategy)
    {
        // Printing goes through the getter and so also creates the list.
        strategy.append("sheetInfo", getSheetInfo());
    }

    public String toString()
    {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    // Contributes to a shared strategy for nesting. A non-SheetInfoList forces unequal, and the
    // same instance adds nothing.
    public void equals(final Object object, final EqualsBuilder strategy)
    {
        if (!(object instanceof SheetInfoList))
        {
            strategy.appendSuper(false);
            return;
        }
        if (this == object)
        {
            return;
        }
        final SheetInfoList that = ((SheetInfoList) object);
        // Getters on both sides create missing lists, so unfilled and empty compare equal.
        strategy.append(getSheetInfo(), that.getSheetInfo());
    }

    public boolean equals(final Object object)
    {
        // Also false for null, since instanceof fails on null.
        if (!(object instanceof SheetInfoList))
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
        // Hashing via the getter keeps it consistent with equals for null versus empty.
        strategy.append(getSheetInfo());
    }

    public int hashCode()
    {
        final HashCodeBuilder strategy = new JAXBHashCodeBuilder();
        hashCode(strategy);
        return strategy.toHashCode();
    }

    public Object copyTo(final Object target, final CopyBuilder copyBuilder)
    {
        // A null target means a new instance. Any other target must be a SheetInfoList, or the
        // cast throws ClassCastException.
        final SheetInfoList copy = ((target == null)?new SheetInfoList():((SheetInfoList) target));
        final List<MediaInfo> sourceSheetInfo = this.getSheetInfo();
        final List<MediaInfo> copySheetInfo = ((List<MediaInfo> ) copyBuilder.copy(sourceSheetInfo));
        // Resetting forces a fresh list, so items already in the target are discarded instead of
        // merged with the copied ones.
        copy.sheetInfo = null;
        copy.getSheetInfo().addAll(copySheetInfo);
        return copy;
    }

    public Object copyTo(final Object target)
    {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
