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
 * &lt;complexType name="JobStateNoteList">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jobStateNote" type="JobStateNote" maxOccurs="unbounded" minOccurs="0"/>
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
@XmlType(name = "JobStateNoteList", propOrder = {
        "jobStateNote"
})
public class JobStateNoteList
        implements
        CopyTo,
        Copyable,
        Equals,
        HashCode,
        ToString
{

    // Null until getJobStateNote first runs. Every method below goes through that getter, so an
    // untouched list and an empty list are equal, hash alike and print alike.
    protected List<JobStateNote> jobStateNote;

    /**
     * Gets the value of the jobStateNote property.
     * 
     * <p>
     * This accessor method returns a reference to the live list,
     * not a snapshot. Therefore any modification you make to the
     * returned list will be present inside the JAXB object.
     * This is why there is not a <CODE>set</CODE> method for the jobStateNote property.
     * </p>
     * <p/>
     * <p>
     * For example, to add a new item, do as follows:
     * 
     * <pre>
     * getJobStateNote().add(newItem);
     * </pre>
     * <p/>
     * </p>
     * <p>
     * Objects of the following type(s) are allowed in the list
     * {@link JobStateNote }
     * 
     * 
     */
    public List<JobStateNote> getJobStateNote() {
        // Even toString, equals and hashCode allocate the list on first use, so merely reading an
        // instance changes its field.
        if (jobStateNote == null) {
            jobStateNote = new ArrayList<JobStateNote>();
        }
        // The returned list is live: adding to it changes this object, which is why no setter
        // exists.
        return this.jobStateNote;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    @Override
    public void toString(ToStringBuilder strategy) {
        strategy.append("jobStateNote", getJobStateNote());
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
        // Null or a foreign type marks the builder unequal before either list is touched.
        if (!(object instanceof JobStateNoteList)) {
            builder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final JobStateNoteList that = ((JobStateNoteList) object);
        builder.append(getJobStateNote(), that.getJobStateNote());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof JobStateNoteList)) {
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
        builder.append(getJobStateNote());
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    /**
     * Copies all state of this object into the given target object. If the target is null, an instance of
     * JobStateNoteList is created. This is a shortcut to the <code>copyTo(Object,CopyBuilder)</code> method.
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
     * JobStateNoteList is created.
     * 
     *
     * @param target
     *            The target object. If null, an instance of this object will be returned.
     * @return The target object, or a new instance of the same class, if the target is null.
     */
    @Override
    public Object copyTo(Object target, CopyBuilder copyBuilder) {
        // target must be null or a JobStateNoteList; other types throw ClassCastException.
        final JobStateNoteList copy = ((target == null) ? new JobStateNoteList() : ((JobStateNoteList) target));
        // Must run before the field is cleared. When target is this object, reading the list
        // afterwards would return the new empty one, and the copy would come out empty.
        final List<JobStateNote> copyJobStateNote = ((List<JobStateNote>) copyBuilder.copy(getJobStateNote()));
        // The target's list is replaced by a fresh one holding the copied items.
        copy.jobStateNote = null;
        // The target's former list object is dropped, not emptied, so existing references to it
        // still see the old notes.
        List<JobStateNote> uniqueJobStateNotel = copy.getJobStateNote();
        uniqueJobStateNotel.addAll(copyJobStateNote);
        return copy;
    }
}
