/*
 * Maps the grpprv table with ORMLite. Every accessor is a setter, so the object is filled and then
 * saved, and ORMLite reads the private fields by reflection when writing the row. Several field
 * names differ from their columns, for example isenable for enabled, objcode for obj_code and
 * codeobj for code. Where clauses built with ORMLite take column names, so the constants are the
 * names to use. The database generates the id, and details such as name, mnemonic and level are
 * stored in the same row as the privilege.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One privilege of a user group on a menu object.
 */
@DatabaseTable(tableName = Grpprv.TBL_NAME)
public class Grpprv {

    public static final String TBL_NAME = "grpprv";
    public static final String ID = "id";
    public static final String OBJ_CODE = "obj_code";
    public static final String ACSTYPE = "acstype";
    public static final String ENABLED = "enabled";
    public static final String ACSVAL = "acsval";
    public static final String GRP_ID = "grp_id";
    public static final String UPDATED_AT = "updated_at";
    public static final String CODE = "code";
    public static final String UP_CODE = "up_code";
    public static final String MODUL_CODE = "modul_code";
    public static final String NAME = "name";
    public static final String MNEMONIC = "mnemonic";
    public static final String LEVEL = "level";

    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = OBJ_CODE)
    private String objcode;
    @DatabaseField(columnName = ACSTYPE)
    private String acstype;
    /**
     * Primitive boolean, so a privilege left unset is saved as false, not null.
     */
    @DatabaseField(columnName = ENABLED)
    private boolean isenable;
    @DatabaseField(columnName = ACSVAL)
    private String acsval;
    @DatabaseField(columnName = GRP_ID)
    private Integer grpid;
    /**
     * Text rather than a date type, stored exactly as given.
     */
    @DatabaseField(columnName = UPDATED_AT)
    private String updateat;
    @DatabaseField(columnName = CODE)
    private String codeobj;
    @DatabaseField(columnName = UP_CODE)
    private String upcode;
    @DatabaseField(columnName = MODUL_CODE)
    private String modulcode;
    @DatabaseField(columnName = NAME)
    private String nameobj;
    @DatabaseField(columnName = MNEMONIC)
    private String mnemonic;
    /**
     * Nullable Integer, so an unset level is stored as null.
     */
    @DatabaseField(columnName = LEVEL)
    private Integer level;

    public void setObjcode(String objcode) {
        this.objcode = objcode;
    }

    public void setAcstype(String acstype) {
        this.acstype = acstype;
    }

    public void setIsenable(boolean isenable) {
        this.isenable = isenable;
    }

    public void setAcsval(String acsval) {
        this.acsval = acsval;
    }

    public void setGrpid(Integer grpid) {
        this.grpid = grpid;
    }

    public void setUpdateat(String updateat) {
        this.updateat = updateat;
    }

    public void setCodeobj(String codeobj) {
        this.codeobj = codeobj;
    }

    public void setUpcode(String upcode) {
        this.upcode = upcode;
    }

    public void setModulcode(String modulcode) {
        this.modulcode = modulcode;
    }

    public void setNameobj(String nameobj) {
        this.nameobj = nameobj;
    }

    public void setMnemonic(String mnemonic) {
        this.mnemonic = mnemonic;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }
}
