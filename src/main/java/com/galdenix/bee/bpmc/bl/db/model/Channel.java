/*
 * Maps the channel table with ORMLite, which reads and writes the private fields by reflection.
 * Fields that have only setters, such as code, active, ispos, pricelvl_id and the audit columns,
 * are therefore still stored. The id is marked id rather than generatedId, so the caller must set
 * it before creating a row, and it is the key used for updates and lookups by id. Audit times are
 * held as strings, not dates, and are stored exactly as given.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A sales channel, with its colour and price level.
 */
@DatabaseTable(tableName = Channel.TBL_NAME)
public class Channel {

    public static final String TBL_NAME = "channel";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String COLOR = "color";
    public static final String ACTIVE = "active";
    public static final String ISPOS = "ispos";
    public static final String PRICELVL_ID = "pricelvl_id";
    public static final String CREATED_AT = "created_at";
    public static final String CREATED_BY = "created_by";
    public static final String UPDATED_AT = "updated_at";
    public static final String UPDATED_BY = "updated_by";

    /**
     * With id = true ORMLite does not generate this value, and creating a row with an id that is
     * already present fails on the primary key.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = COLOR)
    private String color;
    @DatabaseField(columnName = ACTIVE)
    private Boolean active;
    /**
     * Nullable Boolean, so an unset flag is stored as null rather than false.
     */
    @DatabaseField(columnName = ISPOS)
    private Boolean ispos;
    /**
     * Holds only the number of a price level. No relation is declared, so nothing else is loaded
     * with it.
     */
    @DatabaseField(columnName = PRICELVL_ID)
    private Integer pricelvl_id;
    /**
     * Text, not a date type, so no conversion happens between the string and the column.
     */
    @DatabaseField(columnName = CREATED_AT)
    private String created_at;
    @DatabaseField(columnName = CREATED_BY)
    private String created_by;
    @DatabaseField(columnName = UPDATED_AT)
    private String updated_at;
    @DatabaseField(columnName = UPDATED_BY)
    private String updated_by;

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setIspos(Boolean ispos) {
        this.ispos = ispos;
    }

    public void setPricelvl_id(Integer pricelvl_id) {
        this.pricelvl_id = pricelvl_id;
    }

    public void setCreated_at(String created_at) {
        this.created_at = created_at;
    }

    public void setCreated_by(String created_by) {
        this.created_by = created_by;
    }

    public void setUpdated_at(String updated_at) {
        this.updated_at = updated_at;
    }

    public void setUpdated_by(String updated_by) {
        this.updated_by = updated_by;
    }
}
