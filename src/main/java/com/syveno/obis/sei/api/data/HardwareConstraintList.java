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
 * Java class for HardwareConstraintList complex type.
 */
@SuppressWarnings({
        "unchecked",
        "rawtypes"
})
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "HardwareConstraintList", propOrder = {
        "hardwareConstraint"
})
public class HardwareConstraintList
        implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Stays null until first read through getHardwareConstraint; the XML binding writes the field
    // directly, so read it only through the getter.
    protected List<HardwareConstraint> hardwareConstraint;

    /**
     * Gets the value of the hardwareConstraint property.
     * <p>
     * <p>
     * This accessor method returns a reference to the live list, not a snapshot. Therefore any modification you make to the returned list will be present inside the JAXB object. This is why there is
     * not a <CODE>set</CODE> method for the hardwareConstraint property.
     * <p>
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getHardwareConstraint().add(newItem);
     * </pre>
     * <p>
     * <p>
     * <p>
     * Objects of the following type(s) are allowed in the list {@link HardwareConstraint }
     */
    public List<HardwareConstraint> getHardwareConstraint() {
        // Creates the list on demand, so the getter never returns null and an absent element gives
        // an empty, live list.
        if (this.hardwareConstraint == null) {
            this.hardwareConstraint = new ArrayList<HardwareConstraint>();
        }
        return this.hardwareConstraint;
    }

    @Override
    public void toString(ToStringBuilder builder) {
        builder.append("hardwareConstraint", getHardwareConstraint());
    }

    @Override
    public String toString() {
        ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    @Override
    public void equals(Object object, EqualsBuilder builder) {
        if (!(object instanceof HardwareConstraintList)) {
            builder.appendSuper(false);
            return;
        }
        // Same instance: returns without appending, so the builder's result is unchanged.
        if (this == object) { return;
        }
        HardwareConstraintList that = ((HardwareConstraintList) object);
        // Both lists come from the getter, so an unset list equals an empty one, and comparing may
        // create either list.
        builder.append(getHardwareConstraint(), that.getHardwareConstraint());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof HardwareConstraintList)) { return false;
        }
        if (this == object) { return true;
        }
        EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        builder.append(getHardwareConstraint());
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
        final HardwareConstraintList copy = ((target == null) ? new HardwareConstraintList() : ((HardwareConstraintList) target));
        // Copied before the target's field is cleared; when the target is this object, the reverse
        // order would copy from a fresh empty list.
        List copiedList = ((List) builder.copy(getHardwareConstraint()));
        // Replaces, rather than extends, whatever entries the target held.
        copy.hardwareConstraint = null;
        copy.getHardwareConstraint().addAll(copiedList);
        return copy;
    }

    @Override
    public Object copyTo(Object target) {
        CopyBuilder builder = new JAXBCopyBuilder();
        return copyTo(target, builder);
    }

}
