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
 * <p
 * class="Java">
 * <p/>
 * <pre>
 * &lt;complexType name="InkStatusList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="inkStatus" type="InkStatus" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * <p/>
 * </p>
 *
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InkStatusList", propOrder = {
        "inkStatus"
})
public class InkStatusList
        implements
        CopyTo,
        Copyable,
        Equals,
        HashCode,
        ToString
{

    // Stays null until first read through getInkStatus. Every method here reads through the
    // getter, so an untouched list and an empty list print, compare and hash the same.
    protected List<InkStatus> inkStatus;

    /**
     * Gets the value of the inkStatus property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the inkStatus property.
     * </p>
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getInkStatus().add(newItem);
     * </pre>
     * <p/>
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link InkStatus }
     * 
     * 
     */
    public List<InkStatus> getInkStatus() {
        // Because creation is lazy, even toString, equals and hashCode allocate the list as a side
        // effect on their first call.
        if (inkStatus == null) {
            inkStatus = new ArrayList<InkStatus>();
        }
        // Callers mutate this live list directly. There is no setter, and copyTo is the only
        // method here that swaps the field.
        return this.inkStatus;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    @Override
    public void toString(ToStringBuilder strategy) {
        strategy.append("inkStatus", getInkStatus());
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    @Override
    public String toString() {
        final ToStringBuilder strategy = new JAXBToStringBuilder(this);
        toString(strategy);
        return strategy.toString();
    }

    @Override
    public void equals(final Object object, final EqualsBuilder builder) {
        // Null or foreign objects make the builder unequal without touching either list.
        if (!(object instanceof InkStatusList)) {
            builder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final InkStatusList that = ((InkStatusList) object);
        builder.append(getInkStatus(), that.getInkStatus());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof InkStatusList)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        builder.append(getInkStatus());
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    /**
     * Copies all state of this object into the given target object. If the target is null, an instance of InkStatusList
     * is created. This is a shortcut to the <code>copyTo(Object,CopyBuilder)</code> method.
     * 
     * @param target
     *            The target object. If null, a new instance of the this type of object is created and returned.
     * @return The target object.
     */
    @Override
    public Object copyTo(Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

    /**
     * Copies all state of this object into the given target object. If the target is null, an instance of
     * InkStatusList is created.
     * 
     *
     * @param target
     *            The target object. If null, an instance of this object will be returned.
     * @return The target object, or a new instance of the same class, if the target is null.
     */
    @Override
    public Object copyTo(Object target, CopyBuilder copyBuilder) {
        // target must be null or an InkStatusList; any other type throws ClassCastException.
        final InkStatusList copy = ((target == null) ? new InkStatusList() : ((InkStatusList) target));
        // The source list is read before the field is cleared below. When target is this object,
        // reading it afterwards would return the freshly created empty list, and every item would
        // be lost.
        final List<InkStatus> copyInkStatus = ((List<InkStatus>) copyBuilder.copy(getInkStatus()));
        // The target's list is replaced by a fresh one holding the copied items.
        copy.inkStatus = null;
        // Anyone still holding the target's previous list keeps its old contents: that list is
        // detached, not cleared.
        List<InkStatus> uniqueInkStatusl = copy.getInkStatus();
        uniqueInkStatusl.addAll(copyInkStatus);
        return copy;
    }
}
