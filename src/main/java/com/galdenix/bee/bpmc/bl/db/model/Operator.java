/*
 * Maps one operator row through OrmLite as a plain holder with no logic, filled by the setters
 * before a create or by OrmLite when rows are read.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A user who can log in to the sale screens with a PIN (sandi).
 */
@DatabaseTable(tableName = Operator.TBL_NAME)
public class Operator {

    public static final String TBL_NAME = "operator";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String SANDI = "sandi";
    public static final String CLOUD_LOGIN = "cloud_login";
    public static final String ACTIVE = "active";
    public static final String REF_BRANCH = "ref_branch";

    /**
     * The caller sets the primary key; it is not generated. Writing the same id twice with create
     * fails, while createOrUpdate overwrites the row.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    @DatabaseField(columnName = NAME)
    private String operator;
    /**
     * The PIN is stored as whatever string the caller sets; this class applies no hashing and no
     * checks to it.
     */
    @DatabaseField(columnName = SANDI)
    private String sandi;
    @DatabaseField(columnName = CLOUD_LOGIN)
    private String cloudLogin;
    /**
     * A Boolean wrapper, so the column can hold null as well as true and false.
     */
    @DatabaseField(columnName = ACTIVE)
    private Boolean active;
    @DatabaseField(columnName = REF_BRANCH)
    private Integer branch_id;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getSandi() {
        return sandi;
    }

    public void setSandi(String sandi) {
        this.sandi = sandi;
    }

    public String getCloudLogin() {
        return cloudLogin;
    }

    public void setCloudLogin(String cloudLogin) {
        this.cloudLogin = cloudLogin;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public void setBranch_id(Integer branch_id) {
        this.branch_id = branch_id;
    }
}
