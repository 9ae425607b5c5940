/*
 * Carries seven properties for a job as a JAXB-bound XML type: three strings (owner, name, notes)
 * and four nested list objects for documents, job settings, accounting settings and document
 * tickets. JAXB reads and writes the fields directly, in the propOrder sequence. Alongside plain
 * getters and setters, it implements toString, equals, hashCode and copying through builder
 * strategies. Each no-argument form creates a JAXB builder and passes it to the strategy form,
 * which visits the seven properties in one fixed order. A copy overwrites all seven properties of
 * its target with values produced by the strategy.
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
 * Java class for JobTicket complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "JobTicket", propOrder = {
    "ownerName",
    "jobName",
    "jobNotes",
    "documentList",
    "jobSettingList",
    "accountingSettingList",
    "documentTicketList"
})
public class JobTicket
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // The required flag only marks the element as mandatory in the XML schema mapping; the setters
    // accept null. With field access, JAXB fills this field directly when unmarshalling, so any
    // logic added to the setter would be skipped then.
    @XmlElement(required = true)
    protected String              ownerName;
    @XmlElement(required = true)
    protected String              jobName;
    @XmlElement(required = true)
    protected String              jobNotes;
    // The list-valued properties are wrapper objects, not java.util.List instances. The getters
    // hand out the stored reference, so a caller that changes the returned object changes this
    // ticket.
    @XmlElement(required = true)
    protected DocumentDescriptionList documentList;
    @XmlElement(required = true)
    protected PrintSettingList    jobSettingList;
    @XmlElement(required = true)
    protected PrintSettingList    accountingSettingList;
    @XmlElement(required = true)
    protected DocumentTicketList  documentTicketList;

    /**
     * Gets the value of the ownerName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getOwnerName() {
        // Returns the field as stored, which is null if it was never set or the element was absent
        // when unmarshalling.
        return ownerName;
    }

    /**
     * Sets the value of the ownerName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setOwnerName(String value) {
        ownerName = value;
    }

    /**
     * Gets the value of the jobName property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getJobName() {
        return jobName;
    }

    /**
     * Sets the value of the jobName property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setJobName(String value) {
        jobName = value;
    }

    /**
     * Gets the value of the jobNotes property.
     * 
     * @return possible object is {@link String }
     * 
     */
    public String getJobNotes() {
        return jobNotes;
    }

    /**
     * Sets the value of the jobNotes property.
     * 
     * @param value
     *            allowed object is {@link String }
     * 
     */
    public void setJobNotes(String value) {
        jobNotes = value;
    }

    /**
     * Gets the value of the documentList property.
     * 
     * @return possible object is {@link DocumentDescriptionList }
     * 
     */
    public DocumentDescriptionList getDocumentList() {
        return documentList;
    }

    /**
     * Sets the value of the documentList property.
     * 
     * @param value
     *            allowed object is {@link DocumentDescriptionList }
     * 
     */
    public void setDocumentList(DocumentDescriptionList value) {
        documentList = value;
    }

    /**
     * Gets the value of the jobSettingList property.
     * 
     * @return possible object is {@link PrintSettingList }
     * 
     */
    public PrintSettingList getJobSettingList() {
        return jobSettingList;
    }

    /**
     * Sets the value of the jobSettingList property.
     * 
     * @param value
     *            allowed object is {@link PrintSettingList }
     * 
     */
    public void setJobSettingList(PrintSettingList value) {
        jobSettingList = value;
    }

    /**
     * Gets the value of the accountingSettingList property.
     * 
     * @return possible object is {@link PrintSettingList }
     * 
     */
    public PrintSettingList getAccountingSettingList() {
        return accountingSettingList;
    }

    /**
     * Sets the value of the accountingSettingList property.
     * 
     * @param value
     *            allowed object is {@link PrintSettingList }
     * 
     */
    public void setAccountingSettingList(PrintSettingList value) {
        accountingSettingList = value;
    }

    /**
     * Gets the value of the documentTicketList property.
     * 
     * @return possible object is {@link DocumentTicketList }
     * 
     */
    public DocumentTicketList getDocumentTicketList() {
        return documentTicketList;
    }

    /**
     * Sets the value of the documentTicketList property.
     * 
     * @param value
     *            allowed object is {@link DocumentTicketList }
     * 
     */
    public void setDocumentTicketList(DocumentTicketList value) {
        documentTicketList = value;
    }

    // Appends each property under its field name in propOrder order. A new property must be added
    // here and, at the same position, in equals, hashCode and copyTo, so that all four stay
    // consistent.
    public void toString(ToStringBuilder strategy) {
        {
            String theOwnerName;
            theOwnerName = this.getOwnerName();
            strategy.append("ownerName", theOwnerName);
        }
        {
            String theJobName;
            theJobName = this.getJobName();
            strategy.append("jobName", theJobName);
        }
        {
            String theJobNotes;
            theJobNotes = this.getJobNotes();
            strategy.append("jobNotes", theJobNotes);
        }
        {
            DocumentDescriptionList theDocumentList;
            theDocumentList = this.getDocumentList();
            strategy.append("documentList", theDocumentList);
        }
        {
            PrintSettingList theJobSettingList;
            theJobSettingList = this.getJobSettingList();
            strategy.append("jobSettingList", theJobSettingList);
        }
        {
            PrintSettingList theAccountingSettingList;
            theAccountingSettingList = this.getAccountingSettingList();
            strategy.append("accountingSettingList", theAccountingSettingList);
        }
        {
            DocumentTicketList theDocumentTicketList;
            theDocumentTicketList = this.getDocumentTicketList();
            strategy.append("documentTicketList", theDocumentTicketList);
        }
    }

    public String toString() {
        // A fresh builder is made on each call, so repeated calls do not accumulate output from
        // earlier calls.
        ToStringBuilder strategy = new JAXBToStringBuilder(this);
        toString(strategy);
        return strategy.toString();
    }

    // Records the outcome in the shared builder instead of returning a boolean, so an enclosing
    // object can fold this comparison into its own. Because of the instanceof test, null and
    // foreign types are rejected, while subclass instances pass.
    public void equals(Object object, EqualsBuilder strategy) {
        if (!(object instanceof JobTicket)) {
            // appendSuper(false) makes the builder's overall result false. The method returns at
            // once because there are no fields to compare against a non-JobTicket.
            strategy.appendSuper(false);
            return;
        }
        // The same instance adds nothing, which leaves the builder's current result as it was.
        if (this == object) {
            return;
        }
        final JobTicket that = ((JobTicket) object);
        {
            String lhsOwnerName;
            lhsOwnerName = this.getOwnerName();
            String rhsOwnerName;
            rhsOwnerName = that.getOwnerName();
            // Each pair of values is appended in turn; once one pair differs, the builder's result
            // stays false. For example, an equal ownerName but a different jobName gives false
            // after the second block, and the later blocks cannot change that.
            strategy.append(lhsOwnerName, rhsOwnerName);
        }
        {
            String lhsJobName;
            lhsJobName = this.getJobName();
            String rhsJobName;
            rhsJobName = that.getJobName();
            strategy.append(lhsJobName, rhsJobName);
        }
        {
            String lhsJobNotes;
            lhsJobNotes = this.getJobNotes();
            String rhsJobNotes;
            rhsJobNotes = that.getJobNotes();
            strategy.append(lhsJobNotes, rhsJobNotes);
        }
        {
            DocumentDescriptionList lhsDocumentList;
            lhsDocumentList = this.getDocumentList();
            DocumentDescriptionList rhsDocumentList;
            rhsDocumentList = that.getDocumentList();
            strategy.append(lhsDocumentList, rhsDocumentList);
        }
        {
            PrintSettingList lhsJobSettingList;
            lhsJobSettingList = this.getJobSettingList();
            PrintSettingList rhsJobSettingList;
            rhsJobSettingList = that.getJobSettingList();
            strategy.append(lhsJobSettingList, rhsJobSettingList);
        }
        {
            PrintSettingList lhsAccountingSettingList;
            lhsAccountingSettingList = this.getAccountingSettingList();
            PrintSettingList rhsAccountingSettingList;
            rhsAccountingSettingList = that.getAccountingSettingList();
            strategy.append(lhsAccountingSettingList, rhsAccountingSettingList);
        }
        {
            DocumentTicketList lhsDocumentTicketList;
            lhsDocumentTicketList = this.getDocumentTicketList();
            DocumentTicketList rhsDocumentTicketList;
            rhsDocumentTicketList = that.getDocumentTicketList();
            strategy.append(lhsDocumentTicketList, rhsDocumentTicketList);
        }
    }

    // Repeats the type and identity checks so that those cases return without creating a builder.
    // Otherwise the result is the builder's verdict after all seven comparisons.
    public boolean equals(Object object) {
        if (!(object instanceof JobTicket)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder strategy = new JAXBEqualsBuilder();
        equals(object, strategy);
        return strategy.isEquals();
    }

    // Feeds the same seven properties that equals compares, so equal tickets produce equal hashes.
    // The builder combines values in sequence, so moving a block changes the resulting number.
    public void hashCode(HashCodeBuilder strategy) {
        {
            String theOwnerName;
            theOwnerName = this.getOwnerName();
            strategy.append(theOwnerName);
        }
        {
            String theJobName;
            theJobName = this.getJobName();
            strategy.append(theJobName);
        }
        {
            String theJobNotes;
            theJobNotes = this.getJobNotes();
            strategy.append(theJobNotes);
        }
        {
            DocumentDescriptionList theDocumentList;
            theDocumentList = this.getDocumentList();
            strategy.append(theDocumentList);
        }
        {
            PrintSettingList theJobSettingList;
            theJobSettingList = this.getJobSettingList();
            strategy.append(theJobSettingList);
        }
        {
            PrintSettingList theAccountingSettingList;
            theAccountingSettingList = this.getAccountingSettingList();
            strategy.append(theAccountingSettingList);
        }
        {
            DocumentTicketList theDocumentTicketList;
            theDocumentTicketList = this.getDocumentTicketList();
            strategy.append(theDocumentTicketList);
        }
    }

    public int hashCode() {
        // A new builder per call starts from the same initial state, so the hash stays the same as
        // long as the fields do not change.
        final HashCodeBuilder strategy = new JAXBHashCodeBuilder();
        hashCode(strategy);
        return strategy.toHashCode();
    }

    // A null target yields a new JobTicket. Any other target must be a JobTicket or a subclass, or
    // the cast below throws ClassCastException. All seven properties of the target are
    // overwritten, so none of its earlier values in these fields survive.
    public Object copyTo(Object target, CopyBuilder strategy) {
        final Object draftCopy = ((target == null)?new JobTicket():target);
        final JobTicket copy = ((JobTicket) draftCopy);
        {
            String sourceOwnerName;
            sourceOwnerName = this.getOwnerName();
            // The strategy decides how deeply each value is duplicated; the cast assumes it
            // returns an object of the source's type.
            String copyOwnerName = ((String) strategy.copy(sourceOwnerName));
            copy.setOwnerName(copyOwnerName);
        }
        {
            String sourceJobName;
            sourceJobName = this.getJobName();
            String copyJobName = ((String) strategy.copy(sourceJobName));
            copy.setJobName(copyJobName);
        }
        {
            String sourceJobNotes;
            sourceJobNotes = this.getJobNotes();
            String copyJobNotes = ((String) strategy.copy(sourceJobNotes));
            copy.setJobNotes(copyJobNotes);
        }
        {
            DocumentDescriptionList sourceDocumentList;
            sourceDocumentList = this.getDocumentList();
            DocumentDescriptionList copyDocumentList = ((DocumentDescriptionList) strategy.copy(sourceDocumentList));
            copy.setDocumentList(copyDocumentList);
        }
        {
            PrintSettingList sourceJobSettingList;
            sourceJobSettingList = this.getJobSettingList();
            PrintSettingList copyJobSettingList = ((PrintSettingList) strategy.copy(sourceJobSettingList));
            copy.setJobSettingList(copyJobSettingList);
        }
        {
            PrintSettingList sourceAccountingSettingList;
            sourceAccountingSettingList = this.getAccountingSettingList();
            PrintSettingList copyAccountingSettingList = ((PrintSettingList) strategy.copy(sourceAccountingSettingList));
            copy.setAccountingSettingList(copyAccountingSettingList);
        }
        {
            DocumentTicketList sourceDocumentTicketList;
            sourceDocumentTicketList = this.getDocumentTicketList();
            DocumentTicketList copyDocumentTicketList = ((DocumentTicketList) strategy.copy(sourceDocumentTicketList));
            copy.setDocumentTicketList(copyDocumentTicketList);
        }
        // draftCopy and copy are the same object, so the caller gets back either the target it
        // passed or the newly created ticket.
        return draftCopy;
    }

    // Uses a fresh JAXBCopyBuilder per call, so no copy state is carried between calls.
    public Object copyTo(Object target) {
        final CopyBuilder strategy = new JAXBCopyBuilder();
        return copyTo(target, strategy);
    }

}
