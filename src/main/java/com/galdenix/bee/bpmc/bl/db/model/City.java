/*
 * Maps the city table with ORMLite. The database assigns the integer id on create, and code and
 * nama are plain strings exposed through getters and setters.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A city that a member address can name.
 */
@DatabaseTable(tableName = City.TBL_NAME)
public class City {

    public static final String TBL_NAME = "city";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAMA = "nama";

    /**
     * No accessor exposes this generated key; only ORMLite reads and sets it.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = NAMA)
    private String nama;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
