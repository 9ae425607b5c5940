/*
 * Maps the edcsurc table with ORMLite, keyed to a terminal by edc_id and to a card type by cctype.
 * The id is supplied by the caller, not generated. The MDR and surcharge values and their account
 * ids are all held as strings and passed through unchanged, and this class does no parsing or
 * arithmetic on them. The card type code and its description are stored in this row alongside the
 * rates.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The MDR and surcharge rates of one card type on one EDC.
 */
@DatabaseTable(tableName = EdcSurc.TBL_NAME)
public class EdcSurc {

    public static final String TBL_NAME = "edcsurc";
    public static final String ID = "id";
    public static final String EDC_ID = "edc_id";
    public static final String EDCSURCNO = "edcsurcno";
    public static final String EDCSURCTYPE = "edcsurctype";
    public static final String CCTYPE = "cctype";
    public static final String CCTYPEDESC = "cctypedesc";
    public static final String MDREXP = "mdrexp";
    public static final String MDRACC_ID = "mdracc_id";
    public static final String SURCEXP = "surcexp";
    public static final String SURCACC_ID = "surcacc_id";

    /**
     * Caller-assigned key, since id = true; no getter exposes it.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    /**
     * A plain integer holding the terminal's id. No foreign relation is declared, so ORMLite loads
     * only the number.
     */
    @DatabaseField(columnName = EDC_ID)
    private Integer edc_id;
    /**
     * Stored as given; it is not generated or checked here.
     */
    @DatabaseField(columnName = EDCSURCNO)
    private Integer edcsurcno;
    @DatabaseField(columnName = EDCSURCTYPE)
    private String edcsurctype;
    @DatabaseField(columnName = CCTYPE)
    private String cctype;
    @DatabaseField(columnName = CCTYPEDESC)
    private String cctypedesc;
    /**
     * Text, not a number; any evaluation of the MDR value happens outside this class.
     */
    @DatabaseField(columnName = MDREXP)
    private String mdrexp;
    @DatabaseField(columnName = MDRACC_ID)
    private String mdracc_id;
    /**
     * Held as text like mdrexp and returned unchanged by getSurcexp.
     */
    @DatabaseField(columnName = SURCEXP)
    private String surcexp;
    @DatabaseField(columnName = SURCACC_ID)
    private String surcacc_id;

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getEdc_id() {
        return edc_id;
    }

    public void setEdc_id(Integer edc_id) {
        this.edc_id = edc_id;
    }

    public void setEdcsurcno(Integer edcsurcno) {
        this.edcsurcno = edcsurcno;
    }

    public String getEdcsurctype() {
        return edcsurctype;
    }

    public void setEdcsurctype(String edcsurctype) {
        this.edcsurctype = edcsurctype;
    }

    public String getCctype() {
        return cctype;
    }

    public void setCctype(String cctype) {
        this.cctype = cctype;
    }

    public void setCctypedesc(String cctypedesc) {
        this.cctypedesc = cctypedesc;
    }

    public String getMdrexp() {
        return mdrexp;
    }

    public void setMdrexp(String mdrexp) {
        this.mdrexp = mdrexp;
    }

    public String getMdracc_id() {
        return mdracc_id;
    }

    public void setMdracc_id(String mdracc_id) {
        this.mdracc_id = mdracc_id;
    }

    public String getSurcexp() {
        return surcexp;
    }

    public void setSurcexp(String surcexp) {
        this.surcexp = surcexp;
    }

    public String getSurcacc_id() {
        return surcacc_id;
    }

    public void setSurcacc_id(String surcacc_id) {
        this.surcacc_id = surcacc_id;
    }
}
