/*
 * Holds a list of MediaInfo entries for XML binding. The list is created lazily by its getter, so
 * callers always get a live, non-null list to edit in place. Every method reaches the list through
 * that getter, and equality, hashing, printing and copying go through the JAXB builders.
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
 * Java classe per RollInfoList complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RollInfoList", propOrder = {
        "rollInfo"
})
public class RollInfoList implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Null until getRollInfo first runs; JAXB fills this field directly when unmarshalling.
    protected List<MediaInfo> rollInfo;

    /**
     * Gets the value of the rollInfo property.
     * 
     * <p>
     * Per il setter si può usare il metodo <code>add</code> per la proprietà.
     * 
     * <p>
     * Per esempio, per aggiungere un nuovo item, fare:
     * <pre>
     *    getRollInfo().add(newItem);
     * </pre>
     * 
     * 
     * <p>
     * Gli oggetti di seguito sono permessi tra il tipo di accesso
     * {@link MediaInfo }
     * 
     * 
     */
    public List<MediaInfo> getRollInfo() {
        // Lazy creation makes a never-touched list and an empty one indistinguishable to equals
        // and hashCode. Comparing two instances also allocates the list on the other instance.
        if (rollInfo == null) {
            rollInfo = new ArrayList<MediaInfo>();
        }
        return this.rollInfo;
    }

    public void toString(ToStringBuilder builder) {
        {
            {
                builder.append("rollInfo", getRollInfo());
            }
        }
    }

    public String toString() {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }

    public void equals(Object object, EqualsBuilder builder) {
        if (!(object instanceof RollInfoList)) {
            builder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final RollInfoList that = ((RollInfoList) object);
        {
            {
                builder.append(getRollInfo(), that.getRollInfo());
            }
        }
    }

    public boolean equals(Object object) {
        if (!(object instanceof RollInfoList)) {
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
                builder.append(getRollInfo());
            }
        }
    }

    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    public Object copyTo(Object target, CopyBuilder builder) {
        final RollInfoList copy = ((target == null)?new RollInfoList():((RollInfoList) target));
        {
            List<MediaInfo> sourceRollInfo;
            sourceRollInfo = this.getRollInfo();
            List<MediaInfo> copyRollInfo = ((List<MediaInfo> ) builder.copy(sourceRollInfo));
            // Nulling the field forces the getter to allocate a new ArrayList, so the target ends
            // up holding only the copied entries. Copying two rolls into a target that already
            // holds one leaves two entries, not three, in an ArrayList owned by the target.
            copy.rollInfo = null;
            List<MediaInfo> uniqueRollInfol = copy.getRollInfo();
            uniqueRollInfol.addAll(copyRollInfo);
        }
        return copy;
    }

    // Convenience form that supplies a fresh JAXBCopyBuilder; a null target yields a new
    // RollInfoList.
    public Object copyTo(Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
