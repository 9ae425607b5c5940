/*
 * Maps one row of the cadj table to a Java object through ORMLite annotations. ORMLite reads and
 * writes the private fields by reflection, so fields with no getter, such as cashierId, refno,
 * autogen and kode_cadj, are still stored and loaded. The string constants hold the column names;
 * the annotations use them, and query code can use the same constants instead of literal names.
 * The database fills in the id on insert, the date is stored as a long count of milliseconds, and
 * the in/out flag is held as a one-character string behind a Character interface.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A cash adjustment: cash put in (inout 'i') or taken out ('o') of a cash drawer.
 */
@DatabaseTable(tableName = Cadj.TBL_NAME)
public class Cadj {

    /**
     * Public so DAO and raw-query code can name the table with the same string the annotation
     * uses.
     */
    public static final String TBL_NAME = "cadj";
    public static final String ID = "id";
    public static final String CASH_ID = "cash_id";
    public static final String CASHIER_ID = "cashier_id";
    public static final String OP_ID = "op_id";
    public static final String TRXDATE = "trxdate";
    public static final String INOUT = "inout";
    public static final String NOTE = "note";
    public static final String REFTYPE = "reftype";
    public static final String REFNO = "refno";
    public static final String AUTOGEN = "autogen";
    public static final String AMOUNT = "amount";
    public static final String ISUPLOADED = "isuploaded";
    public static final String KODE_CADJ = "kode_cadj";

    /**
     * generatedId makes the database assign the key on create, so a new object has a null id until
     * it is saved.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = CASH_ID)
    private Long cashid;
    @DatabaseField(columnName = CASHIER_ID)
    private Long cashierId;
    @DatabaseField(columnName = OP_ID)
    private Long opId;
    /**
     * DATE_LONG stores the date as epoch milliseconds in a numeric column rather than as text.
     */
    @DatabaseField(columnName = TRXDATE, dataType = DataType.DATE_LONG)
    private Date trxdate;
    @DatabaseField(columnName = INOUT)
    private String inout;
    @DatabaseField(columnName = NOTE)
    private String note;
    @DatabaseField(columnName = REFTYPE)
    private String reftype;
    @DatabaseField(columnName = REFNO)
    private String refno;
    @DatabaseField(columnName = AUTOGEN)
    private Boolean autogen;
    @DatabaseField(columnName = AMOUNT)
    private BigDecimal amount;
    /**
     * Primitive, so a new adjustment starts as false and the field can never be null, unlike the
     * Boolean autogen.
     */
    @DatabaseField(columnName = ISUPLOADED)
    private boolean isuploaded;
    @DatabaseField(columnName = KODE_CADJ)
    private String kode_cadj;

    /**
     * Kept as text so the raw-query row mapper, which has no Character case, can fill it.
     */
    public Character getInout() {
        // Converts back to a single character. A non-null stored value needs at least one
        // character, and only the first is returned, so a stored "o" reads as 'o'.
        return inout == null ? null : inout.charAt(0);
    }

    public void setInout(Character inout) {
        // Null stays null; otherwise the character becomes a one-character string, so 'i' is
        // stored as "i".
        this.inout = inout == null ? null : String.valueOf(inout);
    }

    public Integer getId() {
        return id;
    }

    public Long getCashid() {
        return cashid;
    }

    public void setCashid(Long cashid) {
        this.cashid = cashid;
    }

    public void setCashierId(Long cashierId) {
        this.cashierId = cashierId;
    }

    public Long getOpId() {
        return opId;
    }

    public void setOpId(Long opId) {
        this.opId = opId;
    }

    public Date getTrxdate() {
        return trxdate;
    }

    public void setTrxdate(Date trxdate) {
        this.trxdate = trxdate;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getReftype() {
        return reftype;
    }

    public void setReftype(String reftype) {
        this.reftype = reftype;
    }

    public void setRefno(String refno) {
        this.refno = refno;
    }

    public void setAutogen(Boolean autogen) {
        this.autogen = autogen;
    }

    public BigDecimal getAmount() {
        return amount;
    }

    public void setAmount(BigDecimal amount) {
        this.amount = amount;
    }

    public void setIsuploaded(boolean isuploaded) {
        this.isuploaded = isuploaded;
    }

    public void setKode_cadj(String kode_cadj) {
        this.kode_cadj = kode_cadj;
    }
}
