/*
 * Maps the sale header table through OrmLite for reading only. The class has just the default
 * constructor and getters, so OrmLite fills the private fields directly, and code has no setter
 * with which to change a loaded Sale. Amounts are BigDecimal, the session and staff keys are Long,
 * and the customer key is an Integer. The state of a sale is spread over paidtype, the void fields
 * and the e-wallet fields.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The sale header as stored before the version 14 upgrade; the upgrade copies it into SaleTemp and keeps it as sale_bc.
 */
@DatabaseTable(tableName = Sale.TBL_NAME)
public class Sale {

    public static final String TBL_NAME = "sale";
    public static final String ID = "id";
    public static final String TRX_NO = "trx_no";
    public static final String TRX_ORDERNUM = "trx_ordernum";
    public static final String TRX_DATE = "trx_date";
    public static final String SUBTOTAL = "subtotal";
    public static final String GRANDTOTAL = "grandtotal";
    public static final String PAIDAMT = "paidamt";
    public static final String CHANGEAMT = "changeamt";
    public static final String TAXAMT = "taxamt";
    public static final String DISCAMT = "discamt";
    public static final String DISC2EXP = "disc2exp";
    public static final String OPR_NAME = "opr_name";
    public static final String CASHIER_NAME = "cashier_name";
    public static final String POSSES_ID = "posses_id";
    public static final String KODE_POSSES = "kode_posses";
    public static final String OP_ID = "op_id";
    public static final String CASHIER_ID = "cashier_id";
    public static final String ID_CUST = "id_cust";
    public static final String CUST = "cust";
    public static final String PAIDTYPE = "paidtype";
    public static final String ISUPLOADED = "isuploaded";
    public static final String DRAFT = "draft";
    public static final String ISVOID = "isvoid";
    public static final String URL_QRCODE = "url_qrcode";
    public static final String TRANSACTION_ID = "transaction_id";
    public static final String GOPAY_PAYMENTSTATUS = "gopay_paymentstatus";
    public static final String ROUNDING = "rounding";
    public static final String REASON_VOID = "reason_void";

    /**
     * A primitive int generated by the database, so a Sale read from the table always has its key;
     * OrmLite treats 0 as a key not yet assigned.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = TRX_NO)
    private String trxno;
    /**
     * A primitive int, so a sale without an order number reads back as 0.
     */
    @DatabaseField(columnName = TRX_ORDERNUM)
    private int trx_ordernum;
    /**
     * Stored as a long of epoch milliseconds rather than with OrmLite's default date type, so raw
     * SQL comparisons on trx_date must use millisecond numbers.
     */
    @DatabaseField(columnName = TRX_DATE, dataType = DataType.DATE_LONG)
    private Date trxDate;
    /**
     * OrmLite's default BigDecimal type stores the value as text, so the exact scale survives a
     * round trip, but ordering by these columns in SQL compares text.
     */
    @DatabaseField(columnName = SUBTOTAL)
    private BigDecimal subtotal;
    @DatabaseField(columnName = GRANDTOTAL)
    private BigDecimal grandtotal;
    @DatabaseField(columnName = PAIDAMT)
    private BigDecimal totPaid;
    @DatabaseField(columnName = CHANGEAMT)
    private BigDecimal totChange;
    @DatabaseField(columnName = TAXAMT)
    private BigDecimal taxAmount;
    @DatabaseField(columnName = DISCAMT)
    private BigDecimal discAmount;
    @DatabaseField(columnName = DISC2EXP)
    private String disc2exp;
    @DatabaseField(columnName = OPR_NAME)
    private String oprName;
    @DatabaseField(columnName = CASHIER_NAME)
    private String cashiername;
    /**
     * The session, operator and cashier keys are Long wrappers, so their getters can return null
     * and need a check before unboxing.
     */
    @DatabaseField(columnName = POSSES_ID)
    private Long possesid;
    @DatabaseField(columnName = KODE_POSSES)
    private String posKode;
    @DatabaseField(columnName = OP_ID)
    private Long opId;
    @DatabaseField(columnName = CASHIER_ID)
    private Long cashierId;
    /**
     * The customer key is an Integer, narrower than the Long keys above, and is null when the
     * column is null.
     */
    @DatabaseField(columnName = ID_CUST)
    private Integer id_cust;
    @DatabaseField(columnName = CUST)
    private String cust;
    @DatabaseField(columnName = PAIDTYPE)
    private String paidtype;
    /**
     * uploaded and draft are primitive booleans, so a missing value reads as false.
     */
    @DatabaseField(columnName = ISUPLOADED)
    private boolean uploaded;
    @DatabaseField(columnName = DRAFT)
    private boolean draft;
    /**
     * isvoid is a Boolean wrapper, so getIsvoid can return null; test it with Boolean.TRUE.equals
     * rather than by unboxing.
     */
    @DatabaseField(columnName = ISVOID)
    private Boolean isvoid;
    @DatabaseField(columnName = URL_QRCODE)
    private String gopay_url;
    @DatabaseField(columnName = TRANSACTION_ID)
    private String gopay_transactionid;
    @DatabaseField(columnName = GOPAY_PAYMENTSTATUS)
    private String gopay_paymentstatus;
    @DatabaseField(columnName = ROUNDING)
    private BigDecimal rounding;
    @DatabaseField(columnName = REASON_VOID)
    private String void_Reason;

    public int getId() {
        return id;
    }

    public String getTrxno() {
        return trxno;
    }

    public int getTrx_ordernum() {
        return trx_ordernum;
    }

    public Date getTrxDate() {
        return trxDate;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public BigDecimal getGrandtotal() {
        return grandtotal;
    }

    public BigDecimal getTotPaid() {
        return totPaid;
    }

    public BigDecimal getTotChange() {
        return totChange;
    }

    public BigDecimal getTaxAmount() {
        return taxAmount;
    }

    public BigDecimal getDiscAmount() {
        return discAmount;
    }

    public String getDisc2exp() {
        return disc2exp;
    }

    public String getOprName() {
        return oprName;
    }

    public String getCashiername() {
        return cashiername;
    }

    public Long getPossesid() {
        return possesid;
    }

    public String getPosKode() {
        return posKode;
    }

    public Long getOpId() {
        return opId;
    }

    public Long getCashierId() {
        return cashierId;
    }

    public Integer getId_cust() {
        return id_cust;
    }

    public String getCust() {
        return cust;
    }

    public String getPaidtype() {
        return paidtype;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public boolean isDraft() {
        return draft;
    }

    public Boolean getIsvoid() {
        return isvoid;
    }

    public String getGopay_url() {
        return gopay_url;
    }

    public String getGopay_transactionid() {
        return gopay_transactionid;
    }

    public String getGopay_paymentstatus() {
        return gopay_paymentstatus;
    }

    public BigDecimal getRounding() {
        return rounding;
    }

    public String getVoid_Reason() {
        return void_Reason;
    }
}
