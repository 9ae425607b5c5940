/*
 * An ORMLite entity for the item_branch table, pairing an item id with a branch id in each row;
 * its accessors are plain.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Which items are sold at which branch.
 */
@DatabaseTable(tableName = ItemBranch.TBL_NAME)
public class ItemBranch {

    public static final String TBL_NAME = "item_branch";
    public static final String ID = "id";
    public static final String ITEM_ID = "item_id";
    public static final String BRANCH_ID = "branch_id";

    /**
     * The caller supplies this key; it is not generated on insert.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    /**
     * These are plain integer ids, not foreign objects, so reading a row does not load the item or
     * branch it names.
     */
    @DatabaseField(columnName = ITEM_ID)
    private Integer itemId;
    @DatabaseField(columnName = BRANCH_ID)
    private Integer branchId;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getItemId() {
        return itemId;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public Integer getBranchId() {
        return branchId;
    }

    public void setBranchId(Integer branchId) {
        this.branchId = branchId;
    }
}
