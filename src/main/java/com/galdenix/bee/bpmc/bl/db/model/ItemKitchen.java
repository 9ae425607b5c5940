/*
 * Maps the item_kitchen table with ORMLite; each row pairs one item id with one kitchen id, both
 * plain Integers. The caller supplies the row id, since it is marked id rather than generatedId.
 * Only the two link ids can be read back. The id and the audit strings are write-only here and
 * reach the database through ORMLite's reflection on the private fields.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Which kitchen category an item is printed in.
 */
@DatabaseTable(tableName = ItemKitchen.TBL_NAME)
public class ItemKitchen {

    public static final String TBL_NAME = "item_kitchen";
    public static final String ID = "id";
    public static final String ITEM_ID = "item_id";
    public static final String KITCHEN_ID = "kitchen_id";
    public static final String CREATED_AT = "created_at";
    public static final String CREATED_BY = "created_by";
    public static final String UPDATED_AT = "updated_at";
    public static final String UPDATED_BY = "updated_by";

    /**
     * Caller-supplied key; creating a row whose id is already present fails on the primary key.
     */
    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    /**
     * No relation is declared, so loading a row gives only the numbers, not the item or kitchen
     * objects.
     */
    @DatabaseField(columnName = ITEM_ID)
    private Integer item_id;
    @DatabaseField(columnName = KITCHEN_ID)
    private Integer kitchen_id;
    /**
     * Audit times are plain text, with no date conversion.
     */
    @DatabaseField(columnName = CREATED_AT)
    private String created_at;
    @DatabaseField(columnName = CREATED_BY)
    private String created_by;
    @DatabaseField(columnName = UPDATED_AT)
    private String updated_at;
    @DatabaseField(columnName = UPDATED_BY)
    private String updated_by;

    public void setId(Integer id) {
        this.id = id;
    }

    public Integer getItem_id() {
        return item_id;
    }

    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    public Integer getKitchen_id() {
        return kitchen_id;
    }

    public void setKitchen_id(Integer kitchen_id) {
        this.kitchen_id = kitchen_id;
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
