/*
 * Describes a sheet size as two integer edge lengths plus a media series, and extends
 * ResourceInfo. The builder-taking toString, equals, hashCode and copyTo each call the superclass
 * version first, then append shortEdge, longEdge and series. The plain forms create the JAXB
 * builder, run that chain and return its result. Equality and hashing cover the same fields in the
 * same order.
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
 * <p>Java class for SheetSizeInfo complex type.
 * 
 * <p>The following schema fragment specifies the expected content contained within this class.
 * 
 * <pre>
 * &lt;complexType name="SheetSizeInfo">
 *   &lt;complexContent>
 *     &lt;extension base="ResourceInfo">
 *       &lt;sequence>
 *         &lt;element name="shortEdge" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="longEdge" type="{http://www.w3.org/2001/XMLSchema}int"/>
 *         &lt;element name="series" type="MediaSeries"/>
 *       &lt;/sequence>
 *     &lt;/extension>
 *   &lt;/complexContent>
 * &lt;/complexType>
 * </pre>
 * 
 * 
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SheetSizeInfo", propOrder = {
    "shortEdge",
    "longEdge",
    "series"
})
public class SheetSizeInfo
    extends ResourceInfo
    implements CopyTo, Copyable, Equals, HashCode, ToString
{

    // As primitive ints, the edges default to 0 when never set, so an unset edge reads the same as
    // an explicit zero.
    protected int shortEdge;
    protected int longEdge;
    // Only series is a reference, and it stays null until set or unmarshalled even though the
    // schema requires it.
    @XmlElement(required = true)
    protected MediaSeries series;

    /**
     * Gets the value of the shortEdge property.
     * 
     */
    public int getShortEdge()
    {
        return shortEdge;
    }

    /**
     * Sets the value of the shortEdge property.
     * 
     */
    public void setShortEdge(int value)
    {
        // The setters store any int without checks, including a negative value or a short edge
        // larger than the long edge.
        this.shortEdge = value;
    }

    /**
     * Gets the value of the longEdge property.
     * 
     */
    public int getLongEdge()
    {
        return longEdge;
    }

    /**
     * Sets the value of the longEdge property.
     * 
     */
    public void setLongEdge(int value)
    {
        this.longEdge = value;
    }

    /**
     * Gets the value of the series property.
     * 
     * @return
     *     possible object is
     *     {@link MediaSeries }
     *     
     */
    public MediaSeries getSeries()
    {
        return series;
    }

    /**
     * Sets the value of the series property.
     * 
     * @param value
     *     allowed object is
     *     {@link MediaSeries }
     *     
     */
    public void setSeries(MediaSeries value)
    {
        this.series = value;
    }

    public void toString(final ToStringBuilder strategy)
    {
        // Superclass output comes first, so the rendered text lists inherited fields before the
        // size fields.
        super.toString(strategy);
        strategy.append("shortEdge", getShortEdge());
        strategy.append("longEdge", getLongEdge());
        strategy.append("series", getSeries());
    }

    public String toString()
    {
        final ToStringBuilder builder = new JAXBToStringBuilder(this);
        this.toString(builder);
        return builder.toString();
    }

    public void equals(final Object object, final EqualsBuilder strategy)
    {
        if (!(object instanceof SheetSizeInfo))
        {
            // Marks the shared builder unequal for a null or non-SheetSizeInfo argument instead of
            // returning, so the result combines with other comparisons made in the same builder.
            strategy.appendSuper(false);
            return;
        }
        if (this == object)
        {
            return;
        }
        // Runs only after the type check, so the superclass comparison always receives a
        // SheetSizeInfo and compares the inherited fields before shortEdge, longEdge and series.
        super.equals(object, strategy);
        final SheetSizeInfo that = ((SheetSizeInfo) object);
        // Ints are compared by value; for example, edges of 210 and 297 against 210 and 298 make
        // the builder unequal on the long edge.
        strategy.append(getShortEdge(), that.getShortEdge());
        strategy.append(getLongEdge(), that.getLongEdge());
        strategy.append(getSeries(), that.getSeries());
    }

    public boolean equals(final Object object)
    {
        if (!(object instanceof SheetSizeInfo))
        {
            return false;
        }
        if (this == object)
        {
            return true;
        }
        final EqualsBuilder strategy = new JAXBEqualsBuilder();
        equals(object, strategy);
        return strategy.isEquals();
    }

    public void hashCode(final HashCodeBuilder strategy)
    {
        // Must mirror equals, appending the inherited fields, then the two edges, then series, so
        // objects that are equal under equals get the same hash.
        super.hashCode(strategy);
        strategy.append(getShortEdge());
        strategy.append(getLongEdge());
        strategy.append(getSeries());
    }

    public int hashCode()
    {
        final HashCodeBuilder strategy = new JAXBHashCodeBuilder();
        hashCode(strategy);
        return strategy.toHashCode();
    }

    public Object copyTo(final Object target, final CopyBuilder copyBuilder)
    {
        // With a null target, a new SheetSizeInfo is filled and returned; any other target that is
        // not a SheetSizeInfo fails the cast with ClassCastException.
        final SheetSizeInfo copy = ((target == null)?new SheetSizeInfo():((SheetSizeInfo) target));
        // Passes copy rather than target, so the superclass writes its fields into this same
        // object even when the caller gave null.
        super.copyTo(copy, copyBuilder);
        {
            int sourceShortEdge;
            sourceShortEdge = this.getShortEdge();
            int copyShortEdge;
            // The builder's result is assigned to an int without a cast, and that value, such as
            // 210, is then set on the copy.
            copyShortEdge = copyBuilder.copy(sourceShortEdge);
            copy.setShortEdge(copyShortEdge);
        }
        {
            int sourceLongEdge;
            sourceLongEdge = this.getLongEdge();
            int copyLongEdge;
            copyLongEdge = copyBuilder.copy(sourceLongEdge);
            copy.setLongEdge(copyLongEdge);
        }
        {
            final MediaSeries sourceSeries = this.getSeries();
            // The series reference goes through the builder, and the copy gets whatever object the
            // builder returns for it.
            final MediaSeries copySeries = ((MediaSeries) copyBuilder.copy(sourceSeries));
            copy.setSeries(copySeries);
        }
        return copy;
    }

    public Object copyTo(final Object target)
    {
        return copyTo(target, new JAXBCopyBuilder());
    }

}
