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
 * <p>Java class for ServerStateReasonList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ServerStateReasonList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serverStateReason" type="{http://www.w3.org/2001/XMLSchema}string" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerStateReasonList", propOrder = {
    "serverStateReason"
})
public class ServerStateReasonList implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Bound as a field, so it remains null when the XML has no serverStateReason elements. Always
    // go through getServerStateReason().
    protected List<String> serverStateReason;

    /**
     * Gets the value of the serverStateReason property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the serverStateReason property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServerStateReason().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link String }
     * 
     * 
     */
    public List<String> getServerStateReason()
    {
        // Lazy creation keeps the getter from ever returning null. An absent reason list and an
        // empty one are treated alike.
        if (serverStateReason == null)
        {
            serverStateReason = new ArrayList<String>();
        }
        return this.serverStateReason;
    }

    public void toString(final ToStringBuilder strategy)
    {
        // Calling the getter here creates the list as a side effect of printing.
        strategy.append("serverStateReason", getServerStateReason());
    }

    public String toString()
    {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    // Feeds a shared strategy so that ServerStatus can nest this comparison. A foreign type forces
    // unequal, and the same instance adds nothing.
    public void equals(final Object object, final EqualsBuilder strategy)
    {
        if (!(object instanceof ServerStateReasonList))
        {
            strategy.appendSuper(false);
            return;
        }
        if (this == object)
        {
            return;
        }
        final ServerStateReasonList that = ((ServerStateReasonList) object);
        // Both sides go through the getter, so a never-filled list equals an empty one.
        strategy.append(getServerStateReason(), that.getServerStateReason());
    }

    public boolean equals(final Object object)
    {
        // Also false for null, since instanceof fails on null.
        if (!(object instanceof ServerStateReasonList))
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
        // Uses the getter, matching equals, so null and empty lists hash alike.
        strategy.append(getServerStateReason());
    }

    public int hashCode()
    {
        final HashCodeBuilder strategy = new JAXBHashCodeBuilder();
        hashCode(strategy);
        return strategy.toHashCode();
    }

    public Object copyTo(final Object target, final CopyBuilder copyBuilder)
    {
        // A null target gives a new instance. A target of another type fails the cast with
        // ClassCastException.
        final ServerStateReasonList copy = ((target == null)?new ServerStateReasonList():((ServerStateReasonList) target));
        final List<String> sourceServerStateReason = this.getServerStateReason();
        final List<String> copyServerStateReason = ((List<String> ) copyBuilder.copy(sourceServerStateReason));
        // Clearing the reference makes the getter build a new list, so the target's old reasons
        // are dropped rather than kept alongside the copied ones.
        copy.serverStateReason = null;
        copy.getServerStateReason().addAll(copyServerStateReason);
        return copy;
    }

    public Object copyTo(final Object target)
    {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
