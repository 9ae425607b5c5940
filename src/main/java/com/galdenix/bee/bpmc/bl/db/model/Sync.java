/*
 * Maps a row of the ORMLite table sync, which records a transaction number, its time and whether
 * it has been uploaded.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

@DatabaseTable(tableName = Sync.TBL_NAME)
public class Sync {

    public static final String TBL_NAME = "sync";
    public static final String ID = "id";
    public static final String STATUS = "isuploaded";
    public static final String TRXNO = "trx_no";
    public static final String WAKTU = "trxdate";

    /**
     * id = true makes this the primary key without generating it, so the caller must set the id
     * before creating a row.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = TRXNO)
    private String trx_no;
    /**
     * waktu is stored in the column trxdate, and status further down in the column isuploaded.
     */
    @DatabaseField(columnName = WAKTU)
    private Date waktu;
    @DatabaseField(columnName = STATUS)
    private Boolean status;

    public Sync() {

    }

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getTrx_no() {
        return trx_no;
    }

    public void setTrx_no(String trx_no) {
        this.trx_no = trx_no;
    }

    public Date getWaktu() {
        return waktu;
    }

    public void setWaktu(Date waktu) {
        this.waktu = waktu;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

}
