/*
 * An ORMLite entity for the cashier table, holding a register's outside ids (cashier, branch,
 * cash, warehouse) and its code beside a locally generated key. Its getters and setters are plain
 * field access. The flags active and status are nullable Booleans, so they stay null until
 * something sets them.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A cash register (cashier) of a branch, as chosen at setup; the active one has active set.
 */
@DatabaseTable(tableName = Cashier.TBL_NAME)
public class Cashier {

    public static final String TBL_NAME = "cashier";
    public static final String ID = "id";
    public static final String CASHIER_ID = "cashier_id";
    public static final String CASHIER_NAME = "cashier_name";
    public static final String CODE = "code";
    public static final String BRANCH_ID = "branch_id";
    public static final String CASH_ID = "cash_id";
    public static final String CASHBRANCH_ID = "cashbranch_id";
    public static final String WH_ID = "wh_id";
    public static final String ACTIVE = "active";
    public static final String STATUS = "status";

    /**
     * The database assigns this key on insert, so a new Cashier has a null id until it is saved.
     * It is a separate value from cashierId.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = CASHIER_ID)
    private Long cashierId;
    /**
     * The field is named cashier but its column is cashier_name, so queries must use CASHIER_NAME
     * rather than the field name.
     */
    @DatabaseField(columnName = CASHIER_NAME)
    private String cashier;
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = BRANCH_ID)
    private Long branchId;
    @DatabaseField(columnName = CASH_ID)
    private Long cash_id;
    /**
     * Unlike the other ids of the row, cashbranchId is held as a String.
     */
    @DatabaseField(columnName = CASHBRANCH_ID)
    private String cashbranchId;
    @DatabaseField(columnName = WH_ID)
    private Long whId;
    @DatabaseField(columnName = ACTIVE)
    private Boolean active;
    /**
     * Because the field is a Boolean, a missing column value reads as null here, not as false.
     */
    @DatabaseField(columnName = STATUS)
    private Boolean status;

    public Integer getId() {
        return id;
    }

    public Long getCashierId() {
        return cashierId;
    }

    public void setCashierId(Long cashierId) {
        this.cashierId = cashierId;
    }

    public String getCashier() {
        return cashier;
    }

    public void setCashier(String cashier) {
        this.cashier = cashier;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Long getBranchId() {
        return branchId;
    }

    public void setBranchId(Long branchId) {
        this.branchId = branchId;
    }

    public Long getCash_id() {
        return cash_id;
    }

    public void setCash_id(Long cash_id) {
        this.cash_id = cash_id;
    }

    public String getCashbranchId() {
        return cashbranchId;
    }

    public void setCashbranchId(String cashbranchId) {
        this.cashbranchId = cashbranchId;
    }

    public Long getWhId() {
        return whId;
    }

    public void setWhId(Long whId) {
        this.whId = whId;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }
}
