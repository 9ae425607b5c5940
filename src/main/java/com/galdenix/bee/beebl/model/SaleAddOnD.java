/*
 * Links one detail row to its SaleAddOn header and to two Saled lines, all held as ORMLite foreign
 * references with auto refresh, so reading a row issues an extra lookup for each of the three.
 */
package com.galdenix.bee.beebl.model;

import com.galdenix.bee.beebl.base.BTblDetail;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * One add-on line: the add-on Saled line and the sale line (up_saled) it belongs to.
 */
@DatabaseTable(tableName = SaleAddOnD.TBL_NAME)
public class SaleAddOnD implements BTblDetail {

    public static final String TBL_NAME = "saleaddond";
    public static final String ID = "id";
    public static final String SALEDADDON = "saledaddon";
    public static final String UP_SALED = "up_saled";
    public static final String SALED = "saled";

    /**
     * generatedId: null until the row is inserted.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = SALEDADDON, foreign = true, foreignAutoRefresh = true)
    private SaleAddOn saledaddon;
    /**
     * Both up_saled and saled point into the saled table; only the column names tell them apart,
     * so passing the lines to the wrong setters silently swaps their roles.
     */
    @DatabaseField(columnName = UP_SALED, foreign = true, foreignAutoRefresh = true)
    private Saled up_saled;
    @DatabaseField(columnName = SALED, foreign = true, foreignAutoRefresh = true)
    private Saled saled;

    public Integer getId() {
        return id;
    }

    public void setSaledaddon(SaleAddOn saledaddon) {
        this.saledaddon = saledaddon;
    }

    public Saled getUp_saled() {
        return up_saled;
    }

    public void setUp_saled(Saled up_saled) {
        this.up_saled = up_saled;
    }

    public Saled getSaled() {
        return saled;
    }

    public void setSaled(Saled saled) {
        this.saled = saled;
    }
}
