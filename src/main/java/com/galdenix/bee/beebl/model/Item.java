/*
 * An ORMLite entity for the item table, holding an item's code, title, price, tax code, picture
 * and storage references, stock and sale units, group, sync time and several flags. Apart from the
 * full constructor, the methods are plain accessors. Several fields have names that differ from
 * their columns, so queries must go through the column constants. ORMLite builds the rows it reads
 * with the no-arg constructor, and the field initializers set the defaults those objects start
 * from.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A sellable item. Same columns as ItemTemp; the version upgrades add the later ones to older tables.
 */
@DatabaseTable(tableName = Item.TBL_NAME)
public class Item {

    public static final String TBL_NAME = "item";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String TITLE = "title";
    public static final String PRICE = "price";
    public static final String TAX = "tax";
    public static final String PICPATH = "picpath";
    public static final String STOCKUNIT = "stockunit";
    public static final String ITEMGRP1_ID = "itemgrp1_id";
    public static final String LAST_SYNC = "last_sync";
    public static final String BUCKET = "bucket";
    public static final String OBJKEY = "objkey";
    public static final String TEMP_URL = "temp_url";
    public static final String SALEUNIT = "saleunit";
    public static final String ACTIVE = "active";
    public static final String TYPE = "type";
    public static final String ISPOS = "ispos";
    public static final String FAVORIT = "favorit";
    public static final String ITEMQTY = "itemqty";
    public static final String IS_VARIANT = "is_variant";
    public static final String IS_AVAILABLE = "is_available";
    public static final String USEPID = "usepid";
    public static final String VCODE = "vcode";
    public static final String VCOLOR = "vcolor";

    /**
     * The caller supplies the key (id = true); the database does not generate it, so it must be
     * set before an insert.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    /**
     * Field codeitem maps to column code, stockqty to stockunit and itemgrpId to itemgrp1_id, and
     * queries see only the column names.
     */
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
    @DatabaseField(columnName = STOCKUNIT)
    private Integer stockqty;
    /**
     * This is the group id that PromoCalc's targeting compares against a promo's item group id and
     * its ITEMGRP1 values.
     */
    @DatabaseField(columnName = ITEMGRP1_ID)
    private Integer itemgrpId;
    /**
     * DATE_LONG stores the date as a long count of milliseconds rather than as text.
     */
    @DatabaseField(columnName = LAST_SYNC, dataType = DataType.DATE_LONG)
    private Date lastSync;
    @DatabaseField(columnName = BUCKET)
    private String bucket;
    @DatabaseField(columnName = OBJKEY)
    private String objkey;
    @DatabaseField(columnName = TEMP_URL)
    private String tempUrl;
    @DatabaseField(columnName = SALEUNIT)
    private String saleunit;
    /**
     * active is a primitive, so it defaults to false and never reads as null; getActive boxes it.
     */
    @DatabaseField(columnName = ACTIVE)
    private boolean active;
    @DatabaseField(columnName = TYPE)
    private String type;
    /**
     * Unlike active, ispos is a Boolean and stays null when unset; the full constructor passes its
     * argument through as it is.
     */
    @DatabaseField(columnName = ISPOS)
    private Boolean ispos;
    @DatabaseField(columnName = FAVORIT)
    private boolean favorit;
    /**
     * The default is 0 for a new object, but the full constructor overwrites it with its argument,
     * which may be null.
     */
    @DatabaseField(columnName = ITEMQTY)
    private Integer itemqty = 0;
    @DatabaseField(columnName = IS_VARIANT)
    private boolean variant;
    /**
     * The default is true, so an object built with the no-arg constructor counts as available
     * until it is set otherwise.
     */
    @DatabaseField(columnName = IS_AVAILABLE)
    private boolean available = true;
    @DatabaseField(columnName = USEPID)
    private boolean usepid;
    @DatabaseField(columnName = VCODE)
    private String vcode;
    @DatabaseField(columnName = VCOLOR)
    private String vcolor;

    public Item() {
    }

    /**
     * Only some fields are set here, most of them through the setters. The code, group, sync time,
     * storage references, units, type and the remaining flags keep their defaults. active goes
     * through setActive, so the same non-null rule applies.
     */
    public Item(Integer id, String title, BigDecimal price, String tax, String picpath, Integer stockqty, Boolean active, Integer itemqty, Boolean ispos, String vcode, String vcolor) {
        this.setId(id);
        this.setTitle(title);
        this.setPrice(price);
        this.setTax(tax);
        this.setPicpath(picpath);
        this.setStockqty(stockqty);
        this.setActive(active);
        this.setItemqty(itemqty);
        this.setIspos(ispos);
        this.vcode = vcode;
        this.vcolor = vcolor;
    }

    public Boolean getActive() {
        return active;
    }

    /**
     * The argument is unboxed into a primitive field, so a null Boolean throws
     * NullPointerException here.
     */
    public void setActive(Boolean active) {
        this.active = active;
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

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public Integer getStockqty() {
        return stockqty;
    }

    public void setStockqty(Integer stockqty) {
        this.stockqty = stockqty;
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

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public Boolean getIspos() {
        return ispos;
    }

    public void setIspos(Boolean ispos) {
        this.ispos = ispos;
    }

    public boolean isFavorit() {
        return favorit;
    }

    public void setFavorit(boolean favorit) {
        this.favorit = favorit;
    }

    public Integer getItemqty() {
        return itemqty;
    }

    public void setItemqty(Integer itemqty) {
        this.itemqty = itemqty;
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

    public void setUsepid(boolean usepid) {
        this.usepid = usepid;
    }
}
