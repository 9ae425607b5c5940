/*
 * Maps a row of the "item_variant" table that links one Item to one Variant. Both references are
 * stored as ids and, through foreignAutoRefresh, are loaded as full objects when a row is read.
 * The caller must set the id.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "item_variant")
public class ItemVariant {

    /**
     * Named TABLE_NAME, unlike the TBL_NAME used by the other models here.
     */
    public static final String TABLE_NAME = "item_variant";
    public static final String ID = "id";
    public static final String ITEM = "item";
    public static final String VARIANT = "variant";

    @DatabaseField(columnName = ID, id = true)
    private Integer id;
    
    @DatabaseField(columnName = VARIANT, foreign = true, foreignAutoRefresh = true)
    private Variant variant;
    
    @DatabaseField(columnName = ITEM, foreign = true, foreignAutoRefresh = true)
    private Item item;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }


    public Variant getVariant() {
        return variant;
    }

    public void setVariant(Variant variant) {
        this.variant = variant;
    }


    public Item getItem() {
        return item;
    }

    public void setItem(Item item) {
        this.item = item;
    }
    
}
