/*
 * Maps one row of the batch_content table, linking a locally stored Sale to a Batch and keeping
 * the server-side sale id alongside as text. Both foreign fields store only the referenced row's
 * id. Because foreignAutoRefresh is set, ORMLite fills in the full Sale and Batch when this row is
 * read.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.galdenix.bee.beebl.model.Sale;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.io.Serializable;

@DatabaseTable(tableName = "batch_content")
public class BatchContent implements Serializable{

    public final static String ID = "id";
    public final static String BATCH_ID = "batch_id";
    public static final String LOCAL_SALEID = "local_saleid";
    public static final String SERVER_SALEID = "server_saleid";

    /**
     * Same string as the annotation's table name, so the two must be changed together.
     */
    public static final String TBL_NAME = "batch_content";

    /**
     * Assigned by the database on create; it stays 0 until then.
     */
    @DatabaseField(generatedId = true, columnName = ID)
    private int id;
    /**
     * Each row read triggers an extra query to load this Sale.
     */
    @DatabaseField(foreign = true, columnName = LOCAL_SALEID, foreignAutoRefresh = true)
    private Sale localSaleId;
    /**
     * Plain text with no link to another table.
     */
    @DatabaseField(columnName = SERVER_SALEID)
    private String serverSaleId;
    /**
     * The column stores the Batch's generated id, so that Batch should be saved first.
     */
    @DatabaseField(columnName = BATCH_ID, foreign = true, foreignAutoRefresh = true)
    private Batch batchId;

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
     * @return the localSaleId
     */
    public Sale getLocalSaleId() {
        return localSaleId;
    }

    /**
     * @param localSaleId the localSaleId to set
     */
    public void setLocalSaleId(Sale localSaleId) {
        this.localSaleId = localSaleId;
    }

    /**
     * @return the serverSaleId
     */
    public String getServerSaleId() {
        return serverSaleId;
    }

    /**
     * @param serverSaleId the serverSaleId to set
     */
    public void setServerSaleId(String serverSaleId) {
        this.serverSaleId = serverSaleId;
    }

    /**
     * @return the batchId
     */
    public Batch getBatchId() {
        return batchId;
    }

    /**
     * @param batchId the batchId to set
     */
    public void setBatchId(Batch batchId) {
        this.batchId = batchId;
    }
    
    
}
