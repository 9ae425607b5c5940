/*
 * Maps one payment row through OrmLite. A row points at its sale only through the Integer sale
 * column, so finding a sale's payments means a query on that column. Every amount is kept as a
 * String that callers must parse. The id is generated on insert, and the other values come from
 * setters called before create.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One payment received for a sale (cash, card, e-wallet), with its MDR and surcharge.
 */
@DatabaseTable(tableName = Salecrcvs.TBL_NAME)
public class Salecrcvs {

    public static final String TBL_NAME = "salecrcvs";
    public static final String ID = "id";
    public static final String SALE = "sale";
    public static final String RCVTYPE_CODE = "rcvtype_code";
    public static final String RCVAMT = "rcvamt";
    public static final String NOTE = "note";
    public static final String EDC_ID = "edc_id";
    public static final String CASH_ID = "cash_id";
    public static final String CARD_NO = "card_no";
    public static final String CCTYPE_CODE = "cctype_code";
    public static final String MDREXP = "mdrexp";
    public static final String MDRAMT = "mdramt";
    public static final String SURCEXP = "surcexp";
    public static final String SURCAMT = "surcamt";
    public static final String MDRACC_ID = "mdracc_id";
    public static final String SURACC_ID = "suracc_id";
    public static final String REF_ID = "ref_id";
    public static final String TRACK_NO = "track_no";

    /**
     * Null on a new payment until create writes the database key back into the object.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    /**
     * A plain Integer key, not an OrmLite foreign object, so reading a payment never loads its
     * sale and deleting a sale leaves its payment rows in place.
     */
    @DatabaseField(columnName = SALE)
    private Integer sale;
    @DatabaseField(columnName = RCVTYPE_CODE)
    private String rcvtype_code;
    /**
     * The received amount is text, so a sum over payments has to parse each value. For example,
     * new BigDecimal("15000") gives 15000 for a 15000 payment. A null value makes that parse
     * throw, and so does a non-numeric one.
     */
    @DatabaseField(columnName = RCVAMT)
    private String rcvamt;
    @DatabaseField(columnName = NOTE)
    private String note;
    @DatabaseField(columnName = EDC_ID)
    private String edc_id;
    @DatabaseField(columnName = CASH_ID)
    private String cash_id;
    @DatabaseField(columnName = CARD_NO)
    private String card_no;
    @DatabaseField(columnName = CCTYPE_CODE)
    private String cctype_code;
    /**
     * mdrexp and surcexp sit beside the amounts mdramt and surcamt, all stored as text; nothing
     * here checks that a pair agrees.
     */
    @DatabaseField(columnName = MDREXP)
    private String mdrexp;
    @DatabaseField(columnName = MDRAMT)
    private String mdramt;
    @DatabaseField(columnName = SURCEXP)
    private String surcexp;
    @DatabaseField(columnName = SURCAMT)
    private String surcamt;
    /**
     * Account keys for the MDR and the surcharge, stored as strings.
     */
    @DatabaseField(columnName = MDRACC_ID)
    private String mdracc_id;
    @DatabaseField(columnName = SURACC_ID)
    private String suracc_id;
    @DatabaseField(columnName = REF_ID)
    private String ref_id;
    @DatabaseField(columnName = TRACK_NO)
    private String track_no;

    public Integer getId() {
        return id;
    }

    public void setSale(Integer sale) {
        this.sale = sale;
    }

    public String getRcvtype_code() {
        return rcvtype_code;
    }

    public void setRcvtype_code(String rcvtype_code) {
        this.rcvtype_code = rcvtype_code;
    }

    public String getRcvamt() {
        return rcvamt;
    }

    public void setRcvamt(String rcvamt) {
        this.rcvamt = rcvamt;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setEdc_id(String edc_id) {
        this.edc_id = edc_id;
    }

    public void setCash_id(String cash_id) {
        this.cash_id = cash_id;
    }

    public void setCard_no(String card_no) {
        this.card_no = card_no;
    }

    public void setCctype_code(String cctype_code) {
        this.cctype_code = cctype_code;
    }

    public void setMdrexp(String mdrexp) {
        this.mdrexp = mdrexp;
    }

    public void setMdramt(String mdramt) {
        this.mdramt = mdramt;
    }

    public void setSurcexp(String surcexp) {
        this.surcexp = surcexp;
    }

    public String getSurcamt() {
        return surcamt;
    }

    public void setSurcamt(String surcamt) {
        this.surcamt = surcamt;
    }

    public void setMdracc_id(String mdracc_id) {
        this.mdracc_id = mdracc_id;
    }

    public void setSuracc_id(String suracc_id) {
        this.suracc_id = suracc_id;
    }

    public void setTrack_no(String track_no) {
        this.track_no = track_no;
    }
}
