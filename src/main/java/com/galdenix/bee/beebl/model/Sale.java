/*
 * Maps one row of the sale table to an object through ORMLite annotations, and lets a sale be
 * passed between Android components as a Parcelable. Each column name is a public String constant,
 * and the field annotations point at those constants. Only five fields cross a Parcel:
 * writeToParcel writes them, and CREATOR reads them back in the same order. Every other field on
 * the received copy keeps its initial default.
 */
package com.galdenix.bee.beebl.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.galdenix.bee.beebl.base.BTblMaster;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Entitas object/table sale
 */
@DatabaseTable(tableName = Sale.TBL_NAME)
public class Sale implements BTblMaster, Parcelable {

    public Sale(){

    }

    /**
     * Stamps trxDate with the current time. It leaves total, taxamt and discamt at zero, and
     * totPaid, totChange and the id columns at null until they are set separately.
     */
    public Sale(int id, String noTrx, int trxOrderNum, String operator,
                String kasir, BigDecimal subTotal, String kodePos, String discExpr) {
        setId(id);
        setTrxno(noTrx);
        setTrx_ordernum(trxOrderNum);
        setOprName(operator);
        setCashiername(kasir);
        setSubtotal(subTotal);
        setTrxDate(new Date());
        setPosKode(kodePos);
        setDiscexp(discExpr);
    }

    /**
     * Several column names differ from their field names (trx_no field versus TRXNO, kode_posses
     * versus POS_KODE), so queries must use these constants rather than the Java field names.
     */
    public static final String TRXDATE = "trx_date";
    public static final String TRXNO = "trx_no";
    public static final String TRXORDERNUM = "trx_ordernum";
    public static final String OPRNAME = "opr_name";
    public static final String CASHIERNAME = "cashier_name";
    public static final String SUBTOTAL = "subtotal";
    public static final String TOTAL = "total";
    public static final String TOTPAID = "paidamt";
    public static final String TOTCHANGE = "changeamt";
    public static final String TAXAMT = "taxamt";
    public static final String DISCAMT = "discamt";
    public static final String DISCEXP = "discexp";
    public static final String ID = "id";
    public static final String POS_ID = "posses_id";
    public static final String POS_KODE = "kode_posses";
    public static final String OPERATOR = "op_id";
    public static final String CASHIER = "cashier_id";
    public static final String ID_CUST = "id_cust";
    public static final String CUST = "cust";
    public static final String TERMTYPE = "termtype";


    public static final String TBL_NAME = "sale";


    /**
     * DATE_LONG stores the date as epoch milliseconds in a numeric column instead of ORMLite's
     * default date format.
     */
    @DatabaseField(dataType = DataType.DATE_LONG, columnName = TRXDATE)
    private Date trxDate;

    /**
     * Unlike the other amounts, totPaid and totChange have no initializer and stay null until
     * assigned.
     */
    @DatabaseField(columnName = TOTPAID)
    private BigDecimal totPaid;

    @DatabaseField(columnName = TOTCHANGE)
    private BigDecimal totChange;

    @DatabaseField(columnName = TRXNO)
    private String trx_no;

    @DatabaseField(columnName = TRXORDERNUM)
    private int trx_ordernum;

    /**
     * The database generates this key when the row is created.
     */
    @DatabaseField(columnName = "id", generatedId = true)
    private int id;

    @DatabaseField(columnName = SUBTOTAL)
    private BigDecimal subtotal = BigDecimal.ZERO;

    /**
     * Only total is stored with BIG_DECIMAL_NUMERIC. The other BigDecimal fields use ORMLite's
     * default BigDecimal mapping, so their column types differ from this one.
     */
    @DatabaseField(columnName = "total", dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal total = BigDecimal.ZERO;

    @DatabaseField(columnName = "taxamt")
    private BigDecimal taxamt = BigDecimal.ZERO;

    @DatabaseField(columnName = "discamt")
    private BigDecimal discamt = BigDecimal.ZERO;

    @DatabaseField(columnName = OPRNAME)
    private String oprName;

    @DatabaseField(columnName = CASHIERNAME)
    private String cashierName;

    @DatabaseField(columnName = DISCEXP)
    private String discexp;

    /**
     * The boxed Long lets this column, like opId and cashierId, hold null when no value is
     * assigned.
     */
    @DatabaseField(columnName = POS_ID)
    private Long possesid;

    @DatabaseField(columnName = POS_KODE)
    private String kode_posses;

    @DatabaseField(columnName = OPERATOR)
    private Long opId;

    @DatabaseField(columnName = CASHIER)
    private Long cashierId;

    /**
     * The default of 1 applies to the table column. The Java field itself starts as null.
     */
    @DatabaseField(columnName = ID_CUST, defaultValue = "1")
    private Integer id_cust;

    @DatabaseField(columnName = CUST)
    private String cust;

    @DatabaseField(columnName = TERMTYPE)
    private String termtype;

    public static final String ISUPLOAD = "isuploaded";
    @DatabaseField(columnName = ISUPLOAD,dataType = DataType.BOOLEAN)
    private boolean isUploaded;

    public static final String DRAFT = "draft";
    @DatabaseField(columnName = DRAFT)
    private boolean draft;

    public static final String ISVOID = "isvoid";
    @DatabaseField(columnName = ISVOID,dataType = DataType.BOOLEAN)
    private boolean isVoid;

    public static final String GOPAY_URL = "url_qrcode";
    @DatabaseField(columnName = GOPAY_URL)
    private String gopay_url;

    public static final String GOPAY_TRANSACTIONID = "transaction_id";
    @DatabaseField(columnName = GOPAY_TRANSACTIONID)
    private String gopay_transactionid;

    public static final String GOPAY_PAYMENTSTATUS = "gopay_paymentstatus";
    @DatabaseField(columnName = GOPAY_PAYMENTSTATUS)
    private String gopay_paymentstatus;

    public static final String ROUNDING = "rounding";
    /**
     * Starts at zero so the amount is never null on a fresh object.
     */
    @DatabaseField(columnName = ROUNDING)
    private BigDecimal rounding = BigDecimal.ZERO;

    public static final String CHANNEL_ID = "channel_id";
    /**
     * A primitive int, so an unset channel reads as 0 rather than null.
     */
    @DatabaseField(columnName = CHANNEL_ID)
    private int channel_id;

    public static final String VOID_NOTE = "void_note";
    @DatabaseField(columnName = VOID_NOTE)
    private String void_note;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTrxno() {
        return trx_no;
    }

    public void setTrxno(String trx_no) {
        this.trx_no = trx_no;
    }

    public int getTrx_ordernum() {
        return trx_ordernum;
    }

    public void setTrx_ordernum(int trx_ordernum) {
        this.trx_ordernum = trx_ordernum;
    }

    public boolean isDraft() {
        return draft;
    }

    public void setDraft(boolean draft) {
        this.draft = draft;
    }

    public BigDecimal getSubtotal() {
        return subtotal;
    }

    public void setSubtotal(BigDecimal subtotal) {
        this.subtotal = subtotal;
    }

    public BigDecimal getTotal() {
        return total;
    }

    public void setTotal(BigDecimal total) {
        this.total = total;
    }

    public String getOprName() {
        return oprName;
    }

    public void setOprName(String oprName) {
        this.oprName = oprName;
    }

    public String getCashiername() {
        return cashierName;
    }

    public void setCashiername(String cashierName) {
        this.cashierName = cashierName;
    }

    public Date getTrxDate() {
        return trxDate;
    }

    public void setTrxDate(Date trxDate) {
        this.trxDate = trxDate;
    }

    public BigDecimal getTotPaid() {
        return totPaid;
    }

    public void setTotPaid(BigDecimal totPaid) {
        this.totPaid = totPaid;
    }

    public BigDecimal getTotChange() {
        return totChange;
    }

    public void setTotChange(BigDecimal totChange) {
        this.totChange = totChange;
    }

    /**
     * Computes change as paid minus the current total and stores it in totChange. It does not
     * record paid in totPaid. Set total before calling, because total is zero on a new object. For
     * example, paid 50000 and total 42500 give 7500. Underpayment gives a negative value, and a
     * null paid throws NullPointerException.
     */
    public void calcTotChange(BigDecimal paid){
        setTotChange(paid.subtract(total));
    }

    public BigDecimal getTaxamt() {
        return taxamt;
    }

    public void setTaxamt(BigDecimal taxamt) {
        this.taxamt = taxamt;
    }

    public BigDecimal getDiscamt() {
        return discamt;
    }

    public void setDiscamt(BigDecimal discamt) {
        this.discamt = discamt;
    }

    public String getDiscexp() {
        return discexp;
    }

    public void setDiscexp(String discexp) {
        this.discexp = discexp;
    }

    public Long getPossesid() {
        return possesid;
    }

    public void setPossesid(Long possesid) {
        this.possesid = possesid;
    }

    public String getPosKode() {
        return kode_posses;
    }

    public void setPosKode(String kode_posses) {
        this.kode_posses = kode_posses;
    }

    public Long getOpId() {
        return opId;
    }

    public void setOpId(Long opId) {
        this.opId = opId;
    }

    public Long getCashierId() {
        return cashierId;
    }

    public void setCashierId(Long cashierId) {
        this.cashierId = cashierId;
    }

    public Integer getId_cust() {
        return id_cust;
    }

    public void setId_cust(Integer id_cust) {
        this.id_cust = id_cust;
    }

    public boolean isUploaded() {
        return isUploaded;
    }

    /**
     * The primitive overload. The Boolean overload below unboxes its argument, so passing it null
     * throws NullPointerException.
     */
    public void setUploaded(boolean isUploaded) {
        this.isUploaded = isUploaded;
    }

    public String getCust() {
        return cust;
    }

    public void setCust(String cust) {
        this.cust = cust;
    }

    public String getTermtype() {
        return termtype;
    }

    public void setTermtype(String termtype) {
        this.termtype = termtype;
    }

    /**
     * Boxes the same primitive flag that isUploaded returns, so it never returns null.
     */
    public Boolean getUploaded() {
        return isUploaded;
    }

    public void setUploaded(Boolean uploaded) {
        isUploaded = uploaded;
    }

    public Boolean getIsvoid() {
        return isVoid;
    }

    /**
     * Unboxes into a primitive field, so a null argument throws NullPointerException.
     */
    public void setIsvoid(Boolean isvoid) {
        isVoid = isvoid;
    }

    public String getGopay_url() {
        return gopay_url;
    }

    public void setGopay_url(String gopay_url) {
        this.gopay_url = gopay_url;
    }

    public String getGopay_transactionid() {
        return gopay_transactionid;
    }

    public void setGopay_transactionid(String gopay_transactionid) {
        this.gopay_transactionid = gopay_transactionid;
    }

    public String getGopay_paymentstatus() {
        return gopay_paymentstatus;
    }

    public void setGopay_paymentstatus(String gopay_paymentstatus) {
        this.gopay_paymentstatus = gopay_paymentstatus;
    }

    public BigDecimal getRounding() {
        return rounding;
    }

    public void setRounding(BigDecimal rounding) {
        this.rounding = rounding;
    }

    public int getChannel_id() {
        return channel_id;
    }

    public void setChannel_id(int channel_id) {
        this.channel_id = channel_id;
    }

    public String getVoid_note() {
        return void_note;
    }

    public void setVoid_note(String void_note) {
        this.void_note = void_note;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no flags are reported.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // These writes must stay in exactly the order CREATOR reads them. Date and BigDecimal go
        // through writeValue, which handles null and Serializable values. Fields not written here,
        // such as id and discamt, are lost on the receiving side.
        parcel.writeValue(trxDate);
        parcel.writeString(trx_no);
        parcel.writeValue(subtotal);
        parcel.writeValue(taxamt);
        parcel.writeValue(total);
    }

    public static final Parcelable.Creator<Sale> CREATOR = new Parcelable.Creator<Sale>() {
        @Override
        public Sale createFromParcel(Parcel in) {
            // Starts from the no-argument constructor, so the unread fields keep their
            // initializers: zero for discamt and rounding, null for the strings and boxed ids, and
            // 0 for id.
            Sale sale = new Sale();
            // Passed to readValue so the serialized Date and BigDecimal values can be resolved.
            ClassLoader cl = Sale.class.getClassLoader();
            sale.trxDate = (Date) in.readValue(cl);
            sale.trx_no = in.readString();
            sale.subtotal = (BigDecimal) in.readValue(cl);
            sale.taxamt = (BigDecimal) in.readValue(cl);
            sale.total = (BigDecimal) in.readValue(cl);
            return sale;
        }

        @Override
        public Sale[] newArray(int size) {
            // Required by Parcelable.Creator for building typed arrays.
            return new Sale[size];
        }
    };
}
