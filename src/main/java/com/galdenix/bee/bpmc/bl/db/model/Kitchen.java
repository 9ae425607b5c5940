/*
 * Maps the kitchen table with ORMLite. The caller sets the id, and the code and name can be both
 * read and written. The branch and audit columns are write-only here but are still persisted
 * because ORMLite reads the private fields by reflection. Field names such as branchid and
 * createat differ from their columns, so queries should use the constants. is_used is the one
 * flag, and it is read through isIs_used.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A kitchen category; its items print on the kitchen printers assigned to it.
 */
@DatabaseTable(tableName = Kitchen.TBL_NAME)
public class Kitchen {

    public static final String TBL_NAME = "kitchen";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String NAME = "name";
    public static final String BRANCH_ID = "branch_id";
    public static final String CREATED_AT = "created_at";
    public static final String CREATED_BY = "created_by";
    public static final String UPDATED_AT = "updated_at";
    public static final String UPDATED_BY = "updated_by";
    public static final String IS_USED = "is_used";

    /**
     * With id = true the key is not generated, so it must be set before create, and it is the key
     * used for updates.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = BRANCH_ID)
    private Integer branchid;
    @DatabaseField(columnName = CREATED_AT)
    private String createat;
    @DatabaseField(columnName = CREATED_BY)
    private String createdby;
    @DatabaseField(columnName = UPDATED_AT)
    private String updatedat;
    @DatabaseField(columnName = UPDATED_BY)
    private String updatedby;
    /**
     * Primitive boolean, defaulting to false, so a kitchen never has a null flag.
     */
    @DatabaseField(columnName = IS_USED)
    private boolean is_used;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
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

    public void setBranchid(Integer branchid) {
        this.branchid = branchid;
    }

    public void setCreateat(String createat) {
        this.createat = createat;
    }

    public void setCreatedby(String createdby) {
        this.createdby = createdby;
    }

    public void setUpdatedat(String updatedat) {
        this.updatedat = updatedat;
    }

    public void setUpdatedby(String updatedby) {
        this.updatedby = updatedby;
    }

    /**
     * A bean-style getter whose name is built from the field name is_used.
     */
    public boolean isIs_used() {
        return is_used;
    }

    public void setIs_used(boolean is_used) {
        this.is_used = is_used;
    }
}
