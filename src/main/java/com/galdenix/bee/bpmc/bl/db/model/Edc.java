/*
 * Maps the edc table with ORMLite. The id is set by the caller, not generated. Each terminal row
 * carries its branch number and the number of the cash account it pays into, held as plain
 * Integers with no declared relation. Only id, name and cash_id can be read back through getters;
 * the other columns are written through setters and stored by ORMLite's reflection.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An EDC (card terminal) of a branch and the cash account it pays into.
 */
@DatabaseTable(tableName = Edc.TBL_NAME)
public class Edc {

    public static final String TBL_NAME = "edc";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String NOTE = "note";
    public static final String BRANCH_ID = "branch_id";
    public static final String CASH_ID = "cash_id";
    public static final String SURCPAYTO = "surcpayto";

    /**
     * id = true means the caller supplies this key before create.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = NOTE)
    private String note;
    @DatabaseField(columnName = BRANCH_ID)
    private Integer branch_id;
    /**
     * A plain number read through getCash_id; this class does not look up the cash row.
     */
    @DatabaseField(columnName = CASH_ID)
    private Integer cash_id;
    @DatabaseField(columnName = SURCPAYTO)
    private String surcpayto;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setBranch_id(Integer branch_id) {
        this.branch_id = branch_id;
    }

    public Integer getCash_id() {
        return cash_id;
    }

    public void setCash_id(Integer cash_id) {
        this.cash_id = cash_id;
    }

    public void setSurcpayto(String surcpayto) {
        this.surcpayto = surcpayto;
    }
}
