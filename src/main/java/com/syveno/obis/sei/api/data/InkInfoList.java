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
 * <p>
 * Java class for InkInfoList complex type.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InkInfoList", propOrder = {
        "inkInfo"
})
public class InkInfoList
        implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Stays null until first read through getInkInfo; the XML binding sets the field directly, so
    // use the getter to read it.
    protected List<InkInfo> inkInfo;

    /**
     * Gets the value of the inkInfo property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is not
     * a <CODE>set</CODE> method for the inkInfo property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getInkInfo().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link InkInfo }
     */
    public List<InkInfo> getInkInfo() {
        // Creates the list on first access, so callers never get null and a missing element reads
        // as an empty, live list.
        if (this.inkInfo == null) {
            this.inkInfo = new ArrayList<InkInfo>();
        }
        return this.inkInfo;
    }

    @Override
    public void toString(ToStringBuilder builder) {
        builder.append("inkInfo", getInkInfo());
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    @Override
    public void equals(Object object, EqualsBuilder builder) {
        if (!(object instanceof InkInfoList)) {
            builder.appendSuper(false);
            return;
        }
        // Same instance: nothing is appended and the builder's result stands.
        if (this == object) { return;
        }
        InkInfoList that = ((InkInfoList) object);
        // Both sides use the getter, so an unset list equals an empty one, and the comparison may
        // allocate either list.
        builder.append(getInkInfo(), that.getInkInfo());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof InkInfoList)) { return false;
        }
        if (this == object) { return true;
        }
        EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        builder.append(getInkInfo());
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder builder) {
        // A null target yields a new object; a target of another type throws ClassCastException.
        final InkInfoList copy = ((target == null) ? new InkInfoList() : ((InkInfoList) target));
        // Taken before the target's field is cleared; if the target is this object, clearing first
        // would leave an empty list to copy.
        List copiedList = ((List) builder.copy(getInkInfo()));
        // Clearing and refilling drops any entries the target already held.
        copy.inkInfo = null;
        copy.getInkInfo().addAll(copiedList);
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        CopyBuilder builder = new JAXBCopyBuilder();
        return copyTo(target, builder);
    }

}
