/*
 * Persists one line of a sale as an ORMLite row in the saled table, linked through foreign columns
 * to its parent Sale and to the Item it sells. Because both links use foreignAutoRefresh, reading
 * a row makes ORMLite run extra queries to load the full Item and Sale objects. Quantity, price,
 * discount, tax, subtotal and total amounts all start at BigDecimal.ZERO and are only stored here.
 * No method in the class derives one amount from another, so any consistency between them depends
 * on the code that sets them.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.galdenix.bee.beebl.base.BTblDetail;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

@DatabaseTable(tableName = "saled")
public class Saled implements BTblDetail {

    public final static String TBLNAME = "saled";
    public final static String ID = "id";
    public final static String IDITEM = "iditem";
    public final static String ITEM = "item";
    public final static String NAME = "name";
    public final static String QTY = "qty";
    public final static String PRICE = "price";
    public final static String DISC = "disc";
    public final static String TAX = "tax";
    public final static String SUBTOTAL = "subtotal";
    public final static String SUBTOTAL_ITEM = "subtotal_item";
    public final static String TOTAL = "total";
    public final static String SALE = "sale";
    public final static String DNO = "dno";
    public final static String DISCAMTVAL = "discamt_val";
    public final static String DISCAMT = "discamt";
    public final static String DISCEXPRESSION = "discexp";
    public final static String DISC2AMT = "disc2amt";
    public final static String DISC2EXPRESSION = "disc2exp";
    public final static String TAXAMT = "taxamt";
    public final static String TAXABLEAMT = "taxableamt";
    public final static String DNOTES = "dnote";
    public final static String TOTAL_DISC2_AMOUNT = "totaldisc2amt";
    public final static String TOTAL_TAX_AMOUNT = "totaltaxamt";
    public final static String TOTAL_DISC_AMOUNT = "totaldiscamt";

    /**
     * iditem is a plain integer column, separate from the item foreign column, and setting one
     * never updates the other.
     */
    @DatabaseField(columnName = IDITEM)
    private Integer iditem;
    /**
     * This foreign column stores the Item's id. With foreignAutoRefresh, ORMLite also loads the
     * full Item for each Saled it reads, at the cost of one extra query per row.
     */
    @DatabaseField(columnName = ITEM, foreign = true, foreignAutoRefresh = true)
    private Item item;
    /**
     * This foreign column stores the parent Sale's id. Auto-refresh loads the whole Sale header
     * for each detail row that is read.
     */
    @DatabaseField(columnName = SALE, foreign = true, foreignAutoRefresh = true)
    private Sale sale;
    @DatabaseField(columnName = DNO)
    private Integer dno;
    @DatabaseField(columnName = NAME)
    private String name;
    /**
     * The id stays null on a new object until ORMLite fills in the generated key after an insert.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    /**
     * Amounts default to ZERO, so a Saled built with the no-argument constructor reads zero rather
     * than null. ORMLite's default BigDecimal mapping stores them as strings, not as the numeric
     * type SaleTemp uses for its total.
     */
    @DatabaseField(columnName = QTY)
    private BigDecimal qty = BigDecimal.ZERO;
    @DatabaseField(columnName = PRICE)
    private BigDecimal price = BigDecimal.ZERO;
    @DatabaseField(columnName = DISC)
    private BigDecimal disc = BigDecimal.ZERO;
    @DatabaseField(columnName = TAX)
    private BigDecimal tax = BigDecimal.ZERO;
    @DatabaseField(columnName = DISCAMT)
    private BigDecimal discamt = BigDecimal.ZERO;
    @DatabaseField(columnName = DISC2AMT)
    private BigDecimal disc2amt = BigDecimal.ZERO;
    @DatabaseField(columnName = TAXAMT)
    private BigDecimal taxamt = BigDecimal.ZERO;
    @DatabaseField(columnName = TAXABLEAMT)
    private BigDecimal taxableamt = BigDecimal.ZERO;
    @DatabaseField(columnName = DISCAMTVAL)
    private BigDecimal discamt_val = BigDecimal.ZERO;
    @DatabaseField(columnName = SUBTOTAL)
    private BigDecimal subtotal = BigDecimal.ZERO;
    @DatabaseField(columnName = SUBTOTAL_ITEM)
    private BigDecimal subtotal_item = BigDecimal.ZERO;
    @DatabaseField(columnName = TOTAL)
    private BigDecimal total = BigDecimal.ZERO;
    @DatabaseField(columnName = DISCEXPRESSION)
    private String discexpression;
    @DatabaseField(columnName = DISC2EXPRESSION)
    private String disc2expression;
    @DatabaseField(columnName = DNOTES)
    private String dnotes;
    @DatabaseField(columnName = TOTAL_DISC_AMOUNT)
    private BigDecimal totaldiscamt = BigDecimal.ZERO;
    @DatabaseField(columnName = TOTAL_DISC2_AMOUNT)
    private BigDecimal totaldisc2amt = BigDecimal.ZERO;
    @DatabaseField(columnName = TOTAL_TAX_AMOUNT)
    private BigDecimal totaltaxamt = BigDecimal.ZERO;

    /**
     * ORMLite uses this no-argument constructor when it builds rows from query results.
     */
    public Saled() {
    }

    /**
     * Assigns the five values straight to the fields without checks, so a null qty, price or
     * subtotal replaces the ZERO default. All other amounts stay ZERO, and the item and sale links
     * stay null.
     */
    public Saled(Integer id, String name, BigDecimal qty, BigDecimal price, BigDecimal subtotal) {
        this.id = id;
        this.name = name;
        this.qty = qty;
        this.price = price;
        this.subtotal = subtotal;
    }

    /**
     * Get the id property: SaleDetail item ID.
     *
     * @return ID of SaleDetail item.
     */
    public Integer getId() {
        return id;
    }

    /**
     * Set the id property: SaleDetail item ID.
     *
     * @param id Item ID
     */
    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIditem() {
        return iditem;
    }

    public void setIditem(Integer iditem) {
        this.iditem = iditem;
    }

    /**
     * Get the item property: Foreign Item object.
     *
     * @return Foreign Item object.
     */
    public Item getItem() {
        return item;
    }


    /**
     * Set the item property: Foreign Item object.
     *
     * @param item Foreign Item object.
     */
    public void setItemList(Item item) {
        // This is the setter paired with getItem. It replaces the linked Item but leaves iditem as
        // it was.
        this.item = item;
    }

    /**
     * Get the name property.
     *
     * @return Name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name property.
     *
     * @param name Name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Get the qty property: Quantity.
     *
     * @return Quantity
     */
    public BigDecimal getQty() {
        return qty;
    }

    /**
     * Set the qty property: Quantity.
     *
     * @param qty Quantity
     */
    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    /**
     * Get the price property: Price.
     *
     * @return Price
     */
    public BigDecimal getPrice() {
        return price;
    }

    /**
     * Set the price property: Price.
     *
     * @param price Price
     */
    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public BigDecimal getDisc() {
        return disc;
    }

    public void setDisc(BigDecimal disc) {
        this.disc = disc;
    }

    public String getDiscexpression() {
        return discexpression;
    }

    public void setDiscexpression(String discexpression) {
        this.discexpression = discexpression;
    }

    public String getDisc2expression() {
        return disc2expression;
    }

    public void setDisc2expression(String disc2expression) {
        this.disc2expression = disc2expression;
    }

    public BigDecimal getDiscamt() {
        return discamt;
    }

    public void setDiscamt(BigDecimal discamt) {
        this.discamt = discamt;
    }

    public BigDecimal getDisc2amt() {
        return disc2amt;
    }

    public void setDisc2amt(BigDecimal disc2amt) {
        this.disc2amt = disc2amt;
    }

    /**
     * Get the subtotal property.
     *
     * @return Subtotal
     */
    public BigDecimal getSubtotal() {
        return subtotal;
    }

    /**
     * Set the subtotal property.
     *
     * @param subtotal Subtotal
     */
    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    /**
     * Get the total property.
     *
     * @return Total
     */
    public BigDecimal getTotal() {
        return total;
    }

    /**
     * Set the total property.
     *
     * @param total Total
     */
    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    /**
     * Get the sale property: Foreign Sale object.
     *
     * @return Foreign Sale object.
     */
    public Sale getSale() {
        return sale;
    }

    /**
     * Set the sale property: Foreign Sale object.
     *
     * @param sale Foreign Sale object.
     */
    public void setSale(Sale sale) {
        // ORMLite writes this Sale's id into the sale column when the row is saved, so a Sale that
        // has not been inserted yet links by its unset id.
        this.sale = sale;
    }

    public Integer getDno() {
        return dno;
    }

    public void setDno(Integer dno) {
        this.dno = dno;
    }

    public BigDecimal getTotaldiscamt() {
        return totaldiscamt;
    }

    public void setTotaldiscamt(BigDecimal totaldiscamt) {
        this.totaldiscamt = totaldiscamt;
    }

    public BigDecimal getTotaldisc2amt() {
        return totaldisc2amt;
    }

    public void setTotaldisc2amt(BigDecimal totaldisc2amt) {
        this.totaldisc2amt = totaldisc2amt;
    }

    public BigDecimal getTotaltaxamt() {
        return totaltaxamt;
    }

    public void setTotaltaxamt(BigDecimal totaltaxamt) {
        this.totaltaxamt = totaltaxamt;
    }

    public String getDnotes() {
        return dnotes;
    }

    public void setDnotes(String dnotes) {
        this.dnotes = dnotes;
    }

    public BigDecimal getSubtotal_item() {
        return subtotal_item;
    }

    public void setSubtotal_item(BigDecimal subtotal_item) {
        // subtotal_item and subtotal are independent columns, and setting one leaves the other
        // unchanged.
        this.subtotal_item = subtotal_item;
    }

    public BigDecimal getTax() {
        return tax;
    }

    public void setTax(BigDecimal tax) {
        this.tax = tax;
    }

    public BigDecimal getTaxableamt() {
        return taxableamt;
    }

    public void setTaxableamt(BigDecimal taxableamt) {
        this.taxableamt = taxableamt;
    }

    public BigDecimal getTaxamt() {
        return taxamt;
    }

    public void setTaxamt(BigDecimal taxamt) {
        this.taxamt = taxamt;
    }

    public BigDecimal getDiscamt_val() {
        return discamt_val;
    }

    public void setDiscamt_val(BigDecimal discamt_val) {
        // discamt_val is a column separate from discamt and totaldiscamt, and nothing in this
        // class keeps the three in step.
        this.discamt_val = discamt_val;
    }

}
