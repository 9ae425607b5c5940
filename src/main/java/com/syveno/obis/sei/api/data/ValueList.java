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
 * java class for ValueList complex type.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ValueList", propOrder = {
    "value"
})
public class ValueList implements CopyTo, Copyable, Equals, HashCode, ToString {

    // null until getValue is first called; JAXB fills this field directly under field access.
    protected List<String> value;

    /**
     * gets the value of the value property.
     * <p>
     * this accessor method returns a reference to the live list, not a snapshot.
     * therefore any modification you make to the returned list will be present inside the jaxb object. this is why
     * there is not a <CODE>set</CODE> method for the value property.
     * <p>
     * for example, to add a new item, do as follows:
     *
     * <pre>
     *getValue().add(newItem);
     * </pre>.
     *
     * <p>
     * objects of the following type(s) are allowed in the list<br>
     * {@link String }.
     *
     * @return list
     */
    public List<String> getValue() {
        // created on demand so callers can add to it without a null check; any method that reads
        // through the getter may allocate it.
        if (value == null) {
            value = new ArrayList<String>();
        }
        return this.value;
    }

    @Override
    public void toString(final ToStringBuilder strategy) {
        // an unset list prints as an empty list, because the getter never returns null.
        strategy.append("value", getValue());
    }

    @Override
    public String toString() {
        final ToStringBuilder toStringBuilder = new JAXBToStringBuilder(this);
        toString(toStringBuilder);
        return toStringBuilder.toString();
    }

    @Override
    public void equals(final Object object, final EqualsBuilder equalsBuilder) {
        if (!(object instanceof ValueList)) {
            equalsBuilder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final ValueList that = (ValueList) object;
        // both sides use the getter, so an unset list equals an empty one; element order matters
        // because list equality is compared by position.
        equalsBuilder.append(getValue(), that.getValue());
    }

    @Override
    public boolean equals(final Object object) {
        if (!(object instanceof ValueList)) {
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
        // goes through the getter like equals does, so lists that compare equal also hash alike.
        hashCodeBuilder.append(getValue());
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new JAXBHashCodeBuilder();
        hashCode(hashCodeBuilder);
        return hashCodeBuilder.toHashCode();
    }

    @Override
    public Object copyTo(final Object target, final CopyBuilder copyBuilder) {
        final ValueList copy;
        if (target == null) {
            // a null target gets a fresh instance; any other target must be a ValueList or the
            // cast throws ClassCastException.
            copy = new ValueList();
        } else {
            copy = ((ValueList) target);
        }

        // copying from an unset list yields an empty list, not null, because the getter allocates
        // one.
        final List<String> sourceValue = getValue();
        @SuppressWarnings("unchecked")
        final List<String> copyValue = ((List<String>) copyBuilder.copy(sourceValue));
        // clearing the field makes the getter allocate a fresh list, so the target's previous
        // values are discarded and its list is not the builder's instance.
        copy.value = null;
        copy.getValue().addAll(copyValue);

        return copy;
    }

    @Override
    public Object copyTo(final Object target) {
        final CopyBuilder copyBuilder = new JAXBCopyBuilder();
        return copyTo(target, copyBuilder);
    }

}
