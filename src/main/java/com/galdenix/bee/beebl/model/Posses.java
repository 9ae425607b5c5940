/*
 * Maps one row of the posses table through ORMLite annotations, binding each field to a column
 * whose name comes from the public constants, so other code can refer to columns by those same
 * constants. The seven-argument constructor fills the values known when a record is opened. The
 * end time, end balance, total, credit, totin and totout stay null until their setters are called.
 * ORMLite uses the no-argument constructor and the annotated fields to rebuild objects when
 * reading rows back.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

@DatabaseTable(tableName = Posses.TABLE_NAME)
public class Posses {

    /**
     * The annotations below take their column names from these constants, so changing a value
     * changes the column ORMLite reads and writes, and existing tables would no longer match.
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


    /**
     * The database generates this key on insert; on a new object it stays null until ORMLite
     * creates the row and writes the key back.
     */
    @DatabaseField(generatedId = true, columnName = Posses.POSSES_ID)
    private Long id;

    /**
     * DATE_LONG stores the date as a long count of milliseconds since the epoch rather than as a
     * formatted date, and the same mapping applies to both time columns below.
     */
    @DatabaseField(dataType = DataType.DATE_LONG, columnName = Posses.TRXDATE)
    private Date trxDate;

    @DatabaseField(dataType = DataType.DATE_LONG, columnName = Posses.START_TIME)
    private Date startTime;

    @DatabaseField(dataType = DataType.DATE_LONG, columnName = Posses.END_TIME)
    private Date endTime;

    /**
     * BigDecimal keeps amounts exact, and no scale or rounding is applied here, so whoever sets
     * these values decides precision.
     */
    @DatabaseField(columnName = Posses.START_BAL)
    private BigDecimal startBal;

    @DatabaseField(columnName = Posses.END_BAL)
    private BigDecimal endBal;

    @DatabaseField(columnName = Posses.TOTAL)
    private BigDecimal total;

    @DatabaseField(columnName = Posses.CREDIT)
    private BigDecimal credit;

    /**
     * Wrapper types let shift and the ids hold null, which a primitive field could not represent
     * for an unset column.
     */
    @DatabaseField(columnName = Posses.SHIFT)
    private Short shift;

    @DatabaseField(columnName = Posses.OPERATOR)
    private Long opId;

    @DatabaseField(columnName = Posses.CASHIER)
    private Long cashier_id;

    @DatabaseField(columnName = Posses.KODE_POSSES)
    private String kode_posses;

    @DatabaseField(columnName = Posses.TOTIN)
    private BigDecimal totin;

    @DatabaseField(columnName = Posses.TOTOUT)
    private BigDecimal totout;

    /**
     * ORMLite needs this constructor to create an empty instance before filling its fields from a
     * row.
     */
    public Posses() {
    }

    /**
     * The id is left null so the database assigns it on insert, and the closing amounts and end
     * time are not taken here.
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
}
