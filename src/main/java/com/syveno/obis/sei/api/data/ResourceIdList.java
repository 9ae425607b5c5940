/*
 * Wraps a list of resource id strings for XML binding. The list is created lazily by its getter,
 * and every method reaches it through that getter, so callers always receive a live, non-null list
 * and edit it in place; there is no setter. Equality, hashing, printing and copying go through the
 * JAXB builders.
 */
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
 * Java classe per ResourceIdList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceIdList", propOrder = {
        "resourceId"
})
public class ResourceIdList implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Stays null until getResourceId is first called; JAXB binds this field directly, so
    // unmarshalling can fill it without going through the getter.
    protected List<String> resourceId;

    /**
     * Gets the value of the resourceId property.
     * 
     * <p>
     * Per il setter si può usare il metodo <code>add</code> per la proprietà.
     * 
     * <p>
     * Per esempio, per aggiungere un nuovo item, fare:
     * <pre>
     *    getResourceId().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Gli oggetti di seguito sono permessi tra il tipo di accesso
     * {@link String }
     * 
     * 
     */
    public List<String> getResourceId() {
        // Creating the list on first access makes a null field and an empty list behave the same.
        // equals, hashCode and toString all call the getter, and equals also calls it on the other
        // object, which allocates that object's list as a side effect.
        if (resourceId == null) {
            resourceId = new ArrayList<String>();
        }
        return this.resourceId;
    }

    public void toString(ToStringBuilder builder) {
        {
            {
                builder.append("resourceId", getResourceId());
            }
        }
    }

    public String toString() {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }

    public void equals(Object object, EqualsBuilder builder) {
        if (!(object instanceof ResourceIdList)) {
            builder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final ResourceIdList that = ((ResourceIdList) object);
        {
            {
                builder.append(getResourceId(), that.getResourceId());
            }
        }
    }

    public boolean equals(Object object) {
        if (!(object instanceof ResourceIdList)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    public void hashCode(HashCodeBuilder builder) {
        {
            {
                builder.append(getResourceId());
            }
        }
    }

    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    public Object copyTo(Object target, CopyBuilder builder) {
        final ResourceIdList copy = ((target == null)?new ResourceIdList():((ResourceIdList) target));
        {
            List<String> sourceResourceId;
            sourceResourceId = this.getResourceId();
            List<String> copyResourceId = ((List<String> ) builder.copy(sourceResourceId));
            // Clearing the field first makes the getter allocate a new ArrayList, so the target's
            // previous ids are discarded rather than appended to. For example, copying ["b","c"]
            // into a target holding ["a"] leaves ["b","c"], not ["a","b","c"]. The target also
            // ends up with its own ArrayList rather than the list returned by the builder.
            copy.resourceId = null;
            List<String> uniqueResourceIdl = copy.getResourceId();
            uniqueResourceIdl.addAll(copyResourceId);
        }
        return copy;
    }

    // Convenience form that supplies a fresh JAXBCopyBuilder; a null target yields a new
    // ResourceIdList.
    public Object copyTo(Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
