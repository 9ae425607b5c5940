/*
 * Holds a server's state string and its list of state reasons as one JAXB-bound value. Both are
 * marshalled through direct field access, in the order serverState then serverStateReasonList.
 * Each of toString, equals, hashCode and copyTo comes in two forms: a builder-taking form that
 * appends the two fields, and a plain form that creates the matching JAXB builder, runs the first
 * form and reads the result. Both fields are plain references assigned through setters, so unlike
 * the list types nothing here is created lazily.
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
 * <p>Java class for ServerStatus complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="ServerStatus">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="serverState" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="serverStateReasonList" type="ServerStateReasonList"/>
 *       &lt;/sequence>
 *     &lt;/restriction>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerStatus", propOrder = {
    "serverState",
    "serverStateReasonList"
})
public class ServerStatus implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // The schema marks this as required, but the field starts as null until setServerState or
    // unmarshalling assigns it.
    @XmlElement(required = true)
    protected String serverState;
    // The schema also requires this, yet getServerStateReasonList returns null until a list is
    // set, so callers must check before calling getServerStateReason on it.
    @XmlElement(required = true)
    protected ServerStateReasonList serverStateReasonList;

    /**
     * Gets the value of the serverState property.
     * 
     * @return
     *     possible object is
     *     {@link String }
     *     
     */
    public String getServerState()
    {
        return serverState;
    }

    /**
     * Sets the value of the serverState property.
     * 
     * @param value
     *     allowed object is
     *     {@link String }
     *     
     */
    public void setServerState(String value)
    {
        this.serverState = value;
    }

    /**
     * Gets the value of the serverStateReasonList property.
     * 
     * @return
     *     possible object is
     *     {@link ServerStateReasonList }
     *     
     */
    public ServerStateReasonList getServerStateReasonList()
    {
        return serverStateReasonList;
    }

    /**
     * Sets the value of the serverStateReasonList property.
     * 
     * @param value
     *     allowed object is
     *     {@link ServerStateReasonList }
     *     
     */
    public void setServerStateReasonList(ServerStateReasonList value)
    {
        // Stores the reference as given, so later changes to that list object show up in this
        // status and in its equals, hashCode and toString results.
        this.serverStateReasonList = value;
    }

    public void toString(final ToStringBuilder strategy)
    {
        strategy.append("serverState", getServerState());
        // The nested list is passed as an object, so the builder renders it through its own
        // toString.
        strategy.append("serverStateReasonList", getServerStateReasonList());
    }

    public String toString()
    {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    public void equals(final Object object, final EqualsBuilder strategy)
    {
        if (!(object instanceof ServerStatus))
        {
            // Records a mismatch in the shared builder instead of returning false, so a caller
            // combining several comparisons in one builder gets an overall unequal result. A null
            // argument also ends up here, because instanceof is false for null.
            strategy.appendSuper(false);
            return;
        }
        if (this == object)
        {
            // Comparing an object with itself appends nothing and leaves the builder's current
            // result as it was.
            return;
        }
        final ServerStatus that = ((ServerStatus) object);
        strategy.append(getServerState(), that.getServerState());
        strategy.append(getServerStateReasonList(), that.getServerStateReasonList());
    }

    public boolean equals(final Object object)
    {
        // Repeats the type and identity checks so the common cases return at once without creating
        // a builder.
        if (!(object instanceof ServerStatus))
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
        // Appends the same two fields, in the same order, that equals compares, so equal statuses
        // produce equal hash codes.
        strategy.append(getServerState());
        strategy.append(getServerStateReasonList());
    }

    public int hashCode()
    {
        final HashCodeBuilder strategy = new JAXBHashCodeBuilder();
        hashCode(strategy);
        return strategy.toHashCode();
    }

    public Object copyTo(final Object target, final CopyBuilder copyBuilder)
    {
        // A non-null target must be a ServerStatus or the cast throws ClassCastException; with a
        // null target, a fresh instance is filled and returned.
        final ServerStatus copy = ((target == null)?new ServerStatus():((ServerStatus) target));
        {
            final String sourceServerState = this.getServerState();
            // Each field goes through the copy builder and then the setter, so whatever the
            // builder returns replaces the target's earlier value, even when the source field is
            // null.
            final String copyServerState = ((String) copyBuilder.copy(sourceServerState));
            copy.setServerState(copyServerState);
        }
        {
            final ServerStateReasonList sourceServerStateReasonList = this.getServerStateReasonList();
            final ServerStateReasonList copyServerStateReasonList = ((ServerStateReasonList) copyBuilder.copy(sourceServerStateReasonList));
            copy.setServerStateReasonList(copyServerStateReasonList);
        }
        return copy;
    }

    public Object copyTo(final Object target)
    {
        // Creates a new JAXBCopyBuilder on each call; callers that need a different copy policy
        // use the two-argument form.
        return copyTo(target, new JAXBCopyBuilder());
    }

}
