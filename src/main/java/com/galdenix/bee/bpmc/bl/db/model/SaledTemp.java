/*
 * Holds one line of a sale as a row of the ORMLite table saled_temp. Quantities, prices, discounts
 * and taxes are BigDecimal columns that start at zero. A line can be built empty for ORMLite,
 * built from five core values, or copied from a Saled. The copy also loads the old item record
 * through ItemOldDao and rebuilds it as a beebl Item for the foreign item column. The line points
 * to its SaleTemp header through the sale column, which callers set themselves, and two bonus
 * flags are kept in memory only.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.galdenix.bee.beebl.base.BTblDetail;
import com.galdenix.bee.bpmc.bl.db.dao.ItemOldDao;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.sql.SQLException;

@DatabaseTable(tableName = "saled_temp")
public class SaledTemp implements BTblDetail {

    public static final String TBL_NAME = "saled";
    /**
     * These column name constants feed the field annotations below, so a query that uses them
     * names the same columns as the mapping.
     */
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String TOTAL_DISC_AMOUNT = "totaldiscamt";
    public static final String TOTAL_DISC2_AMOUNT = "totaldisc2amt";
    public static final String TOTAL_TAX_AMOUNT = "totaltaxamt";
    public static final String IDITEM = "iditem";
    public static final String ITEM = "item";
    public static final String SALE = "sale";
    public static final String DNO = "dno";
    public static final String QTY = "qty";
    public static final String LISTPRICE = "listprice";
    public static final String DISC = "disc";
    public static final String DISCEXP = "discexp";
    public static final String DISCAMT = "discamt";
    public static final String DISC2AMT = "disc2amt";
    public static final String SUBTOTAL = "subtotal";
    /**
     * The column is dnote, without the trailing s that the field and the constant name carry.
     */
    public static final String DNOTES = "dnote";
    public static final String TAX = "tax";
    public static final String TAXABLEAMT = "taxableamt";
    public static final String TAXAMT = "taxamt";
    public static final String BASEPRICE = "baseprice";
    
    /**
     * generatedId lets the database assign the id when a row is inserted.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = TOTAL_DISC_AMOUNT)
    private BigDecimal totaldiscamt = BigDecimal.ZERO;
    @DatabaseField(columnName = TOTAL_DISC2_AMOUNT)
    private BigDecimal totaldisc2amt = BigDecimal.ZERO;
    @DatabaseField(columnName = TOTAL_TAX_AMOUNT)
    private BigDecimal totaltaxamt = BigDecimal.ZERO;
    @DatabaseField(columnName = IDITEM)
    private Integer iditem;
    /**
     * Only the Item's id is stored in this column; foreignAutoRefresh makes ORMLite load the whole
     * Item row whenever this line is read.
     */
    @DatabaseField(columnName = ITEM, foreign = true, foreignAutoRefresh = true)
    private com.galdenix.bee.beebl.model.Item item;
    @DatabaseField(columnName = DNO)
    private Integer dno;
    @DatabaseField(columnName = QTY)
    private BigDecimal qty = BigDecimal.ZERO;
    @DatabaseField(columnName = LISTPRICE)
    private BigDecimal listprice = BigDecimal.ZERO;
    @DatabaseField(columnName = DISC)
    private BigDecimal disc = BigDecimal.ZERO;
    @DatabaseField(columnName = DISCEXP)
    private String discexp;
    @DatabaseField(columnName = DISCAMT)
    private BigDecimal discamt = BigDecimal.ZERO;
    @DatabaseField(columnName = DISC2AMT)
    private BigDecimal disc2amt = BigDecimal.ZERO;
    @DatabaseField(columnName = SUBTOTAL)
    private BigDecimal subtotal = BigDecimal.ZERO;
    @DatabaseField(columnName = DNOTES)
    private String dnotes;
    /**
     * The Saled-based constructor leaves sale null, so a caller must call setSale before saving if
     * the line is to be linked to its header.
     */
    @DatabaseField(columnName = SALE, foreign = true, foreignAutoRefresh = true)
    private SaleTemp sale;
    @DatabaseField(columnName = TAX)
    private BigDecimal tax = BigDecimal.ZERO;
    @DatabaseField(columnName = TAXABLEAMT)
    private BigDecimal taxableamt = BigDecimal.ZERO;
    @DatabaseField(columnName = TAXAMT)
    private BigDecimal taxamt = BigDecimal.ZERO;
    @DatabaseField(columnName = BASEPRICE)
    private BigDecimal baseprice = BigDecimal.ZERO;
    /**
     * Neither bonus flag has a DatabaseField annotation, so ORMLite does not save them, and a line
     * read back from the table has both set to false.
     */
    private boolean isBonus = false;
    private boolean isBonusUsed = false;
    /**
     * Copies a Saled line field by field, including its id. The single Saled price fills both
     * baseprice and listprice, and the Saled discount expression goes into discexp.
     */
    public SaledTemp(Saled saled) {

        setBaseprice(saled.getPrice());
        setDisc(saled.getDisc());
        setDisc2amt(saled.getDisc2amt());
        setDiscamt(saled.getDiscamt());
        setDiscexp(saled.getDiscexpression());
        setDno(saled.getDno());
        setDnotes(saled.getDnotes());
        setId(saled.getId());
        setIditem(saled.getIditem());
        setListprice(saled.getPrice());
        setName(saled.getName());
        setQty(saled.getQty());
        try {
        // The item is looked up by the line's iditem and has to exist, because its fields are read
        // without a null check.
        Item itemOld = ItemOldDao.getInstance().getById(saled.getIditem());
        com.galdenix.bee.beebl.model.Item item = new com.galdenix.bee.beebl.model.Item();

            item.setId(itemOld.getId());
            // itemqty takes the line quantity truncated to an int by intValue, so a quantity of
            // 2.5 becomes 2.
            item.setItemqty(saled.getQty().intValue());
            // These flags and the type are fixed values, not copied from the old item: not a
            // variant, active, available, and an empty type.
            item.setVariant(false);
            item.setActive(true);
            item.setAvailable(true);
            item.setBucket(itemOld.getBucket());
            item.setCodeitem(itemOld.getCodeitem());
            item.setFavorit(itemOld.getFavorit());
            item.setIspos(itemOld.getIspos());
            item.setItemgrpId(itemOld.getItemgrpId());
            item.setLastSync(itemOld.getLastSync());
            item.setObjkey(itemOld.getObjkey());
            item.setPicpath(itemOld.getPicpath());
            item.setPrice(itemOld.getPrice());
            item.setSaleunit(itemOld.getSaleunit());
            item.setStockqty(itemOld.getStockqty());
            item.setTax(itemOld.getTax());
            item.setTempUrl(itemOld.getTempUrl());
            item.setTitle(itemOld.getTitle());
            item.setType("");
            setItem(item);
        } catch (SQLException ex) {
            // A database failure becomes an unchecked IllegalStateException that names the item
            // id, so this constructor can fail without declaring SQLException.
            throw new IllegalStateException("Could not load item " + saled.getIditem(), ex);
        }
        // Subtotal, tax and the three total amounts are copied as given; nothing here recomputes
        // them from qty and price.
        setSubtotal(saled.getSubtotal());
        setTax(saled.getTax());
        setTaxableamt(saled.getTaxableamt());
        setTaxamt(saled.getTaxamt());
        setTotaldisc2amt(saled.getTotaldisc2amt());
        setTotaldiscamt(saled.getTotaldiscamt());
        setTotaltaxamt(saled.getTotaltaxamt());
    }

    /**
     * Builds a line from five values. Discounts, taxes and totals keep their zero defaults, while
     * item, iditem, sale and the strings stay null.
     */
    public SaledTemp(Integer id, String name, BigDecimal qty, 
            BigDecimal listprice, BigDecimal subtotal) {
        this.id = id;
        this.name = name;
        this.qty = qty;
        this.listprice = listprice;
        this.subtotal = subtotal;

    }

    /**
     * ORMLite needs this no-argument constructor to create objects when it reads rows.
     */
    public SaledTemp() {
    }
    
    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getIditem() {
        return iditem;
    }

    public void setIditem(Integer iditem) {
        this.iditem = iditem;
    }

    public com.galdenix.bee.beebl.model.Item getItem() {
        return item;
    }

    public void setItem(com.galdenix.bee.beebl.model.Item item) {
        this.item = item;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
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

    public BigDecimal getDisc2amt() {
        return disc2amt;
    }

    public void setDisc2amt(BigDecimal disc2amt) {
        this.disc2amt = disc2amt;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    public SaleTemp getSale() {
        return sale;
    }

    public void setSale(SaleTemp sale) {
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

    public BigDecimal getBaseprice() {
        return baseprice;
    }

    public void setBaseprice(BigDecimal baseprice) {
        this.baseprice = baseprice;
    }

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
   
}
