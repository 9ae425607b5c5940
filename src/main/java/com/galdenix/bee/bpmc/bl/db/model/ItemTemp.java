/*
 * Maps rows of the item_temp table through ORMLite. It uses the item columns plus type, itemqty,
 * is_variant and is_available. An instance can be built from a com.galdenix.bee.beebl.model.Item
 * by copying nine of its values. That copy constructor forwards to the nine-argument constructor,
 * which routes each value through its setter, and every field annotation takes its column name
 * from the constants.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

@DatabaseTable(tableName = "item_temp")
public class ItemTemp {

    public final static String TBL_NAME = "item";
    public final static String ID = "id";
    public final static String CODE = "code";
    public final static String TITLE = "title";
    public final static String PRICE = "price";
    public final static String TAX = "tax";
    public final static String STOCK = "stockunit";

    public static final String ITGRP = "itemgrp1_id";
    public static final String LASTSYNC = "last_sync";
    public static final String BUCKET = "bucket";
    public static final String OBJKEY = "objkey";
    public static final String TEMPURL = "temp_url";
    public static final String SALEUNIT = "saleunit";
    public static final String ACTIVE = "active";
    public static final String TYPE  = "type";
    public static final String ITEMQTY  = "itemqty";
    public static final String VARIANT  = "is_variant";
    public static final String AVAILABLE  = "is_available";


    public static final String ISPOS = "ispos";
    public static final String FAVORIT = "favorit";

    public static final String PICPATH = "picpath";

    /**
     * The key is not generated, so every row needs a caller-set id. The copy constructor takes it
     * from the source item, so a copy keeps that item's id.
     */
    @DatabaseField(generatedId = false, columnName = ID, id = true)
    private Integer id;

    /**
     * Returns the boxed field directly, so the result is null when the column or the constructor
     * argument was null. getActive, by contrast, never returns null.
     */
    public Boolean getIspos() {
        return ispos;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setIspos(Boolean ispos) {
        this.ispos = ispos;
    }

    public Integer getItemqty() {
        return itemqty;
    }

    public void setItemqty(Integer itemqty) {
        this.itemqty = itemqty;
    }

    @DatabaseField(columnName = CODE)
    private String codeitem;
    @DatabaseField(columnName = TITLE)
    private String title;
    @DatabaseField(columnName = PRICE)
    private BigDecimal price;
    @DatabaseField(columnName = TAX)
    private String tax;
    @DatabaseField(columnName = PICPATH)
    private String picpath;
    @DatabaseField(columnName = STOCK)
    private Integer stockqty;

    @DatabaseField(columnName = ITGRP)
    private Integer itemgrpId;
    @DatabaseField(columnName = LASTSYNC, dataType = DataType.DATE_LONG)
    private Date lastSync;
    @DatabaseField(columnName = BUCKET)
    private String bucket;
    @DatabaseField(columnName = OBJKEY)
    private String objkey;
    @DatabaseField(columnName = TEMPURL)
    private String tempUrl;
    @DatabaseField(columnName = SALEUNIT)
    private String saleunit;
    @DatabaseField(columnName = ACTIVE)
    private boolean active;
    @DatabaseField(columnName = TYPE)
    private String type;

    /**
     * Unlike the other flags, this is a boxed Boolean, so it can hold null as well as true and
     * false.
     */
    @DatabaseField(columnName = ISPOS)
    private Boolean ispos;
    @DatabaseField(columnName = FAVORIT)
    private boolean favorit;

    /**
     * Field initializers run before any constructor body, so a row loaded by ORMLite through the
     * no-argument constructor starts with itemqty 0 and available true until column values replace
     * them. The nine-argument constructor overwrites itemqty with its argument, which may be null.
     */
    @DatabaseField(columnName = ITEMQTY)
    private Integer itemqty = 0;

    @DatabaseField(columnName = VARIANT)
    private boolean variant;

    @DatabaseField(columnName = AVAILABLE)
    private boolean available = true;

    public ItemTemp() {
    }

    /**
     * Copies id, title, price, tax, picpath, stockqty, active, itemqty and ispos. Code, group,
     * sync date, bucket, objkey, temp URL, sale unit, type, favorit and variant keep their
     * defaults. A null item throws a NullPointerException at the first getter.
     */
    public ItemTemp(com.galdenix.bee.beebl.model.Item item) {
        this(item.getId(), item.getTitle(), item.getPrice(), item.getTax(), item.getPicpath(), item.getStockqty(), item.getActive(), item.getItemqty(), item.getIspos());
    }

    /**
     * setActive unboxes its argument, so a null active throws a NullPointerException. A null
     * itemqty or ispos is stored as null.
     */
    public ItemTemp(Integer id, String title, BigDecimal price, String tax, String picpath, Integer stockqty, Boolean active, Integer itemqty, Boolean ispos) {
        super();
        this.setId(id);
        this.setTitle(title);
        this.setPrice(price);
        this.setTax(tax);
        this.setPicpath(picpath);
        this.setStockqty(stockqty);
        this.setActive(active);
        this.setItemqty(itemqty);
        this.setIspos(ispos);
    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getCodeitem() {
        return codeitem;
    }

    public void setCodeitem(String codeitem) {
        this.codeitem = codeitem;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getTax() {
        return tax;
    }

    public void setTax(String tax) {
        this.tax = tax;
    }

    public Integer getStockqty() {
        return stockqty;
    }

    public void setStockqty(Integer stockqty) {
        this.stockqty = stockqty;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public Integer getItemgrpId() {
        return itemgrpId;
    }

    public void setItemgrpId(Integer itemgrpId) {
        this.itemgrpId = itemgrpId;
    }

    public Date getLastSync() {
        return lastSync;
    }

    public void setLastSync(Date lastSync) {
        this.lastSync = lastSync;
    }

    public String getBucket() {
        return bucket;
    }

    public void setBucket(String bucket) {
        this.bucket = bucket;
    }

    public String getObjkey() {
        return objkey;
    }

    public void setObjkey(String objkey) {
        this.objkey = objkey;
    }

    public String getTempUrl() {
        return tempUrl;
    }

    public void setTempUrl(String tempUrl) {
        this.tempUrl = tempUrl;
    }

    public String getSaleunit() {
        return saleunit;
    }

    public void setSaleunit(String saleunit) {
        this.saleunit = saleunit;
    }

    /**
     * Boxes the primitive active field, so the result is never null.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * favorit, variant and available use is-prefixed getters, while the same kind of flags in Item
     * use get-prefixed ones.
     */
    public boolean isFavorit() {
        return favorit;
    }

    public void setFavorit(boolean favorit) {
        this.favorit = favorit;
    }

    public boolean isVariant() {
        return variant;
    }

    public void setVariant(boolean variant) {
        this.variant = variant;
    }

    public boolean isAvailable() {
        return available;
    }

    public void setAvailable(boolean available) {
        this.available = available;
    }
}
