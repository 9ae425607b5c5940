/*
 * Maps one price level row through OrmLite. The id, code and name are set by the caller, and
 * updated_at is stored as a Date.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Date;

/**
 * A price level that items and members can be priced at.
 */
@DatabaseTable(tableName = PriceLvl.TBL_NAME)
public class PriceLvl {

    public static final String TBL_NAME = "pricelvl";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String UPDATED_AT = "updated_at";

    /**
     * The caller assigns the key; it is not generated. A repeated id fails on create and is
     * overwritten by createOrUpdate.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = UPDATED_AT)
    private Date updated_at;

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

    public void setUpdated_at(Date updated_at) {
        this.updated_at = updated_at;
    }
}
