/*
 * An ORMLite entity for the addon table, holding an add-on group's code, name and active flag. The
 * constants give the column names that the annotations use, and queries can use them by column.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * An add-on group downloaded from the back end; its choices are the AddOnD rows.
 */
@DatabaseTable(tableName = AddOn.TBL_NAME)
public class AddOn {

    public static final String TBL_NAME = "addon";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String ISACTIVE = "isactive";

    /**
     * The caller sets the key from the downloaded row (id = true, not generatedId), so the
     * database does not assign it on insert.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = ISACTIVE)
    private Boolean isactive;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIsactive(Boolean isactive) {
        this.isactive = isactive;
    }
}
