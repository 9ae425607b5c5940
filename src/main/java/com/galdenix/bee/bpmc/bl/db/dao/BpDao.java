/*
 * Counts Bp rows whose created_at falls inside a range, using one lazily created shared DAO.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.model.Bp;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class BpDao extends com.galdenix.bee.beebl.dao.BpDao {
    private static BpDao bpDao;

    public static BpDao getBpDao(){
        if (bpDao == null) bpDao = new BpDao();
        return bpDao;
    }

    /**
     * Both bounds are inclusive, as with SQL BETWEEN. All matching rows are loaded and the list
     * size is returned, so 0 means none matched.
     */
    public int getBpByDate(long dateAwal, long dateAkhir) throws SQLException {
        QueryBuilder<Bp, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().between("created_at", dateAwal, dateAkhir);
        List<Bp> result = getDao().query(queryBuilder.prepare());
        return result.size();
    }
}
