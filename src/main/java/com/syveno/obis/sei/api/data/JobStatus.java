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
 * <p
 * class="Java">
 * <p/>
 * <pre>
 * &lt;complexType name="JobStatus">
 *   &lt;complexContent>
 *     &lt;restriction base="{http://www.w3.org/2001/XMLSchema}anyType">
 *       &lt;sequence>
 *         &lt;element name="jobId" type="{http://www.w3.org/2001/XMLSchema}string"/>
 *         &lt;element name="jobState" type="JobState"/>
 *         &lt;element name="jobStateReason" type="JobStateReason"/>
 *         &lt;element name="jobStateNoteList" type="JobStateNoteList"/>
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
@XmlType(name = "JobStatus", propOrder = {
        "jobId",
        "jobState",
        "jobStateReason",
        "jobStateNoteList"
})
public class JobStatus
        implements
        CopyTo,
        Copyable,
        Equals,
        HashCode,
        ToString
{

    // All four elements are required in the schema, but the setters accept null and nothing here
    // enforces them, so code reading a JobStatus must still allow for nulls.
    @XmlElement(required = true)
    protected String jobId;
    @XmlElement(required = true)
    protected JobState jobState;
    @XmlElement(required = true)
    protected JobStateReason jobStateReason;
    // Held by reference: the setter stores the given list object itself, so later changes the
    // caller makes through it show up here.
    @XmlElement(required = true)
    protected JobStateNoteList jobStateNoteList;

    /**
     * Gets the value of the jobId property.
     * 
     * @return
     *         possible object is
     *         {@link String }
     * 
     */
    public String getJobId() {
        return jobId;
    }

    /**
     * Sets the value of the jobId property.
     * 
     * @param value
     *            allowed object is
     *            {@link String }
     * 
     */
    public void setJobId(String value) {
        this.jobId = value;
    }

    /**
     * Gets the value of the jobState property.
     * 
     * @return
     *         possible object is
     *         {@link JobState }
     * 
     */
    public JobState getJobState() {
        return jobState;
    }

    /**
     * Sets the value of the jobState property.
     * 
     * @param value
     *            allowed object is
     *            {@link JobState }
     * 
     */
    public void setJobState(JobState value) {
        this.jobState = value;
    }

    /**
     * Gets the value of the jobStateReason property.
     * 
     * @return
     *         possible object is
     *         {@link JobStateReason }
     * 
     */
    public JobStateReason getJobStateReason() {
        return jobStateReason;
    }

    /**
     * Sets the value of the jobStateReason property.
     * 
     * @param value
     *            allowed object is
     *            {@link JobStateReason }
     * 
     */
    public void setJobStateReason(JobStateReason value) {
        this.jobStateReason = value;
    }

    /**
     * Gets the value of the jobStateNoteList property.
     * 
     * @return
     *         possible object is
     *         {@link JobStateNoteList }
     * 
     */
    public JobStateNoteList getJobStateNoteList() {
        // Returns the held object, not a copy. It may be null, unlike the lazily created list
        // inside JobStateNoteList.
        return jobStateNoteList;
    }

    /**
     * Sets the value of the jobStateNoteList property.
     * 
     * @param value
     *            allowed object is
     *            {@link JobStateNoteList }
     * 
     */
    public void setJobStateNoteList(JobStateNoteList value) {
        this.jobStateNoteList = value;
    }

    /**
     * Generates a String representation of the contents of this type.
     * 
     */
    @Override
    public void toString(ToStringBuilder strategy) {
        // A new field must be added here and in equals, hashCode and copyTo alike.
        strategy.append("jobId", getJobId());
        strategy.append("jobState", getJobState());
        strategy.append("jobStateReason", getJobStateReason());
        strategy.append("jobStateNoteList", getJobStateNoteList());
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
        // Null or a foreign type marks the builder unequal. Null fails instanceof, so there is no
        // NullPointerException.
        if (!(object instanceof JobStatus)) {
            builder.appendSuper(false);
            return;
        }
        // Same instance: nothing is appended, and the builder result stays as it was.
        if (this == object) {
            return;
        }
        final JobStatus that = ((JobStatus) object);
        // Fields are compared in propOrder through the builder, so a null value and a non-null
        // value compare unequal.
        builder.append(getJobId(), that.getJobId());
        builder.append(getJobState(), that.getJobState());
        builder.append(getJobStateReason(), that.getJobStateReason());
        builder.append(getJobStateNoteList(), that.getJobStateNoteList());
    }

    @Override
    public boolean equals(Object object) {
        if (!(object instanceof JobStatus)) {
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
        // Uses the same four fields as equals. Changing any of them alters the hash, so a
        // JobStatus must not be mutated while it is stored in a hash-based collection.
        builder.append(getJobId());
        builder.append(getJobState());
        builder.append(getJobStateReason());
        builder.append(getJobStateNoteList());
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    /**
     * Copies all state of this object into the given target object. If the target is null, an instance of JobStatus is
     * created. This is a shortcut to the <code>copyTo(Object,CopyBuilder)</code> method.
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
     * Copies all state of this object into the given target object. If the target is null, an instance of JobStatus is
     * created.
     * 
     *
     * @param target
     *            The target object. If null, an instance of this object will be returned.
     * @return The target object, or a new instance of the same class, if the target is null.
     */
    @Override
    public Object copyTo(Object target, CopyBuilder copyBuilder) {
        // target must be null or a JobStatus; other types throw ClassCastException. A supplied
        // target has all four fields overwritten and is returned.
        final JobStatus copy = ((target == null) ? new JobStatus() : ((JobStatus) target));
        copy.setJobId(((String) copyBuilder.copy(getJobId())));
        copy.setJobState(((JobState) copyBuilder.copy(getJobState())));
        copy.setJobStateReason(((JobStateReason) copyBuilder.copy(getJobStateReason())));
        // What the copied note list shares with the source is decided by copyBuilder; the setter
        // stores whatever object it returns.
        copy.setJobStateNoteList(((JobStateNoteList) copyBuilder.copy(getJobStateNoteList())));
        return copy;
    }
}
