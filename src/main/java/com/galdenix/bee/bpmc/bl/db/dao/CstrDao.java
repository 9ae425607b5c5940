/*
 * Manages cstr rows through one lazily created instance. It reads rows not yet uploaded and the
 * lowest-id or highest-id row. It deletes uploaded rows up to a date, and rows whose refno matches
 * no kode_posses in posses.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import android.util.Log;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Cstr;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class CstrDao extends BaseDaoCrud<Cstr, Integer> {

    private static CstrDao mCstrDao;

    public static CstrDao getmCstrDao() {
        if (mCstrDao == null) {
            mCstrDao = new CstrDao();
        }
        return mCstrDao;
    }

    public List<Cstr> getCstrByReftypeHaventUpload() throws SQLException {
        QueryBuilder<Cstr, Integer> queryBuilder = getDao().queryBuilder();

        // Returns all rows not yet uploaded, with no ordering set.
        queryBuilder.where().eq("isuploaded", Boolean.FALSE);
        PreparedQuery<Cstr> preparedQuery = queryBuilder.prepare();

        return getDao().query(preparedQuery);
    }

    public List<Cstr> getReadLastCstrRow() throws SQLException {
        QueryBuilder<Cstr, Integer> queryBuilder = getDao().queryBuilder();
        // Ascending id with limit 1, so the list holds the lowest-id row, or is empty.
        queryBuilder.orderBy("id", true);
        queryBuilder.limit(1);

        return getDao().query(queryBuilder.prepare());
    }

    public Cstr getCstrLastRow() throws SQLException {
        QueryBuilder<Cstr, Integer> queryBuilder = getDao().queryBuilder();
        // Descending id picks the highest-id row; on an empty table, get(0) throws
        // IndexOutOfBoundsException.
        queryBuilder.orderBy("id", false);
        queryBuilder.limit(1);

        return getDao().query(queryBuilder.prepare()).get(0);
    }

    public void deleteCstrByDate(Date date) throws SQLException {
        DeleteBuilder<Cstr, Integer> deleteBuilder = getDao().deleteBuilder();
        // Removes only rows that are already uploaded. le makes the cutoff inclusive, so rows
        // stamped exactly at date are removed too.
        deleteBuilder.where().le("trxdate", date)
                .and().eq("isuploaded", true);
        getDao().delete(deleteBuilder.prepare());

    }

    /**
     * Under SQL rules a NULL kode_posses in the subquery makes NOT IN match no row, and cstr rows
     * whose refno is NULL are never deleted.
     */
    public void deleteCstrByCurrentPosses() throws SQLException {
        //delete cstr
        String sql = "DELETE FROM cstr WHERE refno NOT IN " +
                "(SELECT kode_posses FROM posses GROUP BY kode_posses)";
        Log.i("DELETE CSTR", sql);
        getDao().executeRaw(sql);
    }

}
