/*
 * An ORMLite entity for the item_tax table, holding tax code strings for one item. Its link to an
 * item is the plain code string, not a foreign key.
 */
package com.galdenix.bee.beebl.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * The sale and purchase tax codes of an item, keyed by the item code.
 */
@DatabaseTable(tableName = ItemTax.TBL_NAME)
public class ItemTax {

    public static final String TBL_NAME = "item_tax";
    public static final String ID = "id";
    public static final String CODE = "code";
    public static final String SALETAX = "saletax";
    public static final String PURCTAX = "purctax";

    /**
     * The database generates this key on insert, so it is null on a new object until the row is
     * saved.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    /**
     * code is not declared unique in this mapping, so nothing here prevents two rows for the same
     * item code.
     */
    @DatabaseField(columnName = CODE)
    private String code;
    @DatabaseField(columnName = SALETAX)
    private String saletax;
    @DatabaseField(columnName = PURCTAX)
    private String purctax;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getSaletax() {
        return saletax;
    }

    public void setSaletax(String saletax) {
        this.saletax = saletax;
    }

    public void setPurctax(String purctax) {
        this.purctax = purctax;
    }
}
