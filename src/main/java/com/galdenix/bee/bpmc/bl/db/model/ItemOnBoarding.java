/*
 * Maps the item_onboarding table with ORMLite. Each field has a getter and a setter, and values
 * are stored as given with no checks. The id is generated by the database on create. Price is a
 * BigDecimal, which avoids the rounding of floating-point types, while group, type, unit and the
 * picture path are free text.
 */
package com.galdenix.bee.bpmc.bl.db.model;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.math.BigDecimal;

/**
 * A product entered on the onboarding screens before it is uploaded.
 */
@DatabaseTable(tableName = ItemOnBoarding.TBL_NAME)
public class ItemOnBoarding {

    public static final String TBL_NAME = "item_onboarding";
    public static final String ID = "id";
    public static final String NAME = "name";
    public static final String ITEMGROUP = "itemgroup";
    public static final String ITEMTYPE = "itemtype";
    public static final String PICPATH = "picpath";
    public static final String PRICE = "price";
    public static final String UNIT = "unit";

    /**
     * The database assigns this on create; a new object has null here until then.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = NAME)
    private String name;
    @DatabaseField(columnName = ITEMGROUP)
    private String itemgroup;
    @DatabaseField(columnName = ITEMTYPE)
    private String itemtype;
    /**
     * A path string only; this class does not load or check the picture file.
     */
    @DatabaseField(columnName = PICPATH)
    private String picpath;
    /**
     * Nullable, so a product saved before a price is entered keeps a null price.
     */
    @DatabaseField(columnName = PRICE)
    private BigDecimal price;
    @DatabaseField(columnName = UNIT)
    private String unit;

    public Integer getId() {
        return id;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getItemgroup() {
        return itemgroup;
    }

    public void setItemgroup(String itemgroup) {
        this.itemgroup = itemgroup;
    }

    public String getItemtype() {
        return itemtype;
    }

    public void setItemtype(String itemtype) {
        this.itemtype = itemtype;
    }

    public String getPicpath() {
        return picpath;
    }

    public void setPicpath(String picpath) {
        this.picpath = picpath;
    }

    public BigDecimal getPrice() {
        return price;
    }

    public void setPrice(BigDecimal price) {
        this.price = price;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
