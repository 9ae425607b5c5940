/*
 * marks stamp entries as ResourceInfo values that add no fields of their own. each method runs its
 * own type checks and then defers to the ResourceInfo version, so equality, hash, string output
 * and copying all depend on inherited state alone. the builder-taking overloads carry this
 * chaining, and the public methods only create the builder.
 */
package com.syveno.obis.sei.api.data;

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
 * java class for StampInfo complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StampInfo")
public class StampInfo extends ResourceInfo implements CopyTo, Copyable, Equals, HashCode, ToString {

    @Override
    public void toString(final ToStringBuilder strategy) {
        super.toString(strategy);
    }

    @Override
    public String toString() {
        // the builder is given this instance, so its output belongs to StampInfo while the fields
        // come from the superclass.
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    @Override
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        // an object that is a ResourceInfo but not a StampInfo fails here, even if every inherited
        // field matches.
        if (!(object instanceof StampInfo)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        // the whole field comparison happens in the superclass, since this type declares no
        // fields.
        super.equals(object, equalsBuilder);
        final StampInfo that = (StampInfo) object;
    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof StampInfo)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder equalsBuilder = new JAXBEqualsBuilder();
        equals(object, equalsBuilder);
        return equalsBuilder.isEquals();
    }

    @Override
    public void hashCode(final HashCodeBuilder hashCodeBuilder) {
        // the hash comes only from inherited fields, which keeps it consistent with equals.
        super.hashCode(hashCodeBuilder);
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public Object copyTo(final Object target, final CopyBuilder copyBuilder) {
        final StampInfo copy;
        // with a null target a StampInfo is created here, so the result keeps the subclass type.
        if (target == null) {
            copy = new StampInfo();
        } else {
            copy = ((StampInfo) target);
        }
        // passing the prepared copy rather than null makes the superclass fill this instance's
        // inherited fields.
        super.copyTo(copy, copyBuilder);
        return copy;
    }

    @Override
    public Object copyTo(final Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
