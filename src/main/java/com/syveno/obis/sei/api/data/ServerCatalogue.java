/*
 * Wraps a single list of server entries as a JAXB-bound value whose only element is
 * serverInfoList. toString, equals, hashCode and copyTo each handle just that one field, so two
 * catalogues are equal exactly when the builder finds their lists equal. A copy carries whatever
 * builder.copy returns for the list. The overloads without a builder create a JAXB builder and
 * hand off to the builder versions.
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
 * <p>
 * Java class for ServerCatalogue complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerCatalogue", propOrder = {
        "serverInfoList"
})
public class ServerCatalogue
        implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Marked required for the XML mapping, but it starts null and can be set to null, and every
    // method below passes it on without a null check.
    @XmlElement(required = true)
    protected ServerInfoList serverInfoList;

    /**
     * Gets the value of the serverInfoList property.
     *
     *
     * @return possible object is
     *         {@link ServerInfoList }
     *
     */
    public ServerInfoList getServerInfoList() {
        // Returns the stored reference, so edits made through it change this catalogue.
        return serverInfoList;
    }

    /**
     * Sets the value of the serverInfoList property.
     *
     *
     * @param value allowed object is
     *              {@link ServerInfoList }
     *
     */
    public void setServerInfoList(ServerInfoList value) {
        this.serverInfoList = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     *
     */
    @Override
    public void toString(ToStringBuilder builder) {
        {
            ServerInfoList theServerInfoList;
            theServerInfoList = this.getServerInfoList();
            builder.append("serverInfoList", theServerInfoList);
        }
    }

    /**
     * Generates a String representation of the contents of this type.
     *
     */
    @Override
    public String toString() {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    @Override
    public void equals(Object other, EqualsBuilder builder) {
        // Null or non-catalogue input marks the builder unequal, while the same reference returns
        // without touching it.
        if (!(other instanceof ServerCatalogue)) {
            builder.appendSuper(false);
            return;
        }
        if (this == other) {
            return;
        }
        final ServerCatalogue that = ((ServerCatalogue) other);
        {
            ServerInfoList lhsServerInfoList;
            lhsServerInfoList = this.getServerInfoList();
            ServerInfoList rhsServerInfoList;
            rhsServerInfoList = that.getServerInfoList();
            // Equality rests entirely on the list's own equals, and two catalogues whose lists are
            // both null compare as equal.
            builder.append(lhsServerInfoList, rhsServerInfoList);
        }
    }

    /**
     * Generates equals method for this type.
     *
     */
    @Override
    public boolean equals(Object object) {
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        if (!(object instanceof ServerCatalogue)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        this.equals(object, builder);
        return builder.isEquals();
    }

    @Override
    public void hashCode(HashCodeBuilder builder) {
        {
            ServerInfoList theServerInfoList;
            theServerInfoList = this.getServerInfoList();
            // Hashes only the list, matching what equals compares.
            builder.append(theServerInfoList);
        }
    }

    /**
     * Generates a hash code for the contents of this type using a {@link org.apache.commons.lang.builder.HashCodeBuilder}.
     *
     */
    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        this.hashCode(builder);
        return builder.toHashCode();
    }

    @Override
    public Object copyTo(Object target, CopyBuilder builder) {
        final ServerCatalogue copy;
        // Creates a catalogue when target is null; otherwise it overwrites the given one, and a
        // target of another type fails the cast.
        if (target == null) {
            copy = new ServerCatalogue();
        } else {
            copy = ((ServerCatalogue) target);
        }
        {
            ServerInfoList sourceServerInfoList;
            sourceServerInfoList = this.getServerInfoList();
            // The list is handed to builder.copy and cast back to ServerInfoList before being set
            // on the target.
            ServerInfoList copyServerInfoList = ((ServerInfoList) builder.copy(sourceServerInfoList));
            copy.setServerInfoList(copyServerInfoList);
        }
        return copy;
    }

    /**
     * Generates a copy of this type.
     *
     */
    @Override
    public Object copyTo(Object target) {
        final CopyBuilder builder = new JAXBCopyBuilder();
        return this.copyTo(target, builder);
    }

}
