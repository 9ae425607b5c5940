/*
 * Maps a row of the "itemaddon" table that ties one Item to one AddOn and carries a code string.
 * ORMLite stores each reference as the referenced object's id in its column, and the row's own id
 * is set by the caller, not generated.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "itemaddon")
public class ItemAddOn {

    public static final String TBL_NAME = "itemaddon";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String ITEM = "item";
    public static final String ADDON = "addon";

    @DatabaseField(columnName = ID, id = true)
    private Integer id;

    /**
     * foreignAutoRefresh makes ORMLite load the full Item with a further query whenever this row
     * is read, so reading many rows costs extra queries per reference.
     */
    @DatabaseField(columnName = ITEM, foreign = true, foreignAutoRefresh = true)
    private Item item;

    @DatabaseField(columnName = ADDON, foreign = true, foreignAutoRefresh = true)
    private AddOn addon;

    @DatabaseField(columnName = CODE)
    private String code;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }

    public AddOn getAddon() {
        return addon;
    }

    public void setAddon(AddOn addon) {
        this.addon = addon;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
