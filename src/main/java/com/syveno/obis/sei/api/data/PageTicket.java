/*
 * Binds one page range to XML: a from page index, a to page index and a print setting list held
 * alongside them. It has no superclass, so the builder forms of toString, equals, hashCode and
 * copyTo cover exactly these three fields in the propOrder sequence. The plain forms create a JAXB
 * builder and delegate to them.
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
 * The element named pageSettingList holds a PrintSettingList. With field access and no explicit
 * name, renaming the field changes the XML element name.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PageTicket", propOrder = {"fromPageIndex", "toPageIndex", "pageSettingList"})
public class PageTicket
implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // The two indices are plain ints that default to 0, and nothing in this class bounds them or
    // relates one to the other.
    protected int fromPageIndex;
    protected int toPageIndex;
    @XmlElement(required = true)
    protected PrintSettingList pageSettingList;

    public int getFromPageIndex() {
        return fromPageIndex;
    }
    
    public void setFromPageIndex(int value) {
        fromPageIndex = value;
    }
    
    public int getToPageIndex() {
        return toPageIndex;
    }

    public void setToPageIndex(int value) {
        toPageIndex = value;
    }
    
    public PrintSettingList getPageSettingList() {
        return pageSettingList;
    }
    
    public void setPageSettingList(PrintSettingList value) {
        pageSettingList = value;
    }
    
    @Override
    public void toString(ToStringBuilder builder) {
        builder.append("fromPageIndex", getFromPageIndex());
        builder.append("toPageIndex", getToPageIndex());
        builder.append("pageSettingList", getPageSettingList());
    }
    
    @Override
    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }
    
    // The identity check returns before any comparison, leaving the builder as it was. Otherwise
    // both indices and then the setting list are compared, so tickets for pages 0 to 3 and 0 to 4
    // compare unequal even when their settings match.
    @Override
    public void equals(Object o, EqualsBuilder builder) {
        if (!(o instanceof PageTicket)) {
            builder.appendSuper(false);
            return;
        }
        if (this == o) {
            return;
        }
        PageTicket that = (((PageTicket) o));
        builder.append(getFromPageIndex(), that.getFromPageIndex());
        builder.append(getToPageIndex(), that.getToPageIndex());
        builder.append(getPageSettingList(), that.getPageSettingList());
    }
    
    @Override
    public boolean equals(Object o) {
        if (!(o instanceof PageTicket)) {
            return false;
        }
        if (this == o) {
            return true;
        }
        EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(o, builder);
        return builder.isEquals();
    }
    
    @Override
    public void hashCode(HashCodeBuilder builder) {
        builder.append(getFromPageIndex());
        builder.append(getToPageIndex());
        builder.append(getPageSettingList());
    }
    
    @Override
    public int hashCode() {
        HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }
    
    // A null target gives a new PageTicket; otherwise the given ticket, which must be a
    // PageTicket, has all three fields overwritten. The indices are copied by value, and the
    // setting list goes through the builder and is cast back to PrintSettingList.
    @Override
    public Object copyTo(Object target, CopyBuilder builder) {
        final PageTicket copy = ((target == null) ? new PageTicket() : ((PageTicket) target));
        copy.setFromPageIndex(builder.copy(getFromPageIndex()));
        copy.setToPageIndex(builder.copy(getToPageIndex()));
        copy.setPageSettingList(((PrintSettingList) builder.copy(getPageSettingList())));
        return copy;
    }
    
    @Override
    public Object copyTo(Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
