/*
 * Maps one sale line of the ORMLite table saled: an item held both as a foreign Item and as a
 * separate iditem number, the quantity, prices, discounts, tax and subtotal as BigDecimal fields
 * that start at ZERO, and a foreign Sale for the header. The class does no arithmetic, so whatever
 * computes discount, tax or subtotal has to set each field itself. Two bonus flags live only in
 * memory beside the persisted columns.
 */
package com.galdenix.bee.beebl.model;

import com.galdenix.bee.beebl.base.BTblDetail;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

/**
 * One line of a sale in the "saled" table, with the same columns as SaledTemp (whose table is renamed to saled on upgrade).
 */
@DatabaseTable(tableName = Saled.TBL_NAME)
public class Saled implements BTblDetail {

    public static final String TBL_NAME = "saled";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TOTALDISCAMT = "totaldiscamt";
    public static final String TOTALDISC2AMT = "totaldisc2amt";
    public static final String TOTALTAXAMT = "totaltaxamt";
    public static final String IDITEM = "iditem";
    public static final String ITEM = "item";
    public static final String DNO = "dno";
    public static final String QTY = "qty";
    public static final String LISTPRICE = "listprice";
    public static final String DISC = "disc";
    public static final String DISCEXP = "discexp";
    public static final String DISCAMT = "discamt";
    public static final String DISC2AMT = "disc2amt";
    public static final String SUBTOTAL = "subtotal";
    public static final String DNOTE = "dnote";
    public static final String SALE = "sale";
    public static final String TAX = "tax";
    public static final String TAXABLEAMT = "taxableamt";
    public static final String TAXAMT = "taxamt";
    public static final String BASEPRICE = "baseprice";

    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = NAME)
    private String name;
    /**
     * Amount fields start at BigDecimal.ZERO so a new line can be summed with add() without null
     * checks; a null passed to a setter still breaks that.
     */
    @DatabaseField(columnName = TOTALDISCAMT)
    private BigDecimal totaldiscamt = BigDecimal.ZERO;
    @DatabaseField(columnName = TOTALDISC2AMT)
    private BigDecimal totaldisc2amt = BigDecimal.ZERO;
    @DatabaseField(columnName = TOTALTAXAMT)
    private BigDecimal totaltaxamt = BigDecimal.ZERO;
    /**
     * Kept apart from the foreign item: setItem does not update iditem, so the two disagree unless
     * both are set.
     */
    @DatabaseField(columnName = IDITEM)
    private Integer iditem;
    /**
     * With foreignAutoRefresh each line read also loads its Item, one extra query per line.
     */
    @DatabaseField(columnName = ITEM, foreign = true, foreignAutoRefresh = true)
    private Item item;
    @DatabaseField(columnName = DNO)
    private Integer dno;
    /**
     * Compare quantities and amounts with compareTo: new BigDecimal("1.0").equals(BigDecimal.ONE)
     * is false because the scales differ, while compareTo returns 0.
     */
    @DatabaseField(columnName = QTY)
    private BigDecimal qty = BigDecimal.ZERO;
    @DatabaseField(columnName = LISTPRICE)
    private BigDecimal listprice = BigDecimal.ZERO;
    @DatabaseField(columnName = DISC)
    private BigDecimal disc = BigDecimal.ZERO;
    /**
     * Text that sits beside the numeric disc and discamt; this class does not derive one from the
     * other.
     */
    @DatabaseField(columnName = DISCEXP)
    private String discexp;
    @DatabaseField(columnName = DISCAMT)
    private BigDecimal discamt = BigDecimal.ZERO;
    @DatabaseField(columnName = DISC2AMT)
    private BigDecimal disc2amt = BigDecimal.ZERO;
    @DatabaseField(columnName = SUBTOTAL)
    private BigDecimal subtotal = BigDecimal.ZERO;
    /**
     * The field is dnotes but the column is dnote, so queries must use DNOTE.
     */
    @DatabaseField(columnName = DNOTE)
    private String dnotes;
    /**
     * ORMLite stores only the Sale's id in this column and auto-refreshes the Sale when the line
     * is read.
     */
    @DatabaseField(columnName = SALE, foreign = true, foreignAutoRefresh = true)
    private Sale sale;
    @DatabaseField(columnName = TAX)
    private BigDecimal tax = BigDecimal.ZERO;
    @DatabaseField(columnName = TAXABLEAMT)
    private BigDecimal taxableamt = BigDecimal.ZERO;
    @DatabaseField(columnName = TAXAMT)
    private BigDecimal taxamt = BigDecimal.ZERO;
    @DatabaseField(columnName = BASEPRICE)
    private BigDecimal baseprice = BigDecimal.ZERO;

    /**
     * Not persisted: they reset to false whenever the row is reloaded.
     */
    private boolean isBonus = false;
    /**
     * Because these are plain fields, two Saled objects loaded for the same row keep separate
     * bonus flags, and setting them never changes the stored line.
     */
    private boolean isBonusUsed = false;

    public boolean isBonus() {
        return isBonus;
    }

    public void setBonus(boolean isBonus) {
        this.isBonus = isBonus;
    }

    public boolean isBonusUsed() {
        return isBonusUsed;
    }

    public void setBonusUsed(boolean isBonusUsed) {
        this.isBonusUsed = isBonusUsed;
    }

    /**
     * Null until the line has been created, since the id is generated.
     */
    public Integer getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public BigDecimal getTotaldiscamt() {
        return totaldiscamt;
    }

    /**
     * totaldiscamt is stored apart from discamt and disc2amt; setting the line amounts does not
     * change this total.
     */
    public void setTotaldiscamt(BigDecimal totaldiscamt) {
        this.totaldiscamt = totaldiscamt;
    }

    public BigDecimal getTotaltaxamt() {
        return totaltaxamt;
    }

    public void setTotaltaxamt(BigDecimal totaltaxamt) {
        this.totaltaxamt = totaltaxamt;
    }

    public Integer getIditem() {
        return iditem;
    }

    public void setIditem(Integer iditem) {
        this.iditem = iditem;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public Integer getDno() {
        return dno;
    }

    public void setDno(Integer dno) {
        this.dno = dno;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public void setQty(BigDecimal qty) {
        this.qty = qty;
    }

    public BigDecimal getListprice() {
        return listprice;
    }

    public void setListprice(BigDecimal listprice) {
        this.listprice = listprice;
    }

    public BigDecimal getDisc() {
        return disc;
    }

    public void setDisc(BigDecimal disc) {
        this.disc = disc;
    }

    public String getDiscexp() {
        return discexp;
    }

    public void setDiscexp(String discexp) {
        this.discexp = discexp;
    }

    public BigDecimal getDiscamt() {
        return discamt;
    }

    public void setDiscamt(BigDecimal discamt) {
        this.discamt = discamt;
    }

    /**
     * No getter exists for disc2amt, and setting it does not update totaldisc2amt.
     */
    public void setDisc2amt(BigDecimal disc2amt) {
        this.disc2amt = disc2amt;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    public String getDnotes() {
        return dnotes;
    }

    public void setDnotes(String dnotes) {
        this.dnotes = dnotes;
    }

    public Sale getSale() {
        return sale;
    }

    public void setSale(Sale sale) {
        this.sale = sale;
    }

    public void setTax(BigDecimal tax) {
        this.tax = tax;
    }

    public void setTaxableamt(BigDecimal taxableamt) {
        this.taxableamt = taxableamt;
    }

    public BigDecimal getTaxamt() {
        return taxamt;
    }

    /**
     * taxamt and totaltaxamt are separate columns; setting one leaves the other untouched.
     */
    public void setTaxamt(BigDecimal taxamt) {
        this.taxamt = taxamt;
    }

    public BigDecimal getBaseprice() {
        return baseprice;
    }

    public void setBaseprice(BigDecimal baseprice) {
        this.baseprice = baseprice;
    }
}
