/*
 * Persists a sale header as an ORMLite row in the sale_temp table, with one field per column and
 * the column names kept as public constants. A row is filled either from a few values through the
 * eight-argument constructor, which stamps the current time, or as a copy of a Sale through the
 * copy constructor, which moves almost every header value across one at a time. Money fields start
 * at BigDecimal.ZERO except paid and change, which stay null until set. calcTotChange derives
 * change from the stored total, so total must be set before it is called.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.galdenix.bee.beebl.base.BTblMaster;
import com.j256.ormlite.field.DataType;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;
import java.util.Date;

@DatabaseTable(tableName = "sale_temp")
public class SaleTemp implements BTblMaster {

    /**
     * Each constant is used as a columnName in the annotations below, so changing a value changes
     * the column this class reads and writes in existing databases too.
     */
    public static final String ID = "id";
    public static final String TRXNO = "trx_no";
    public static final String TBL_NAME = "sale";
    public static final String CASHIER = "cashier_id";
    public static final String CASHIERNAME = "cashier_name";
    public static final String TRXORDERNUM = "trx_ordernum";
    public static final String OPERATOR = "op_id";
    public static final String SUBTOTAL = "subtotal";
    public static final String TOTCHANGE = "changeamt";
    public static final String TOTPAID = "paidamt";
    public static final String TOTAL = "total";
    public static final String TAXAMT = "taxamt";
    public static final String OPRNAME = "opr_name";
    public static final String TRXDATE = "trx_date";
    public static final String DRAFT = "draft";
    public static final String DISCAMT = "discamt";
    public static final String DISCEXP = "discexp";
    public static final String POS_ID = "posses_id";
    public static final String POS_KODE = "kode_posses";
    public static final String ID_CUST = "id_cust";
    public static final String CUST = "cust";
    public static final String ISUPLOAD = "isuploaded";

    public static final String GOPAY_URL = "url_qrcode";
    public static final String GOPAY_TRANSACTIONID = "transaction_id";
    public static final String GOPAY_PAYMENTSTATUS = "gopay_paymentstatus";
    public static final String ISVOID = "isvoid";
    public static final String TERMTYPE = "termtype";
    public static final String ROUNDING = "rounding";
    /**
     * The channel_id column is mapped, but neither constructor sets it, so it stays 0 unless
     * setChannel_id is called.
     */
    public static final String CHANNEL_ID = "channel_id";
    public static final String VOID_NOTE = "void_note";

    /**
     * ORMLite builds rows through this no-argument constructor when it reads results, so every
     * field keeps its declared default until ORMLite fills it.
     */
    public SaleTemp() {
        
    }
    
    /**
     * Stamps trxDate with the current clock time rather than a passed date. Total, tax, discount
     * amount and rounding stay ZERO, paid and change stay null, draft stays false, and the
     * operator, cashier and customer ids stay null.
     */
    public SaleTemp(int id, String trxNo, int trxOrderNum, String oprName, String cashierName, BigDecimal subtotal, String poskode, String discexp) {
        setId(id);
        setTrxno(trxNo);
        setTrx_ordernum(trxOrderNum);
        setOprName(oprName);
        setCashiername(cashierName);
        setSubtotal(subtotal);
        setTrxDate(new Date());
        setPosKode(poskode);
        setDiscexp(discexp);
    }

    /**
     * Several source getters differ from their targets: the paid type goes into termtype, the
     * grand total into total, the second discount expression into discexp, and the void reason
     * into void_note. The id is copied as well, channel_id is not copied and stays 0, and a null
     * sale throws NullPointerException at the first getter call.
     */
    public SaleTemp(Sale sale) {
        setCashierId(sale.getCashierId());
        setCashiername(sale.getCashiername());
        setCust(sale.getCust());
        setDiscamt(sale.getDiscAmount());
        setDiscexp(sale.getDisc2exp());
        setDraft(sale.isDraft());
        setGopay_paymentstatus(sale.getGopay_paymentstatus());
        setGopay_transactionid(sale.getGopay_transactionid());
        setGopay_url(sale.getGopay_url());
        setId(sale.getId());
        setId_cust(sale.getId_cust());
        setIsvoid(sale.getIsvoid());
        setOpId(sale.getOpId());
        setOprName(sale.getOprName());
        setPosKode(sale.getPosKode());
        setPossesid(sale.getPossesid());
        setRounding(sale.getRounding());
        setSubtotal(sale.getSubtotal());
        setTaxamt(sale.getTaxAmount());
        setTermtype(sale.getPaidtype());
        setTotal(sale.getGrandtotal());
        setTotChange(sale.getTotChange());
        setTotPaid(sale.getTotPaid());
        setTrx_ordernum(sale.getTrx_ordernum());
        setTrxDate(sale.getTrxDate());
        setTrxno(sale.getTrxno());
        setUploaded(sale.isUploaded());
        setVoid_note(sale.getVoid_Reason());
    }

    /**
     * The database generates this key, and ORMLite writes the generated value back into the field
     * after an insert.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private int id;
    @DatabaseField(columnName = TRXNO)
    private String trx_no;
    @DatabaseField(columnName = TRXORDERNUM)
    private int trx_ordernum;
    @DatabaseField(columnName = DRAFT)
    private boolean draft;
    /**
     * A new row reads ZERO here rather than null. ORMLite's default BigDecimal mapping stores
     * these amounts as text.
     */
    @DatabaseField(columnName = SUBTOTAL)
    private BigDecimal subtotal = BigDecimal.ZERO;
    /**
     * Unlike the other amounts, total uses BIG_DECIMAL_NUMERIC, so it is stored as a numeric SQL
     * column instead of a string.
     */
    @DatabaseField(columnName = TOTAL, dataType = DataType.BIG_DECIMAL_NUMERIC)
    private BigDecimal total = BigDecimal.ZERO;
    @DatabaseField(columnName = TAXAMT)
    private BigDecimal taxamt = BigDecimal.ZERO;
    @DatabaseField(columnName = DISCAMT)
    private BigDecimal discamt = BigDecimal.ZERO;
    @DatabaseField(columnName = ROUNDING)
    private BigDecimal rounding = BigDecimal.ZERO;
    @DatabaseField(columnName = DISCEXP)
    private String discexp;
    /**
     * Change and paid have no initializer, so they stay null until a setter or calcTotChange
     * assigns them.
     */
    @DatabaseField(columnName = TOTCHANGE)
    private BigDecimal totChange;
    @DatabaseField(columnName = TOTPAID)
    private BigDecimal totPaid;
    /**
     * DATE_LONG stores the date as epoch milliseconds in an integer column.
     */
    @DatabaseField(columnName = TRXDATE, dataType = DataType.DATE_LONG)
    private Date trxDate;
    @DatabaseField(columnName = OPRNAME)
    private String oprName;
    @DatabaseField(columnName = CASHIERNAME)
    private String cashierName;
    @DatabaseField(columnName = OPERATOR)
    private Long opId;
    @DatabaseField(columnName = CASHIER)
    private Long cashierId;
    /**
     * The default of 1 applies to the column in ORMLite's generated table definition; the Java
     * field itself starts null.
     */
    @DatabaseField(columnName = ID_CUST, defaultValue = "1")
    private Integer id_cust;
    @DatabaseField(columnName = POS_ID)
    private Long possesid;
    @DatabaseField(columnName = POS_KODE)
    private String kode_posses;
    @DatabaseField(columnName = CUST)
    private String cust;
    /**
     * Because the field is primitive, the flag always reads true or false, never null.
     */
    @DatabaseField(columnName = ISUPLOAD, dataType = DataType.BOOLEAN)
    private boolean isUploaded;
    @DatabaseField(columnName = TERMTYPE)
    private String termtype;
    @DatabaseField(columnName = GOPAY_URL)
    private String gopay_url;
    @DatabaseField(columnName = GOPAY_TRANSACTIONID)
    private String gopay_transactionid;
    @DatabaseField(columnName = GOPAY_PAYMENTSTATUS)
    private String gopay_paymentstatus;
    @DatabaseField(columnName = ISVOID, dataType = DataType.BOOLEAN)
    private boolean isVoid;
    @DatabaseField(columnName = CHANNEL_ID)
    private int channel_id;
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

    public void calcTotChange(BigDecimal amount) {
        // Change is the amount handed over minus total. For example, 50000 paid against a total of
        // 42500 gives 7500, and an underpayment gives a negative result. A null amount or a total
        // set to null throws NullPointerException.
        setTotChange(amount.subtract(this.total));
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

    public Boolean getUploaded() {
        // Boxes the same flag that isUploaded() returns, so the two getters always agree.
        return isUploaded;
    }

    public void setUploaded(Boolean uploaded) {
        // Unboxes its argument into the primitive field, so passing null throws
        // NullPointerException. A call with a primitive argument binds to the boolean overload
        // instead.
        isUploaded = uploaded;
    }

    public Boolean getIsvoid() {
        return isVoid;
    }

    public void setIsvoid(Boolean isVoid) {
        // Unboxes into the primitive isVoid field, so passing null throws NullPointerException.
        this.isVoid = isVoid;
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
}
