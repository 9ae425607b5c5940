/*
 * Reads Tax rows through one lazily created TaxDao: readOptimized loads them all, and getCodeTax
 * returns the expr of one row for a code.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Tax;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class TaxDao extends BaseDaoCrud<Tax, Integer> {
    
    private static TaxDao taxDao;

    public static TaxDao getTaxDao() {
        if (taxDao == null) {
            taxDao = new TaxDao();
        }
        return taxDao;
    }

    /**
     * Overrides the inherited readOptimized with a plain select of every row and column, without
     * filter or order.
     */
    @Override
    public List<Tax> readOptimized() throws SQLException {
        QueryBuilder<Tax, Integer> builder = getDao().queryBuilder();
        return getDao().query(builder.prepare());
    }

    public String getCodeTax(String code) throws SQLException {
        QueryBuilder<Tax,Integer> builder = getDao().queryBuilder();
        // Ordering by id descending makes the highest id win when several rows share a code; for
        // example, ids 3 and 7 give row 7's expr. With no match, get(0) throws
        // IndexOutOfBoundsException.
        builder.orderBy("id", false).where().eq("code", code);

        return getDao().query(builder.prepare()).get(0).getExpr();
    }
}
