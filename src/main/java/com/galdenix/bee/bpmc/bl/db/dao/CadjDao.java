/*
 * Queries and deletes Cadj rows. Rows are split by inout, with 'i' for in and 'o' for out, and can
 * be listed by date, sorted by trxdate, or listed per cash_id. Per-cash and per-refno amount
 * totals are summed, upload status is read, and uploaded rows up to a date are deleted. Every
 * method builds its query on the DAO from getmCadjDao. The in-row lists and getCashInOut skip rows
 * whose autogen is true. The out-row lists and the raw-SQL totals keep those rows.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import android.util.Log;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Cadj;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class CadjDao extends BaseDaoCrud<Cadj, Integer> {

    private static CadjDao mCadjDao;

    public static CadjDao getmCadjDao(){
        if (mCadjDao == null)mCadjDao = new CadjDao();

        return mCadjDao;
    }

    /**
     * Matches rows with inout 'i' and autogen false. No orderBy is set, so rows come back in
     * whatever order the database returns them.
     */
    public List<Cadj> getKasMasuk() throws Exception {
        Boolean autogen = false;
        QueryBuilder<Cadj, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("inout", "i").and().eq("autogen",autogen);
        PreparedQuery<Cadj> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public List<Cadj> getKasMasukSortByDate(boolean ascending) throws Exception {
        Boolean autogen = false;
        QueryBuilder<Cadj, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("inout", "i").and().eq("autogen",autogen);
        // With ascending true the earliest trxdate comes first; with false the latest comes first.
        queryBuilder.orderBy("trxdate", ascending);
        PreparedQuery<Cadj> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public List<Cadj> getKasKeluarSortByDate(boolean ascending) throws Exception {
        QueryBuilder<Cadj, Integer> queryBuilder = getDao().queryBuilder();
        // There is no autogen filter here, so generated out rows are included, unlike in the
        // in-row lists.
        queryBuilder.where().eq("inout", "o");
        queryBuilder.orderBy("trxdate", ascending);
        PreparedQuery<Cadj> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public List<Cadj> getKasKeluar() throws Exception {
        QueryBuilder<Cadj, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("inout", "o");
        PreparedQuery<Cadj> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public List<Cadj> getKasKeluarByDate(long date) throws Exception {
        QueryBuilder<Cadj, Integer> queryBuilder = getDao().queryBuilder();
        // Both bounds come from DateUtil applied to the same date value, and BETWEEN includes rows
        // at either bound.
        queryBuilder.where().eq("inout", "o").and()
                .between("trxdate", new Date(DateUtil.convertStartDate(date)), new Date(DateUtil.convertEndDate(date)));
        PreparedQuery<Cadj> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public List<Cadj> getKasMasukByDate(long date) throws Exception {
        Boolean autogen = false;
        QueryBuilder<Cadj, Integer> queryBuilder = getDao().queryBuilder();
        // Three conditions are joined with and: inout 'i', autogen false, and trxdate within
        // DateUtil's bounds for date.
        queryBuilder.where().eq("inout", "i").and().eq("autogen",autogen).and()
                .between("trxdate",new Date(DateUtil.convertStartDate(date)),new Date(DateUtil.convertEndDate(date)));
        PreparedQuery<Cadj> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public List<Cadj> getCashInOut(Long cashId) throws Exception {
        Boolean autogen = false;
        QueryBuilder<Cadj, Integer> queryBuilder = getDao().queryBuilder();
        // Filters only by cash_id and autogen false, so both in and out rows of that cash are
        // returned.
        queryBuilder.where().eq("cash_id", cashId).and().eq("autogen",autogen);
        PreparedQuery<Cadj> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public String getLastInOutStatus(Long cashId) throws SQLException {
        QueryBuilder<Cadj, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("cash_id", cashId);
        // Descending id puts the highest-id row first. If cashId has no rows, get(0) throws
        // IndexOutOfBoundsException.
        queryBuilder.orderBy("id",false);
        return getDao().query(queryBuilder.prepare()).get(0).getInout().toString();
    }


    public List<Cadj> getCadjByReftypeInOutHaventUpload() throws SQLException {
        QueryBuilder<Cadj, Integer> queryBuilder = getDao().queryBuilder();
        // Returns every row with isuploaded false, whatever its reftype or inout.
        queryBuilder.where().eq("isuploaded", false);
        return  getDao().query(queryBuilder.prepare());
    }


    public Cadj getCadjLastRow() throws SQLException {
        QueryBuilder<Cadj, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.orderBy("id", false);
        // limit(1) fetches only the highest-id row. An empty table makes get(0) throw
        // IndexOutOfBoundsException.
        return getDao().query(queryBuilder.limit(1).prepare()).get(0);
    }

    public BigDecimal getCashInEnd(Long cashId) throws Exception {
        // The total starts at zero, so a cash with no in rows totals 0.
        BigDecimal hasil = new BigDecimal(0);
        // String.format writes cashId into the SQL text. A null cashId becomes "= null", which
        // matches no row, so the total is 0.
        String sql = String.format("SELECT %s FROM %s WHERE %s = %s AND %s = 'i'", "amount", "cadj", "cash_id", cashId, "inout");
        GenericRawResults<String[]> sqlQuery = getDao().queryRaw(sql);
        try {
            for (String[] line : sqlQuery) {
                // Each amount string is parsed into a BigDecimal and added without rounding. For
                // example, amounts 1000 and 250.50 give 1250.50.
                hasil = hasil.add(new BigDecimal(line[0]));

            }
        } finally {
            // Closing in finally releases the raw result even when parsing an amount throws.
            sqlQuery.close();
        }
        return hasil;
    }

    public BigDecimal getCashInEndByRefno(String refno) throws Exception {
        BigDecimal hasil = new BigDecimal(0);
        // refno is bound as a parameter rather than concatenated into the SQL
        String sql = String.format("SELECT %s FROM %s WHERE %s = ? AND %s = 'i'", "amount", "cadj", "refno", "inout");
        // This is the same summation as getCashInEnd, but over every in row sharing refno, across
        // all cash ids.
        GenericRawResults<String[]> sqlQuery = getDao().queryRaw(sql, refno);
        try {
            for (String[] line : sqlQuery) {
                hasil = hasil.add(new BigDecimal(line[0]));

            }
        } finally {
            sqlQuery.close();
        }
        return hasil;
    }

    public BigDecimal getCashOutEnd(Long cashId) throws Exception {
        BigDecimal hasil = new BigDecimal(0);
        // Mirrors getCashInEnd with inout 'o'. Autogen rows count toward this total as well.
        String sql = String.format("SELECT %s FROM %s WHERE %s = %s AND %s = 'o'", "amount", "cadj", "cash_id", cashId, "inout");
        GenericRawResults<String[]> sqlQuery = getDao().queryRaw(sql);
        try {
            for (String[] line : sqlQuery) {
                hasil = hasil.add(new BigDecimal(line[0]));

            }
        } finally {
            sqlQuery.close();
        }
        return hasil;
    }

    public void deleteCadjByDate(Date date) throws SQLException {

        DeleteBuilder<Cadj, Integer> deleteBuilder = getDao().deleteBuilder();
        // Only rows that are already uploaded and dated at or before date are removed. Rows with
        // isuploaded false stay whatever their trxdate.
        deleteBuilder.where().le("trxdate", date).and().eq("isuploaded", true);

        Log.i("DELETE CADJ",deleteBuilder.prepare().toString());
        getDao().delete(deleteBuilder.prepare());
    }
}
