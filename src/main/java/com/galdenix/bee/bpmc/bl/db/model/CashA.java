/*
 * Maps one row of the casha table to an object with ORMLite, which fills and reads the private
 * fields by reflection. Because of that, fields with no getter, such as note, cashierId, autogen
 * and isuploaded, are still persisted. The constants give query code the same column names the
 * annotations use. Unlike the adjustment model, the id is a Long with a public setter. The date is
 * stored as epoch milliseconds, and the in/out flag is a one-character string exposed as a
 * Character.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * A cash movement of a cash drawer (sale, opening balance, adjustment), linked by refid and reftype.
 */
@DatabaseTable(tableName = CashA.TBL_NAME)
public class CashA {

    public static final String TBL_NAME = "casha";
    public static final String ID = "id";
    public static final String CASH_ID = "cash_id";
    public static final String CASHIER_ID = "cashier_id";
    public static final String OP_ID = "op_id";
    public static final String TRXDATE = "trxdate";
    public static final String INOUT = "inout";
    public static final String NOTE = "note";
    public static final String REFTYPE = "reftype";
    public static final String REFID = "refid";
    public static final String AUTOGEN = "autogen";
    public static final String AMOUNT = "amount";
    public static final String ISUPLOADED = "isuploaded";

    /**
     * generatedId means the database assigns the key when the row is created, and a new object
     * holds null until then.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Long id;
    @DatabaseField(columnName = CASH_ID)
    private Long cashid;
    @DatabaseField(columnName = CASHIER_ID)
    private Long cashierId;
    @DatabaseField(columnName = OP_ID)
    private Long opId;
    /**
     * DATE_LONG stores the date as epoch milliseconds.
     */
    @DatabaseField(columnName = TRXDATE, dataType = DataType.DATE_LONG)
    private Date trxdate;
    @DatabaseField(columnName = INOUT)
    private String inout;
    @DatabaseField(columnName = NOTE)
    private String note;
    @DatabaseField(columnName = REFTYPE)
    private String reftype;
    /**
     * Holds the key of the linked record; it is read together with reftype, which tells what kind
     * of record that key belongs to.
     */
    @DatabaseField(columnName = REFID)
    private Long refid;
    @DatabaseField(columnName = AUTOGEN)
    private Boolean autogen;
    @DatabaseField(columnName = AMOUNT)
    private BigDecimal amount;
    /**
     * Primitive boolean, so it defaults to false and cannot be null.
     */
    @DatabaseField(columnName = ISUPLOADED)
    private boolean isuploaded;

    /**
     * Kept as text so the raw-query row mapper, which has no Character case, can fill it.
     */
    public Character getInout() {
        // Returns the first character of the stored text, or null, so a stored "i" reads as 'i'.
        return inout == null ? null : inout.charAt(0);
    }

    public void setInout(Character inout) {
        // Stores the character as a one-character string, so 'o' becomes "o"; passing null sets
        // the column value to null.
        this.inout = inout == null ? null : String.valueOf(inout);
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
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

    public void setNote(String note) {
        this.note = note;
    }

    public String getReftype() {
        return reftype;
    }

    public void setReftype(String reftype) {
        this.reftype = reftype;
    }

    public Long getRefid() {
        return refid;
    }

    public void setRefid(Long refid) {
        this.refid = refid;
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
}
