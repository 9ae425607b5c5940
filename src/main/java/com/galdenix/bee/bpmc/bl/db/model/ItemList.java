/*
 * Plain holder for item values with no ORMLite annotations, so ORMLite cannot map it to a table by
 * itself. All thirteen fields are filled in one constructor, and there is no no-argument
 * constructor, so anything that creates objects reflectively through a default constructor cannot
 * build it.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import java.math.BigDecimal;
import java.util.Date;

public class ItemList {

    private Integer id;
    /**
     * The constructor sets stok, but unlike stockqty it has no getter or setter.
     */
    private Integer stok;
    private Integer stockqty;
    private Integer itemgrpId;

    private String title;
    private String picpath;
    private String codeitem;
    private String bucket;
    private String objkey;
    private String tempUrl;
    private String saleunit;

    private BigDecimal price;
    private Date lastSync;

    /**
     * The arguments are positional and many share a type: four Integers and seven Strings.
     * Swapping neighbours such as stok and stockqty, or bucket and objkey, still compiles. Values
     * are stored as given, with no null checks, and the BigDecimal and Date references are kept as
     * passed.
     */
    public ItemList(Integer id, Integer stok, Integer stockqty, Integer itemgrpId, String title,
                    String picpath, String codeitem, String bucket, String objkey, String tempUrl,
                    String saleunit, BigDecimal price, Date lastSync) {

        super();
        this.id = id;
        this.stok = stok;
        this.stockqty = stockqty;
        this.itemgrpId = itemgrpId;
        this.title = title;
        this.picpath = picpath;
        this.codeitem = codeitem;
        this.bucket = bucket;
        this.objkey = objkey;
        this.tempUrl = tempUrl;
        this.saleunit = saleunit;
        this.price = price;
        this.lastSync = lastSync;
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
}
