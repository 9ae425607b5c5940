/*
 * Extends ResourceInfo with a server's firmware and model strings as a JAXB-bound value, and XML
 * binding reads and writes those two fields directly in propOrder sequence. Each builder-based
 * method (toString, equals, hashCode and copyTo) calls the ResourceInfo version first and then
 * handles firmware and model in that order. Inherited fields therefore take part in printing,
 * equality, hashing and copying. The overloads without a builder create a JAXB builder and
 * delegate to those versions.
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
 * Java class for ServerInfo complex type.
 *
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ServerInfo", propOrder = {
        "serverFirmware",
        "serverModel"
})
public class ServerInfo
        extends ResourceInfo
        implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Both strings are marked required for the XML mapping, yet they start null and the setters
    // accept null.
    @XmlElement(required = true)
    protected String serverFirmware;
    @XmlElement(required = true)
    protected String serverModel;

    /**
     * Gets the value of the serverFirmware property.
     *
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getServerFirmware() {
        return serverFirmware;
    }

    /**
     * Sets the value of the serverFirmware property.
     *
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setServerFirmware(String value) {
        this.serverFirmware = value;
    }

    /**
     * Gets the value of the serverModel property.
     *
     *
     * @return possible object is
     *         {@link String }
     *
     */
    public String getServerModel() {
        return serverModel;
    }

    /**
     * Sets the value of the serverModel property.
     *
     *
     * @param value allowed object is
     *              {@link String }
     *
     */
    public void setServerModel(String value) {
        this.serverModel = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     *
     */
    @Override
    public void toString(ToStringBuilder builder) {
        // Superclass fields print first, then firmware and model.
        super.toString(builder);
        {
            String theServerFirmware;
            theServerFirmware = this.getServerFirmware();
            builder.append("serverFirmware", theServerFirmware);
        }
        {
            String theServerModel;
            theServerModel = this.getServerModel();
            builder.append("serverModel", theServerModel);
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
        // A null or non-ServerInfo argument marks the builder unequal, so a RollSizeInfo, which
        // also extends ResourceInfo, is never equal to a ServerInfo.
        if (!(other instanceof ServerInfo)) {
            builder.appendSuper(false);
            return;
        }
        if (this == other) {
            return;
        }
        // Inherited fields are compared before firmware and model, and an unequal result from the
        // superclass is not reversed by later appends.
        super.equals(other, builder);
        final ServerInfo that = ((ServerInfo) other);
        {
            String lhsServerFirmware;
            lhsServerFirmware = this.getServerFirmware();
            String rhsServerFirmware;
            rhsServerFirmware = that.getServerFirmware();
            // Compared with String equals, so the text must match exactly, case included; two
            // nulls count as equal.
            builder.append(lhsServerFirmware, rhsServerFirmware);
        }
        {
            String lhsServerModel;
            lhsServerModel = this.getServerModel();
            String rhsServerModel;
            rhsServerModel = that.getServerModel();
            builder.append(lhsServerModel, rhsServerModel);
        }
    }

    /**
     * Generates equals method for this type.
     *
     */
    @Override
    public boolean equals(Object object) {
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        // Returns false for null and other types before any builder work.
        if (!(object instanceof ServerInfo)) {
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
        // Starts from the superclass contribution and then appends firmware and model, matching
        // the order equals uses.
        super.hashCode(builder);
        {
            String theServerFirmware;
            theServerFirmware = this.getServerFirmware();
            builder.append(theServerFirmware);
        }
        {
            String theServerModel;
            theServerModel = this.getServerModel();
            builder.append(theServerModel);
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
        final ServerInfo copy;
        // A null target creates a new ServerInfo; otherwise the given object is overwritten and
        // returned, and a target of another type throws ClassCastException.
        if (target == null) {
            copy = new ServerInfo();
        } else {
            copy = ((ServerInfo) target);
        }
        // Copies inherited fields into the same target first, so one call fills the whole object.
        super.copyTo(copy, builder);
        {
            String sourceServerFirmware;
            sourceServerFirmware = this.getServerFirmware();
            // Each string passes through builder.copy and is stored with the setter.
            String copyServerFirmware = ((String) builder.copy(sourceServerFirmware));
            copy.setServerFirmware(copyServerFirmware);
        }
        {
            String sourceServerModel;
            sourceServerModel = this.getServerModel();
            String copyServerModel = ((String) builder.copy(sourceServerModel));
            copy.setServerModel(copyServerModel);
        }
        return copy;
    }

    /**
     * Generates a copy of this type.
     *
     */
    @Override
    public Object copyTo(Object target) {
        // Creates a JAXBCopyBuilder for this call and delegates to the builder overload.
        final CopyBuilder builder = new JAXBCopyBuilder();
        return this.copyTo(target, builder);
    }

}
