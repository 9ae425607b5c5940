/*
 * Groups six catalogue lists as one JAXB-bound XML type: media families, media types, rolls,
 * sheets, roll sizes and sheet sizes. JAXB accesses the fields directly, and the elements are
 * emitted in propOrder order. The getters and setters store and return the list objects as they
 * are. toString, equals, hashCode and copyTo each walk the six properties in the same order. The
 * no-argument forms build a JAXB strategy and delegate to the forms that take one.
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
 * Java class for MediaCatalogue complex type.
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MediaCatalogue", propOrder = {
    "mediaFamilyInfoList",
    "mediaTypeInfoList",
    "rollInfoList",
    "sheetInfoList",
    "rollSizeInfoList",
    "sheetSizeInfoList"
})
public class MediaCatalogue
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // Marked required only for the schema mapping; a catalogue built in code can hold null here,
    // and the setter does not stop it.
    @XmlElement(required = true)
    protected MediaFamilyInfoList mediaFamilyInfoList;
    @XmlElement(required = true)
    protected MediaTypeInfoList   mediaTypeInfoList;
    @XmlElement(required = true)
    protected RollInfoList        rollInfoList;
    @XmlElement(required = true)
    protected SheetInfoList       sheetInfoList;
    @XmlElement(required = true)
    protected RollSizeInfoList    rollSizeInfoList;
    @XmlElement(required = true)
    protected SheetSizeInfoList   sheetSizeInfoList;

    /**
     * Gets the value of the mediaFamilyInfoList property.
     * 
     * @return possible object is {@link MediaFamilyInfoList }
     * 
     */
    public MediaFamilyInfoList getMediaFamilyInfoList() {
        // Hands out the stored object itself, so edits to the returned list change this catalogue;
        // the result is null when the list was never set.
        return mediaFamilyInfoList;
    }

    /**
     * Sets the value of the mediaFamilyInfoList property.
     * 
     * @param value
     *            allowed object is {@link MediaFamilyInfoList }
     * 
     */
    public void setMediaFamilyInfoList(MediaFamilyInfoList value) {
        // Stores the given reference without copying, so the caller and this catalogue share it
        // afterwards.
        mediaFamilyInfoList = value;
    }

    /**
     * Gets the value of the mediaTypeInfoList property.
     * 
     * @return possible object is {@link MediaTypeInfoList }
     * 
     */
    public MediaTypeInfoList getMediaTypeInfoList() {
        return mediaTypeInfoList;
    }

    /**
     * Sets the value of the mediaTypeInfoList property.
     * 
     * @param value
     *            allowed object is {@link MediaTypeInfoList }
     * 
     */
    public void setMediaTypeInfoList(MediaTypeInfoList value) {
        mediaTypeInfoList = value;
    }

    /**
     * Gets the value of the rollInfoList property.
     * 
     * @return possible object is {@link RollInfoList }
     * 
     */
    public RollInfoList getRollInfoList() {
        return rollInfoList;
    }

    /**
     * Sets the value of the rollInfoList property.
     * 
     * @param value
     *            allowed object is {@link RollInfoList }
     * 
     */
    public void setRollInfoList(RollInfoList value) {
        rollInfoList = value;
    }

    /**
     * Gets the value of the sheetInfoList property.
     * 
     * @return possible object is {@link SheetInfoList }
     * 
     */
    public SheetInfoList getSheetInfoList() {
        return sheetInfoList;
    }

    /**
     * Sets the value of the sheetInfoList property.
     * 
     * @param value
     *            allowed object is {@link SheetInfoList }
     * 
     */
    public void setSheetInfoList(SheetInfoList value) {
        sheetInfoList = value;
    }

    /**
     * Gets the value of the rollSizeInfoList property.
     * 
     * @return possible object is {@link RollSizeInfoList }
     * 
     */
    public RollSizeInfoList getRollSizeInfoList() {
        return rollSizeInfoList;
    }

    /**
     * Sets the value of the rollSizeInfoList property.
     * 
     * @param value
     *            allowed object is {@link RollSizeInfoList }
     * 
     */
    public void setRollSizeInfoList(RollSizeInfoList value) {
        rollSizeInfoList = value;
    }

    /**
     * Gets the value of the sheetSizeInfoList property.
     * 
     * @return possible object is {@link SheetSizeInfoList }
     * 
     */
    public SheetSizeInfoList getSheetSizeInfoList() {
        return sheetSizeInfoList;
    }

    /**
     * Sets the value of the sheetSizeInfoList property.
     * 
     * @param value
     *            allowed object is {@link SheetSizeInfoList }
     * 
     */
    public void setSheetSizeInfoList(SheetSizeInfoList value) {
        sheetSizeInfoList = value;
    }

    // Labels each of the six lists by field name, in the same order equals and hashCode use. A
    // property added to the class needs an entry in every one of these methods.
    public void toString(ToStringBuilder strategy) {
        {
            MediaFamilyInfoList theMediaFamilyInfoList;
            theMediaFamilyInfoList = this.getMediaFamilyInfoList();
            strategy.append("mediaFamilyInfoList", theMediaFamilyInfoList);
        }
        {
            MediaTypeInfoList theMediaTypeInfoList;
            theMediaTypeInfoList = this.getMediaTypeInfoList();
            strategy.append("mediaTypeInfoList", theMediaTypeInfoList);
        }
        {
            RollInfoList theRollInfoList;
            theRollInfoList = this.getRollInfoList();
            strategy.append("rollInfoList", theRollInfoList);
        }
        {
            SheetInfoList theSheetInfoList;
            theSheetInfoList = this.getSheetInfoList();
            strategy.append("sheetInfoList", theSheetInfoList);
        }
        {
            RollSizeInfoList theRollSizeInfoList;
            theRollSizeInfoList = this.getRollSizeInfoList();
            strategy.append("rollSizeInfoList", theRollSizeInfoList);
        }
        {
            SheetSizeInfoList theSheetSizeInfoList;
            theSheetSizeInfoList = this.getSheetSizeInfoList();
            strategy.append("sheetSizeInfoList", theSheetSizeInfoList);
        }
    }

    public String toString() {
        // The builder is created for this object and discarded after use, so each call formats
        // from scratch.
        ToStringBuilder strategy = new JAXBToStringBuilder(this);
        toString(strategy);
        return strategy.toString();
    }

    // Writes its verdict into the passed builder so that a containing object can compare
    // catalogues as part of one larger comparison. A null argument fails the instanceof test and
    // is treated like any foreign type.
    public void equals(Object object, EqualsBuilder strategy) {
        if (!(object instanceof MediaCatalogue)) {
            // Marks the builder unequal, and returns because a non-catalogue has no lists to
            // compare.
            strategy.appendSuper(false);
            return;
        }
        // Comparing an object with itself adds nothing, so the builder's result is left as it was.
        if (this == object) {
            return;
        }
        final MediaCatalogue that = ((MediaCatalogue) object);
        {
            MediaFamilyInfoList lhsMediaFamilyInfoList;
            lhsMediaFamilyInfoList = this.getMediaFamilyInfoList();
            MediaFamilyInfoList rhsMediaFamilyInfoList;
            rhsMediaFamilyInfoList = that.getMediaFamilyInfoList();
            // Pairs are appended one by one. A difference in any list, for example two catalogues
            // that differ only in their sheet list, leaves the builder false from that block on.
            strategy.append(lhsMediaFamilyInfoList, rhsMediaFamilyInfoList);
        }
        {
            MediaTypeInfoList lhsMediaTypeInfoList;
            lhsMediaTypeInfoList = this.getMediaTypeInfoList();
            MediaTypeInfoList rhsMediaTypeInfoList;
            rhsMediaTypeInfoList = that.getMediaTypeInfoList();
            strategy.append(lhsMediaTypeInfoList, rhsMediaTypeInfoList);
        }
        {
            RollInfoList lhsRollInfoList;
            lhsRollInfoList = this.getRollInfoList();
            RollInfoList rhsRollInfoList;
            rhsRollInfoList = that.getRollInfoList();
            strategy.append(lhsRollInfoList, rhsRollInfoList);
        }
        {
            SheetInfoList lhsSheetInfoList;
            lhsSheetInfoList = this.getSheetInfoList();
            SheetInfoList rhsSheetInfoList;
            rhsSheetInfoList = that.getSheetInfoList();
            strategy.append(lhsSheetInfoList, rhsSheetInfoList);
        }
        {
            RollSizeInfoList lhsRollSizeInfoList;
            lhsRollSizeInfoList = this.getRollSizeInfoList();
            RollSizeInfoList rhsRollSizeInfoList;
            rhsRollSizeInfoList = that.getRollSizeInfoList();
            strategy.append(lhsRollSizeInfoList, rhsRollSizeInfoList);
        }
        {
            SheetSizeInfoList lhsSheetSizeInfoList;
            lhsSheetSizeInfoList = this.getSheetSizeInfoList();
            SheetSizeInfoList rhsSheetSizeInfoList;
            rhsSheetSizeInfoList = that.getSheetSizeInfoList();
            strategy.append(lhsSheetSizeInfoList, rhsSheetSizeInfoList);
        }
    }

    // Handles a wrong type and identity up front without allocating a builder; otherwise the
    // answer is the builder's after all six lists are compared.
    public boolean equals(Object object) {
        if (!(object instanceof MediaCatalogue)) {
            return false;
        }
        if (this == object) {
            return true;
        }
        final EqualsBuilder strategy = new JAXBEqualsBuilder();
        equals(object, strategy);
        return strategy.isEquals();
    }

    // Uses exactly the lists that equals compares, which keeps equal catalogues at equal hashes.
    // Changing the order of these blocks changes the numbers produced.
    public void hashCode(HashCodeBuilder strategy) {
        {
            MediaFamilyInfoList theMediaFamilyInfoList;
            theMediaFamilyInfoList = this.getMediaFamilyInfoList();
            strategy.append(theMediaFamilyInfoList);
        }
        {
            MediaTypeInfoList theMediaTypeInfoList;
            theMediaTypeInfoList = this.getMediaTypeInfoList();
            strategy.append(theMediaTypeInfoList);
        }
        {
            RollInfoList theRollInfoList;
            theRollInfoList = this.getRollInfoList();
            strategy.append(theRollInfoList);
        }
        {
            SheetInfoList theSheetInfoList;
            theSheetInfoList = this.getSheetInfoList();
            strategy.append(theSheetInfoList);
        }
        {
            RollSizeInfoList theRollSizeInfoList;
            theRollSizeInfoList = this.getRollSizeInfoList();
            strategy.append(theRollSizeInfoList);
        }
        {
            SheetSizeInfoList theSheetSizeInfoList;
            theSheetSizeInfoList = this.getSheetSizeInfoList();
            strategy.append(theSheetSizeInfoList);
        }
    }

    // Each call starts a new builder, so the value depends only on the current lists.
    public int hashCode() {
        final HashCodeBuilder strategy = new JAXBHashCodeBuilder();
        hashCode(strategy);
        return strategy.toHashCode();
    }

    // Fills a new MediaCatalogue when the target is null. A non-null target that is not a
    // MediaCatalogue makes the cast throw ClassCastException. Every list on the target is replaced
    // by the strategy's copy of the source list.
    public Object copyTo(Object target, CopyBuilder strategy) {
        final Object draftCopy = ((target == null)?new MediaCatalogue():target);
        final MediaCatalogue copy = ((MediaCatalogue) draftCopy);
        {
            MediaFamilyInfoList sourceMediaFamilyInfoList;
            sourceMediaFamilyInfoList = this.getMediaFamilyInfoList();
            // The cast relies on the strategy returning an object of the same class as the one it
            // was given.
            MediaFamilyInfoList copyMediaFamilyInfoList = ((MediaFamilyInfoList) strategy.copy(sourceMediaFamilyInfoList));
            copy.setMediaFamilyInfoList(copyMediaFamilyInfoList);
        }
        {
            MediaTypeInfoList sourceMediaTypeInfoList;
            sourceMediaTypeInfoList = this.getMediaTypeInfoList();
            MediaTypeInfoList copyMediaTypeInfoList = ((MediaTypeInfoList) strategy.copy(sourceMediaTypeInfoList));
            copy.setMediaTypeInfoList(copyMediaTypeInfoList);
        }
        {
            RollInfoList sourceRollInfoList;
            sourceRollInfoList = this.getRollInfoList();
            RollInfoList copyRollInfoList = ((RollInfoList) strategy.copy(sourceRollInfoList));
            copy.setRollInfoList(copyRollInfoList);
        }
        {
            SheetInfoList sourceSheetInfoList;
            sourceSheetInfoList = this.getSheetInfoList();
            SheetInfoList copySheetInfoList = ((SheetInfoList) strategy.copy(sourceSheetInfoList));
            copy.setSheetInfoList(copySheetInfoList);
        }
        {
            RollSizeInfoList sourceRollSizeInfoList;
            sourceRollSizeInfoList = this.getRollSizeInfoList();
            RollSizeInfoList copyRollSizeInfoList = ((RollSizeInfoList) strategy.copy(sourceRollSizeInfoList));
            copy.setRollSizeInfoList(copyRollSizeInfoList);
        }
        {
            SheetSizeInfoList sourceSheetSizeInfoList;
            sourceSheetSizeInfoList = this.getSheetSizeInfoList();
            SheetSizeInfoList copySheetSizeInfoList = ((SheetSizeInfoList) strategy.copy(sourceSheetSizeInfoList));
            copy.setSheetSizeInfoList(copySheetSizeInfoList);
        }
        // Returns the object that received the values: the caller's target, or the catalogue
        // created above.
        return draftCopy;
    }

    // Builds a new JAXBCopyBuilder for each copy and delegates to the strategy form.
    public Object copyTo(Object target) {
        final CopyBuilder strategy = new JAXBCopyBuilder();
        return copyTo(target, strategy);
    }

}
