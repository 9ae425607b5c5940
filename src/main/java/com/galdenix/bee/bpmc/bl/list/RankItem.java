package com.galdenix.bee.bpmc.bl.list;

import com.j256.ormlite.field.DatabaseField;

import java.math.BigDecimal;

/**
 * One row of the best-selling items of a session: the item's name, the quantity sold and the
 * sales total. The column names match the aliases of the ranking query.
 */
public class RankItem {

    @DatabaseField(columnName = "name")
    private String name;

    @DatabaseField(columnName = "qty")
    private BigDecimal qty;

    @DatabaseField(columnName = "total")
    private BigDecimal total;

    public RankItem() {
    }

    public String getName() {
        return name;
    }

    public BigDecimal getQty() {
        return qty;
    }

    public BigDecimal getTotal() {
        return total;
    }
}
