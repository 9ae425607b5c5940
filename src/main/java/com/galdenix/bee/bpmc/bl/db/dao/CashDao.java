/*
 * Reads cash records through one lazily created instance from getCashDao, using ORMLite query
 * builders over the Dao from BaseDaoCrud.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Cash;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class CashDao extends BaseDaoCrud<Cash, Integer> {

    private static CashDao cashDao;

    public static CashDao getCashDao() {
        if (cashDao == null) {
            cashDao = new CashDao();
        }
        return cashDao;
    }

    /**
     * Returns the cash records with that id, or an empty list when there are none.
     */
    public List<Cash> getActiveCash(Long id) throws SQLException {
        QueryBuilder<Cash, Integer> queryBuilder = getDao().queryBuilder();

        queryBuilder.where().eq("id", id);
        PreparedQuery<Cash> preparedQuery = queryBuilder.prepare();

        return getDao().query(preparedQuery);
    }

    public List<Cash> readLastCash() throws SQLException {
        QueryBuilder<Cash, Integer> queryBuilder = getDao().queryBuilder();
        // Ascending id with limit 1 gives the row with the lowest id, or an empty list when the
        // table is empty.
        queryBuilder.orderBy("id", true);
        queryBuilder.limit(1);

        PreparedQuery<Cash> preparedQuery = queryBuilder.prepare();

        return getDao().query(preparedQuery);
    }
}
