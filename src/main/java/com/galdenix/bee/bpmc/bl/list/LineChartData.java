package com.galdenix.bee.bpmc.bl.list;

import com.j256.ormlite.field.DatabaseField;

import java.math.BigDecimal;

/**
 * One point of the sales chart: an hour ("07") and the amount summed in it. The column names
 * match the aliases of the hourly query.
 */
public class LineChartData {

    @DatabaseField(columnName = "date")
    private String date;

    @DatabaseField(columnName = "qty")
    private BigDecimal qty;

    public LineChartData() {
    }

    public BigDecimal getQty() {
        return qty;
    }
}
