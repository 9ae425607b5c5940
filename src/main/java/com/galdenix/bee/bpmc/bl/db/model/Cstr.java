/*
 * Maps one row of the cstr table with ORMLite. Apart from getId every member is a setter, and
 * ORMLite reads the private fields by reflection when saving, so all columns are still stored. The
 * database generates the id on create, and the date is stored as epoch milliseconds. The two
 * account keys and the two amounts are separate columns, each set independently.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A cash transfer from one cash account (cash_id1) to another (cash_id2).
 */
@DatabaseTable(tableName = Cstr.TBL_NAME)
public class Cstr {

    public static final String TBL_NAME = "cstr";
    public static final String ID = "id";
    public static final String CASH_ID1 = "cash_id1";
    public static final String CASH_ID2 = "cash_id2";
    public static final String AMOUNT1 = "amount1";
    public static final String AMOUNT2 = "amount2";
    public static final String TRXDATE = "trxdate";
    public static final String NOTE = "note";
    public static final String REFTYPE = "reftype";
    public static final String REFNO = "refno";
    public static final String KODE_CSTR = "kode_cstr";
    public static final String AUTOGEN = "autogen";
    public static final String ISUPLOADED = "isuploaded";

    /**
     * Filled in by the database when the row is created; getId returns null before that.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = CASH_ID1)
    private Long cash_id1;
    @DatabaseField(columnName = CASH_ID2)
    private Long cash_id2;
    /**
     * Two separate amount columns. Nothing here keeps amount1 and amount2 equal or derives one
     * from the other.
     */
    @DatabaseField(columnName = AMOUNT1)
    private BigDecimal amount1;
    @DatabaseField(columnName = AMOUNT2)
    private BigDecimal amount2;
    /**
     * DATE_LONG stores the date as epoch milliseconds.
     */
    @DatabaseField(columnName = TRXDATE, dataType = DataType.DATE_LONG)
    private Date trxdate;
    @DatabaseField(columnName = NOTE)
    private String note;
    @DatabaseField(columnName = REFTYPE)
    private String reftype;
    @DatabaseField(columnName = REFNO)
    private String refno;
    @DatabaseField(columnName = KODE_CSTR)
    private String kode_cstr;
    @DatabaseField(columnName = AUTOGEN)
    private Boolean autogen;
    /**
     * Primitive boolean, defaulting to false on a new transfer.
     */
    @DatabaseField(columnName = ISUPLOADED)
    private boolean isuploaded;

    public Integer getId() {
        return id;
    }

    public void setCash_id1(Long cash_id1) {
        this.cash_id1 = cash_id1;
    }

    public void setCash_id2(Long cash_id2) {
        this.cash_id2 = cash_id2;
    }

    public void setAmount1(BigDecimal amount1) {
        this.amount1 = amount1;
    }

    public void setAmount2(BigDecimal amount2) {
        this.amount2 = amount2;
    }

    public void setTrxdate(Date trxdate) {
        this.trxdate = trxdate;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setReftype(String reftype) {
        this.reftype = reftype;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }

    public void setKode_cstr(String kode_cstr) {
        this.kode_cstr = kode_cstr;
    }

    public void setAutogen(Boolean autogen) {
        this.autogen = autogen;
    }

    public void setIsuploaded(boolean isuploaded) {
        this.isuploaded = isuploaded;
    }
}
