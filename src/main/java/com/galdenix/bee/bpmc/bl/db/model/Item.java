/*
 * Maps one row of the item table through ORMLite. The public string constants hold the column
 * names, and each annotated field reads its columnName from them. Getters and setters expose every
 * mapped field. Because the annotations and any query code can share these constants, renaming a
 * column means changing only its constant.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

@DatabaseTable(tableName = "item")
public class Item {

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

    public static final String ISPOS = "ispos";
    public static final String FAVORIT = "favorit";
    public static final String ISPROMO = "ispromo";

    public static final String PICPATH = "picpath";

    /**
     * Primary key with generatedId false: ORMLite does not assign it, so the caller must set the
     * id, for example through the seven-argument constructor, before the row is created.
     */
    @DatabaseField(generatedId = false, columnName = ID, id = true)
    private Integer id;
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
    /**
     * The field is stockqty but the column is stockunit. Queries must use the STOCK constant, not
     * the field name, because ORMLite filters by column name.
     */
    @DatabaseField(columnName = STOCK)
    private Integer stockqty;

    @DatabaseField(columnName = ITGRP)
    private Integer itemgrpId;
    /**
     * DATE_LONG stores the date as a long of epoch milliseconds, so ordering and comparisons on
     * last_sync are numeric.
     */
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
    /**
     * These four flags are primitive booleans, so they default to false on a new Item and can
     * never hold null.
     */
    @DatabaseField(columnName = ACTIVE)
    private boolean active;

    @DatabaseField(columnName = ISPOS)
    private boolean ispos;
    @DatabaseField(columnName = FAVORIT)
    private boolean favorit;
    @DatabaseField(columnName = ISPROMO)
    private boolean ispromo;

    public Item() {
    }

    /**
     * Sets only the id, title, price, tax, picture path, stock and active flag. Code, group, sync
     * date, bucket, objkey, temp URL and sale unit stay null, and ispos, favorit and ispromo stay
     * false.
     */
    public Item(Integer id, String title, BigDecimal price, String tax, String picpath, Integer stockqty, boolean active) {
        super();
        this.setId(id);
        this.setTitle(title);
        this.setPrice(price);
        this.setTax(tax);
        this.setPicpath(picpath);
        this.setStockqty(stockqty);
        this.setActive(active);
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
     * Boxes the primitive field, so the result is never null. The setter unboxes its Boolean
     * argument, so passing null throws a NullPointerException.
     */
    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * These flags use get-prefixed getters instead of is-prefixed ones, so bean-style tools see
     * them as properties named ispos, favorit and ispromo.
     */
    public boolean getIspos() {
        return ispos;
    }

    public void setIspos(boolean ispos) {
        this.ispos = ispos;
    }

    public boolean getFavorit() {
        return favorit;
    }

    public void setFavorit(boolean favorit) {
        this.favorit = favorit;
    }

    public boolean getIspromo() {
        return ispromo;
    }

    public void setIspromo(boolean ispromo) {
        this.ispromo = ispromo;
    }
}
