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
 * Java class for FeederStatusList complex type.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FeederStatusList", propOrder = {
        "feederStatus"
})
public class FeederStatusList
        implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Stays null until first read through getFeederStatus; with field access the XML binding
    // writes it directly, so other code should go through the getter.
    protected List<FeederStatus> feederStatus;

    /**
     * Gets the value of the feederStatus property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
     * not a <CODE>set</CODE> method for the feederStatus property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getFeederStatus().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link FeederStatus }
     */
    public List<FeederStatus> getFeederStatus() {
        // Creates the list on first access, so callers never see null and a missing element reads
        // as an empty, live list.
        if (this.feederStatus == null) {
            this.feederStatus = new ArrayList<FeederStatus>();
        }
        return this.feederStatus;
    }

    @Override
    public void toString(ToStringBuilder builder) {
        builder.append("feederStatus", getFeederStatus());
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    @Override
    public void equals(Object object, EqualsBuilder builder) {
        if (!(object instanceof FeederStatusList)) {
            builder.appendSuper(false);
            return;
        }
        // Same instance: nothing is appended, so the builder keeps the result it already holds.
        if (this == object) { return;
        }
        FeederStatusList that = ((FeederStatusList) object);
        // Both sides are read through the getter, so a list never set and an empty list compare
        // equal, and the comparison may allocate either list.
        builder.append(getFeederStatus(), that.getFeederStatus());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof FeederStatusList)) { return false;
        }
        if (this == object) { return true;
        }
        EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        builder.append(getFeederStatus());
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder builder) {
        // A null target yields a new object; a non-null target of another type throws
        // ClassCastException.
        final FeederStatusList copy = ((target == null) ? new FeederStatusList() : ((FeederStatusList) target));
        // The copy is taken before the target's field is cleared; if the target is this object,
        // clearing first would leave only an empty list to copy from.
        List copiedList = ((List) builder.copy(getFeederStatus()));
        // Clearing and refilling replaces any items the target already had instead of appending to
        // them.
        copy.feederStatus = null;
        copy.getFeederStatus().addAll(copiedList);
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        CopyBuilder builder = new JAXBCopyBuilder();
        return copyTo(target, builder);
    }

}
