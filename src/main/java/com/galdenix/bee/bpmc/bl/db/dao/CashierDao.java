/*
 * Adds a lookup by cashier name to the inherited cashier DAO, exposed as one lazily created
 * instance through getCashierDao.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.model.Cashier;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;

public class CashierDao extends com.galdenix.bee.beebl.dao.CashierDao {

    private static CashierDao mCashierDao;

    public static CashierDao getCashierDao() {
        if (mCashierDao == null) {
            mCashierDao = new CashierDao();
        }
        return mCashierDao;
    }

    public Cashier getCashierByName(String cashier_name) throws SQLException {
        QueryBuilder<Cashier, Integer> queryBuilder = getDao().queryBuilder();

        // LIKE takes the whole name as the pattern, so % and _ inside it act as wildcards, and in
        // SQLite ASCII letters compare without regard to case. The first match is returned, or
        // null when nothing matches.
        queryBuilder.where()
                .like("cashier_name", cashier_name);

        return getDao().query(queryBuilder.prepare()).size() > 0 ?
                getDao().query(queryBuilder.prepare()).get(0) : null;

    }

}
