/*
 * Maps one row of the "posses" table to a Java object through ORMLite annotations. The public
 * column-name constants feed the field annotations and can also be used by queries elsewhere, so
 * mapping and queries share one spelling. The seven-argument constructor fills the values known
 * when a row is first built. Every other value stays null until a setter or ORMLite fills it. No
 * accessor computes or validates anything; each one reads or writes its field as given.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The table name comes from the constant, so code that queries this table by name stays in step
 * with the mapping.
 */
@DatabaseTable(tableName = Posses.TABLE_NAME)
public class Posses {

    /**
     * Changing any of these strings renames the column only in the mapping; an existing database
     * keeps its old column, and reads of that field would then fail or find nothing.
     */
    public static final String TABLE_NAME = "posses";
    public static final String POSSES_ID = "posses_id";
    public static final String TRXDATE = "trxdate";
    public static final String START_TIME = "starttime";
    public static final String END_TIME = "endtime";
    public static final String START_BAL = "startbal";
    public static final String END_BAL = "endbal";
    public static final String TOTAL = "total";
    public static final String CREDIT = "credit";
    public static final String SHIFT = "shift";
    public static final String OPERATOR = "op_id";
    public static final String CASHIER = "cashier_id";
    public static final String KODE_POSSES = "kode_posses";
    public static final String TOTIN = "totin";
    public static final String TOTOUT = "totout";
    public static final String ENDCASH = "endcash";
    public static final String TOTAL_ACTUAL_CASH = "totactualcash";
    public static final String TOTAL_DIFF_CASH = "totdiffcash";
    /**
     * ORMLite lets the database assign this key on create and writes it back into the field, so it
     * is null on a new object until it is saved.
     */
    @DatabaseField(generatedId = true, columnName = POSSES_ID)
    private Long id;
    /**
     * DATE_LONG stores each Date as epoch milliseconds in a numeric column; switching the data
     * type would stop existing rows from reading back correctly.
     */
    @DatabaseField(columnName = TRXDATE, dataType = DataType.DATE_LONG)
    private Date trxDate;
    @DatabaseField(columnName = START_TIME, dataType = DataType.DATE_LONG)
    private Date startTime;
    @DatabaseField(columnName = END_TIME, dataType = DataType.DATE_LONG)
    private Date endTime;
    /**
     * No data type is given, so ORMLite's default BigDecimal persister is used for this and the
     * other money columns.
     */
    @DatabaseField(columnName = START_BAL)
    private BigDecimal startBal;
    @DatabaseField(columnName = END_BAL)
    private BigDecimal endBal;
    @DatabaseField(columnName = TOTAL)
    private BigDecimal total;
    @DatabaseField(columnName = CREDIT)
    private BigDecimal credit;
    /**
     * The boxed Short allows a null shift, which a primitive field could not hold.
     */
    @DatabaseField(columnName = SHIFT)
    private Short shift;
    @DatabaseField(columnName = OPERATOR)
    private Long opId;
    @DatabaseField(columnName = CASHIER)
    private Long cashier_id;
    @DatabaseField(columnName = KODE_POSSES)
    private String kode_posses;
    @DatabaseField(columnName = TOTIN)
    private BigDecimal totin;
    @DatabaseField(columnName = TOTOUT)
    private BigDecimal totout;
    @DatabaseField(columnName = ENDCASH)
    private BigDecimal endcash;
    @DatabaseField(columnName = TOTAL_ACTUAL_CASH)
    private BigDecimal totactualcash;
    @DatabaseField(columnName = TOTAL_DIFF_CASH)
    private BigDecimal totdiffcash;

    /**
     * ORMLite needs this no-argument constructor to create objects when it reads rows back.
     */
    public Posses() {
    }

    /**
     * endTime, endBal, total, credit, totin, totout, endcash, totactualcash, totdiffcash and id
     * are left null here.
     */
    public Posses(Date trxDate, Date startTime, BigDecimal startBal, Short shift, Long opId, Long cashier_id, String kode_posses) {
        this.trxDate = trxDate;
        this.startTime = startTime;
        this.startBal = startBal;
        this.shift = shift;
        this.opId = opId;
        this.cashier_id = cashier_id;
        this.kode_posses = kode_posses;
    }

    public Long getId() {
        return id;
    }

    /**
     * Overwriting the id changes which row a later update or delete through ORMLite targets.
     */
    public void setId(Long id) {
        this.id = id;
    }

    public Date getTrxDate() {
        return trxDate;
    }

    public void setTrxDate(Date trxDate) {
        this.trxDate = trxDate;
    }

    public Date getStartTime() {
        return startTime;
    }

    public void setStartTime(Date startTime) {
        this.startTime = startTime;
    }

    public Date getEndTime() {
        return endTime;
    }

    /**
     * No check ties endTime to startTime; any Date, or null, is accepted.
     */
    public void setEndTime(Date endTime) {
        this.endTime = endTime;
    }

    public BigDecimal getStartBal() {
        return startBal;
    }

    public void setStartBal(BigDecimal startBal) {
        this.startBal = startBal;
    }

    public BigDecimal getEndBal() {
        return endBal;
    }

    public void setEndBal(BigDecimal endBal) {
        this.endBal = endBal;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public BigDecimal getCredit() {
        return credit;
    }

    public void setCredit(BigDecimal credit) {
        this.credit = credit;
    }

    public Short getShift() {
        return shift;
    }

    public void setShift(Short shift) {
        this.shift = shift;
    }

    public Long getOpId() {
        return opId;
    }

    public void setOpId(Long opId) {
        this.opId = opId;
    }

    public Long getCashier_id() {
        return cashier_id;
    }

    public void setCashier_id(Long cashier_id) {
        this.cashier_id = cashier_id;
    }

    public String getKode_posses() {
        return kode_posses;
    }

    public void setKode_posses(String kode_posses) {
        this.kode_posses = kode_posses;
    }

    public BigDecimal getTotin() {
        return totin;
    }

    public void setTotin(BigDecimal totin) {
        this.totin = totin;
    }

    public BigDecimal getTotout() {
        return totout;
    }

    public void setTotout(BigDecimal totout) {
        this.totout = totout;
    }

    public BigDecimal getEndcash() {
        return endcash;
    }

    public void setEndcash(BigDecimal endcash) {
        this.endcash = endcash;
    }

    public BigDecimal getTotactualcash() {
        return totactualcash;
    }

    /**
     * The actual-cash total is stored exactly as passed in and is not derived from the other
     * fields.
     */
    public void setTotactualcash(BigDecimal totactualcash) {
        this.totactualcash = totactualcash;
    }

    public BigDecimal getTotdiffcash() {
        return totdiffcash;
    }

    /**
     * totdiffcash is also taken as passed in; nothing in this class keeps it consistent with
     * totactualcash or endcash.
     */
    public void setTotdiffcash(BigDecimal totdiffcash) {
        this.totdiffcash = totdiffcash;
    }
}
