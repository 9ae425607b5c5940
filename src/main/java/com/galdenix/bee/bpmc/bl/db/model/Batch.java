package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

/**
 * TBL_NAME repeats this table name; change both together.
 */
@DatabaseTable(tableName = "batch")
public class Batch implements Serializable {
    public final static String ID = "id";
    public final static String BATCH_ID = "batch_id";
    public final static String TRXDATELONG = "trxdatelong";
    public final static String TBL_NAME = "batch";
    
    /**
     * ORMLite assigns the id when the row is created, so a new object holds 0 until then.
     */
    @DatabaseField(generatedId = true, columnName = ID)
    private int id;
    /**
     * The batch's own string key; batch_content uses the same column name for this table's integer
     * id.
     */
    @DatabaseField(columnName = BATCH_ID)
    private String batchId;
    @DatabaseField(columnName = TRXDATELONG)
    private long trxDateLong;

    /**
     * @return the id
     */
    public int getId() {
        return id;
    }

    /**
     * @param id the id to set
     */
    public void setId(int id) {
        this.id = id;
    }

    /**
     * @return the batchId
     */
    public String getBatchId() {
        return batchId;
    }

    /**
     * @param batchId the batchId to set
     */
    public void setBatchId(String batchId) {
        this.batchId = batchId;
    }

    /**
     * @return the trxDateLong
     */
    public long getTrxDateLong() {
        return trxDateLong;
    }

    /**
     * @param trxDateLong the trxDateLong to set
     */
    public void setTrxDateLong(long trxDateLong) {
        this.trxDateLong = trxDateLong;
    }
   
}
