/*
 * Holds one setting row of the ORMLite table reg, keyed by its code string, and can be built from
 * a downloaded RegGet.Data by copying its six fields one to one.
 */
package com.galdenix.bee.beebl.model;

import com.galdenix.bee.bpmc.bl.net.model.RegGet;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A setting (registry value) downloaded from the back end, keyed by its code.
 */
@DatabaseTable(tableName = Reg.TBL_NAME)
public class Reg {

    public static final String TBL_NAME = "reg";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String VALUE = "value";
    public static final String ISVISIBLE = "isvisible";
    public static final String MODUL_CODE = "modul_code";
    public static final String VALEDITOR = "valeditor";

    /**
     * The code itself is the primary key, so two settings sharing a code collapse to one row, and
     * the code must be set before the row is stored.
     */
    @DatabaseField(columnName = CODE, id = true)
    private String code;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = VALUE)
    private String value;
    @DatabaseField(columnName = ISVISIBLE)
    private Boolean isVisible;
    @DatabaseField(columnName = MODUL_CODE)
    private String modulCode;
    @DatabaseField(columnName = VALEDITOR)
    private String valeditor;

    /**
     * ORMLite needs this no-argument constructor to create instances when reading rows.
     */
    public Reg() {
    }

    /**
     * Copies each value without checks: a null data throws NullPointerException on the first
     * getter call, and each value is stored exactly as returned, null included.
     */
    public Reg(RegGet.Data data) {
        this.code = data.getCode();
        this.name = data.getName();
        this.value = data.getValue();
        this.isVisible = data.getIsvisible();
        this.modulCode = data.getModulCode();
        this.valeditor = data.getValeditor();
    }

    /**
     * An is-named getter that returns a boxed Boolean; unboxing a null value throws.
     */
    public Boolean isVisible() {
        return isVisible;
    }

    public void setIsVisible(Boolean isVisible) {
        this.isVisible = isVisible;
    }

    public String getCode() {
        return code;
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

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getModulCode() {
        return modulCode;
    }

    public void setModulCode(String modulCode) {
        this.modulCode = modulCode;
    }

    public String getValeditor() {
        return valeditor;
    }

    public void setValeditor(String valeditor) {
        this.valeditor = valeditor;
    }
}
