/*
 * Maps the saleaddon header row: a database-generated id and a foreign Sale that ORMLite stores by
 * id and reloads automatically when the header is read.
 */
package com.galdenix.bee.beebl.model;

import com.galdenix.bee.beebl.base.BTblMaster;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * Header of the add-ons picked for one sale.
 */
@DatabaseTable(tableName = SaleAddOn.TBL_NAME)
public class SaleAddOn implements BTblMaster {

    public static final String TBL_NAME = "saleaddon";
    public static final String ID = "id";
    public static final String SALE = "sale";

    /**
     * generatedId leaves id null until the row is created.
     */
    @DatabaseField(columnName = ID, generatedId = true)
    private Integer id;
    @DatabaseField(columnName = SALE, foreign = true, foreignAutoRefresh = true)
    private Sale sale;

    public Integer getId() {
        return id;
    }

    public void setSale(Sale sale) {
        this.sale = sale;
    }
}
