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
 * <p>Java class for ServerInfoList complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ServerInfoList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serverInfo" type="ServerInfo" maxOccurs="unbounded" minOccurs="0"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerInfoList", propOrder = {
    "serverInfo"
})
public class ServerInfoList implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Bound directly as a field, so it stays null after unmarshalling when no serverInfo element
    // appears. Read it only through getServerInfo().
    protected List<ServerInfo> serverInfo;

    /**
     * Gets the value of the serverInfo property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the serverInfo property.
     * 
     * <p>
     * For example, to add a new item, do as follows:
     * <pre>
     *    getServerInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link ServerInfo }
     * 
     * 
     */
    public List<ServerInfo> getServerInfo()
    {
        // Creating the list on first access means callers never get null, and a missing list
        // behaves like an empty one.
        if (serverInfo == null)
        {
            serverInfo = new ArrayList<ServerInfo>();
        }
        return this.serverInfo;
    }

    public void toString(final ToStringBuilder strategy)
    {
        // Goes through the getter, so printing an instance also creates its empty list.
        strategy.append("serverInfo", getServerInfo());
    }

    public String toString()
    {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    // Adds this comparison to a shared strategy so that enclosing types can nest it. A
    // non-ServerInfoList marks the strategy unequal, and the same instance leaves it unchanged.
    public void equals(final Object object, final EqualsBuilder strategy)
    {
        if (!(object instanceof ServerInfoList))
        {
            strategy.appendSuper(false);
            return;
        }
        if (this == object)
        {
            return;
        }
        final ServerInfoList that = ((ServerInfoList) object);
        // Both getters create missing lists, so an instance never filled compares equal to one
        // holding an empty list.
        strategy.append(getServerInfo(), that.getServerInfo());
    }

    public boolean equals(final Object object)
    {
        // instanceof fails on null, so null returns false here.
        if (!(object instanceof ServerInfoList))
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
        // Hashes through the getter like equals does, so a null list and an empty list give the
        // same hash.
        strategy.append(getServerInfo());
    }

    public int hashCode()
    {
        final HashCodeBuilder strategy = new JAXBHashCodeBuilder();
        hashCode(strategy);
        return strategy.toHashCode();
    }

    public Object copyTo(final Object target, final CopyBuilder copyBuilder)
    {
        // A null target yields a fresh instance. Any other target must be a ServerInfoList, or the
        // cast throws ClassCastException.
        final ServerInfoList copy = ((target == null)?new ServerInfoList():((ServerInfoList) target));
        final List<ServerInfo> sourceServerInfo = this.getServerInfo();
        final List<ServerInfo> copyServerInfo = ((List<ServerInfo> ) copyBuilder.copy(sourceServerInfo));
        // Dropping the target's list before the getter recreates it replaces the items the target
        // held instead of appending to them. It also leaves the copy owning its own ArrayList.
        copy.serverInfo = null;
        copy.getServerInfo().addAll(copyServerInfo);
        return copy;
    }

    public Object copyTo(final Object target)
    {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
