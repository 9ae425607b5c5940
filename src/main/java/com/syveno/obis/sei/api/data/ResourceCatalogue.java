/*
 * Groups nine catalogue objects (servers, queues, printers, emulations, inks, media, stamps, pens
 * and colors) into one XML-bound aggregate. JAXB binds the nine fields directly and writes them in
 * propOrder sequence. The toString, equals, hashCode and copyTo methods visit the same nine
 * properties in that same order, each through a builder. The no-argument forms create a JAXB
 * builder and delegate to the builder forms. The catalogue objects are handled only through what
 * the builders do with them.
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
 * Java classe per ResourceCatalogue complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ResourceCatalogue", propOrder = {
        "serverCatalogue",
        "queueCatalogue",
        "printerCatalogue",
        "emulationCatalogue",
        "inkCatalogue",
        "mediaCatalogue",
        "stampCatalogue",
        "penCatalogue",
        "colorCatalogue"
})
public class ResourceCatalogue implements CopyTo, Copyable, Equals, HashCode, ToString {

    // Every catalogue element is flagged required in the mapping, but nothing here enforces it: a
    // new instance starts with all nine fields null, and each setter accepts null.
    @XmlElement(required = true)
    protected ServerCatalogue serverCatalogue;
    @XmlElement(required = true)
    protected QueueCatalogue queueCatalogue;
    @XmlElement(required = true)
    protected PrinterCatalogue printerCatalogue;
    @XmlElement(required = true)
    protected EmulationCatalogue emulationCatalogue;
    @XmlElement(required = true)
    protected InkCatalogue inkCatalogue;
    @XmlElement(required = true)
    protected MediaCatalogue mediaCatalogue;
    @XmlElement(required = true)
    protected StampCatalogue stampCatalogue;
    @XmlElement(required = true)
    protected PenCatalogue penCatalogue;
    // This is the last element in propOrder. A new catalogue field has to be added to propOrder
    // and to each of the four builder methods below, or XML order, printing, equality and hashing
    // drift apart.
    @XmlElement(required = true)
    protected ColorCatalogue colorCatalogue;

    /**
     * Recupera il valore della proprietà serverCatalogue.
     * 
     * @return
     *     possible object is
     *     {@link ServerCatalogue }
     *     
     */
    public ServerCatalogue getServerCatalogue() {
        // Returns the stored reference itself, so changes made through it are visible in this
        // aggregate.
        return serverCatalogue;
    }

    /**
     * Imposta il valore della proprietà serverCatalogue.
     * 
     * @param value
     *     allowed object is
     *     {@link ServerCatalogue }
     *     
     */
    public void setServerCatalogue(ServerCatalogue value) {
        // Stores the given reference as it is, so the caller's catalogue object is shared with
        // this aggregate.
        this.serverCatalogue = value;
    }

    /**
     * Recupera il valore della proprietà queueCatalogue.
     * 
     * @return
     *     possible object is
     *     {@link QueueCatalogue }
     *     
     */
    public QueueCatalogue getQueueCatalogue() {
        return queueCatalogue;
    }

    /**
     * Imposta il valore della proprietà queueCatalogue.
     * 
     * @param value
     *     allowed object is
     *     {@link QueueCatalogue }
     *     
     */
    public void setQueueCatalogue(QueueCatalogue value) {
        this.queueCatalogue = value;
    }

    /**
     * Recupera il valore della proprietà printerCatalogue.
     * 
     * @return
     *     possible object is
     *     {@link PrinterCatalogue }
     *     
     */
    public PrinterCatalogue getPrinterCatalogue() {
        return printerCatalogue;
    }

    /**
     * Imposta il valore della proprietà printerCatalogue.
     * 
     * @param value
     *     allowed object is
     *     {@link PrinterCatalogue }
     *     
     */
    public void setPrinterCatalogue(PrinterCatalogue value) {
        this.printerCatalogue = value;
    }

    /**
     * Recupera il valore della proprietà emulationCatalogue.
     * 
     * @return
     *     possible object is
     *     {@link EmulationCatalogue }
     *     
     */
    public EmulationCatalogue getEmulationCatalogue() {
        return emulationCatalogue;
    }

    /**
     * Imposta il valore della proprietà emulationCatalogue.
     * 
     * @param value
     *     allowed object is
     *     {@link EmulationCatalogue }
     *     
     */
    public void setEmulationCatalogue(EmulationCatalogue value) {
        this.emulationCatalogue = value;
    }

    /**
     * Recupera il valore della proprietà inkCatalogue.
     * 
     * @return
     *     possible object is
     *     {@link InkCatalogue }
     *     
     */
    public InkCatalogue getInkCatalogue() {
        return inkCatalogue;
    }

    /**
     * Imposta il valore della proprietà inkCatalogue.
     * 
     * @param value
     *     allowed object is
     *     {@link InkCatalogue }
     *     
     */
    public void setInkCatalogue(InkCatalogue value) {
        this.inkCatalogue = value;
    }

    /**
     * Recupera il valore della proprietà mediaCatalogue.
     * 
     * @return
     *     possible object is
     *     {@link MediaCatalogue }
     *     
     */
    public MediaCatalogue getMediaCatalogue() {
        return mediaCatalogue;
    }

    /**
     * Imposta il valore della proprietà mediaCatalogue.
     * 
     * @param value
     *     allowed object is
     *     {@link MediaCatalogue }
     *     
     */
    public void setMediaCatalogue(MediaCatalogue value) {
        this.mediaCatalogue = value;
    }

    /**
     * Recupera il valore della proprietà stampCatalogue.
     * 
     * @return
     *     possible object is
     *     {@link StampCatalogue }
     *     
     */
    public StampCatalogue getStampCatalogue() {
        return stampCatalogue;
    }

    /**
     * Imposta il valore della proprietà stampCatalogue.
     * 
     * @param value
     *     allowed object is
     *     {@link StampCatalogue }
     *     
     */
    public void setStampCatalogue(StampCatalogue value) {
        this.stampCatalogue = value;
    }

    /**
     * Recupera il valore della proprietà penCatalogue.
     * 
     * @return
     *     possible object is
     *     {@link PenCatalogue }
     *     
     */
    public PenCatalogue getPenCatalogue() {
        return penCatalogue;
    }

    /**
     * Imposta il valore della proprietà penCatalogue.
     * 
     * @param value
     *     allowed object is
     *     {@link PenCatalogue }
     *     
     */
    public void setPenCatalogue(PenCatalogue value) {
        this.penCatalogue = value;
    }

    /**
     * Recupera il valore della proprietà colorCatalogue.
     * 
     * @return
     *     possible object is
     *     {@link ColorCatalogue }
     *     
     */
    public ColorCatalogue getColorCatalogue() {
        return colorCatalogue;
    }

    /**
     * Imposta il valore della proprietà colorCatalogue.
     * 
     * @param value
     *     allowed object is
     *     {@link ColorCatalogue }
     *     
     */
    public void setColorCatalogue(ColorCatalogue value) {
        this.colorCatalogue = value;
    }

    // Appends the nine properties under their XML element names, in propOrder order. The method
    // makes no null check, so null catalogues go to the builder as well.
    public void toString(ToStringBuilder builder) {
        {
            {
                builder.append("serverCatalogue", getServerCatalogue());
            }
        }
        {
            {
                builder.append("queueCatalogue", getQueueCatalogue());
            }
        }
        {
            {
                builder.append("printerCatalogue", getPrinterCatalogue());
            }
        }
        {
            {
                builder.append("emulationCatalogue", getEmulationCatalogue());
            }
        }
        {
            {
                builder.append("inkCatalogue", getInkCatalogue());
            }
        }
        {
            {
                builder.append("mediaCatalogue", getMediaCatalogue());
            }
        }
        {
            {
                builder.append("stampCatalogue", getStampCatalogue());
            }
        }
        {
            {
                builder.append("penCatalogue", getPenCatalogue());
            }
        }
        {
            {
                builder.append("colorCatalogue", getColorCatalogue());
            }
        }
    }

    // Builds the text with a JAXBToStringBuilder bound to this object; the exact layout comes from
    // that builder, not from this class.
    public String toString() {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        toString(builder);
        return builder.toString();
    }

    // Compares the nine catalogues pair by pair through a builder shared with any enclosing
    // comparison. A non-ResourceCatalogue argument, null included, sets the builder to unequal.
    // Comparing an instance with itself leaves the builder unchanged. How deeply each catalogue
    // pair is compared depends on the builder and on the catalogue types, not on this method.
    public void equals(Object object, EqualsBuilder builder) {
        if (!(object instanceof ResourceCatalogue)) {
            builder.appendSuper(false);
            return;
        }
        if (this == object) {
            return;
        }
        final ResourceCatalogue that = ((ResourceCatalogue) object);
        {
            {
                // Comparisons run in propOrder order; once one pair differs the builder stays
                // unequal, whatever the later pairs give.
                builder.append(getServerCatalogue(), that.getServerCatalogue());
            }
        }
        {
            {
                builder.append(getQueueCatalogue(), that.getQueueCatalogue());
            }
        }
        {
            {
                builder.append(getPrinterCatalogue(), that.getPrinterCatalogue());
            }
        }
        {
            {
                builder.append(getEmulationCatalogue(), that.getEmulationCatalogue());
            }
        }
        {
            {
                builder.append(getInkCatalogue(), that.getInkCatalogue());
            }
        }
        {
            {
                builder.append(getMediaCatalogue(), that.getMediaCatalogue());
            }
        }
        {
            {
                builder.append(getStampCatalogue(), that.getStampCatalogue());
            }
        }
        {
            {
                builder.append(getPenCatalogue(), that.getPenCatalogue());
            }
        }
        {
            {
                builder.append(getColorCatalogue(), that.getColorCatalogue());
            }
        }
    }

    // Returns early on type and identity before allocating a JAXBEqualsBuilder; every other case
    // is decided by the nine field comparisons.
    public boolean equals(Object object) {
        if (!(object instanceof ResourceCatalogue)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder builder = new JAXBEqualsBuilder();
        equals(object, builder);
        return builder.isEquals();
    }

    // Hashes the same nine properties in the same order as equals, so equal aggregates hash alike.
    // Adding a catalogue to one method but not the other would make hash-based collections lose or
    // duplicate entries.
    public void hashCode(HashCodeBuilder builder) {
        {
            {
                builder.append(getServerCatalogue());
            }
        }
        {
            {
                builder.append(getQueueCatalogue());
            }
        }
        {
            {
                builder.append(getPrinterCatalogue());
            }
        }
        {
            {
                builder.append(getEmulationCatalogue());
            }
        }
        {
            {
                builder.append(getInkCatalogue());
            }
        }
        {
            {
                builder.append(getMediaCatalogue());
            }
        }
        {
            {
                builder.append(getStampCatalogue());
            }
        }
        {
            {
                builder.append(getPenCatalogue());
            }
        }
        {
            {
                builder.append(getColorCatalogue());
            }
        }
    }

    // Creates a fresh JAXBHashCodeBuilder for each call, so the result depends only on the current
    // field values.
    public int hashCode() {
        final HashCodeBuilder builder = new JAXBHashCodeBuilder();
        hashCode(builder);
        return builder.toHashCode();
    }

    // A null target yields a new ResourceCatalogue. Any other target must be a ResourceCatalogue,
    // or the cast throws ClassCastException, and its nine properties are replaced one after
    // another in propOrder order.
    public Object copyTo(Object target, CopyBuilder builder) {
        final ResourceCatalogue copy = ((target == null)?new ResourceCatalogue():((ResourceCatalogue) target));
        {
            ServerCatalogue sourceServerCatalogue;
            sourceServerCatalogue = this.getServerCatalogue();
            // builder.copy returns Object, so each result is cast back to its catalogue type. The
            // builder, not this method, decides whether a catalogue is duplicated or shared.
            ServerCatalogue copyServerCatalogue = ((ServerCatalogue) builder.copy(sourceServerCatalogue));
            copy.setServerCatalogue(copyServerCatalogue);
        }
        {
            QueueCatalogue sourceQueueCatalogue;
            sourceQueueCatalogue = this.getQueueCatalogue();
            QueueCatalogue copyQueueCatalogue = ((QueueCatalogue) builder.copy(sourceQueueCatalogue));
            copy.setQueueCatalogue(copyQueueCatalogue);
        }
        {
            PrinterCatalogue sourcePrinterCatalogue;
            sourcePrinterCatalogue = this.getPrinterCatalogue();
            PrinterCatalogue copyPrinterCatalogue = ((PrinterCatalogue) builder.copy(sourcePrinterCatalogue));
            copy.setPrinterCatalogue(copyPrinterCatalogue);
        }
        {
            EmulationCatalogue sourceEmulationCatalogue;
            sourceEmulationCatalogue = this.getEmulationCatalogue();
            EmulationCatalogue copyEmulationCatalogue = ((EmulationCatalogue) builder.copy(sourceEmulationCatalogue));
            copy.setEmulationCatalogue(copyEmulationCatalogue);
        }
        {
            InkCatalogue sourceInkCatalogue;
            sourceInkCatalogue = this.getInkCatalogue();
            InkCatalogue copyInkCatalogue = ((InkCatalogue) builder.copy(sourceInkCatalogue));
            copy.setInkCatalogue(copyInkCatalogue);
        }
        {
            MediaCatalogue sourceMediaCatalogue;
            sourceMediaCatalogue = this.getMediaCatalogue();
            MediaCatalogue copyMediaCatalogue = ((MediaCatalogue) builder.copy(sourceMediaCatalogue));
            copy.setMediaCatalogue(copyMediaCatalogue);
        }
        {
            StampCatalogue sourceStampCatalogue;
            sourceStampCatalogue = this.getStampCatalogue();
            StampCatalogue copyStampCatalogue = ((StampCatalogue) builder.copy(sourceStampCatalogue));
            copy.setStampCatalogue(copyStampCatalogue);
        }
        {
            PenCatalogue sourcePenCatalogue;
            sourcePenCatalogue = this.getPenCatalogue();
            PenCatalogue copyPenCatalogue = ((PenCatalogue) builder.copy(sourcePenCatalogue));
            copy.setPenCatalogue(copyPenCatalogue);
        }
        {
            ColorCatalogue sourceColorCatalogue;
            sourceColorCatalogue = this.getColorCatalogue();
            ColorCatalogue copyColorCatalogue = ((ColorCatalogue) builder.copy(sourceColorCatalogue));
            copy.setColorCatalogue(copyColorCatalogue);
        }
        // Returns the target that was filled in, or the new instance, so callers that pass their
        // own target may ignore the result.
        return copy;
    }

    // Convenience form that supplies a fresh JAXBCopyBuilder; pass null to obtain a new instance,
    // or an existing ResourceCatalogue to overwrite it.
    public Object copyTo(Object target) {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
