/*
 * Maps a row of the "item_price" table: one price value for an item code and a price level, plus
 * its last sync time. Unlike the other models, its key is generated by the database.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

@DatabaseTable(tableName = "item_price")
public class ItemPrice {
    
    public static final String TBL_NAME = "item_price";
    /**
     * The constant names are offset from their columns. ITEM_ID names the "id" key column, and
     * CODE_ITEM names the "itemid" column, which holds the item code as a String.
     */
    public static final String ITEM_ID = "id";
    public static final String CODE_ITEM = "itemid";
    public static final String PRICELVL = "pricelvl_id";
    public static final String PRICEVAL = "price1";
    public static final String LASTSYNC = "last_sync";

    /**
     * generatedId lets the database assign this value on create, and ORMLite then writes it back
     * into the field. Leave it null for new rows.
     */
    @DatabaseField(columnName = ITEM_ID, generatedId = true)
    private Integer itemID;
    
    @DatabaseField(columnName = CODE_ITEM)
    private String codeitem;
    
    @DatabaseField(columnName = PRICELVL)
    private Integer prclvl;
    
    /**
     * BIG_DECIMAL_NUMERIC stores the amount in a numeric column instead of ORMLite's default
     * string form of BigDecimal.
     */
    @DatabaseField(columnName = PRICEVAL, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal prcval;
    
    @DatabaseField(columnName = LASTSYNC, dataType = DataType.DATE_LONG)
    private Date lastSync;    

    public Integer getItemID() {
        return itemID;
    }

    public void setItemID(Integer itemID) {
        this.itemID = itemID;
    }

    public String getCodeitem() {
        return codeitem;
    }

    public void setCodeitem(String codeitem) {
        this.codeitem = codeitem;
    }

    public Integer getPrclvl() {
        return prclvl;
    }

    public void setPrclvl(Integer prclvl) {
        this.prclvl = prclvl;
    }

    public BigDecimal getPrcval() {
        return prcval;
    }

    public void setPrcval(BigDecimal prcval) {
        this.prcval = prcval;
    }

    public Date getLastSync() {
        return lastSync;
    }

    public void setLastSync(Date lastSync) {
        this.lastSync = lastSync;
    }

}
