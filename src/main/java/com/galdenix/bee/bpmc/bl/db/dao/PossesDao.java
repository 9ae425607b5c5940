/*
 * Reads and deletes Posses session rows, mostly through ORMLite query builders ordered by
 * posses_id. For upload tracking it uses raw SQL that joins the casha table on refid = posses_id
 * where reftype is POSSES. The two casha-based reads share the static BRawFactory builder, so each
 * resets it and appends the select, from, join, where and and clauses in that order before
 * rendering the SQL. BGenericRowMapper then turns the resulting rows back into Posses objects, and
 * cleanup of old uploaded sessions runs as one raw DELETE.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import android.util.Log;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;
import com.galdenix.bee.bpmc.util.BRawFactory;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.List;

public class PossesDao extends BaseDaoCrud<Posses, Integer> {

    private static PossesDao possesDao;

    public static PossesDao getPossesDao() {
        if (possesDao == null) {
            possesDao = new PossesDao();
        }
        return possesDao;
    }

    /**
     * Returns all sessions sorted by posses_id, ascending when the flag is true and descending
     * otherwise.
     */
    public List<Posses> readByOrder(boolean ascending) throws SQLException {
        QueryBuilder<Posses, Integer> qb = getDao().queryBuilder();
        qb.orderBy("posses_id", ascending);
        return getDao().query(qb.prepare());
    }

    /**
     * No filter and no ordering, so rows come back in whatever order the database returns them.
     */
    public List<Posses> readOptimized() throws SQLException {
        QueryBuilder<Posses, Integer> qb = getDao().queryBuilder();

        return getDao().query(qb.prepare());
    }

    /**
     * Newest sessions come first by descending posses_id, capped at limit rows; for example, limit
     * 5 gives the five highest ids.
     */
    public List<Posses> readOptimized(long limit) throws SQLException {
        QueryBuilder<Posses, Integer> qb = getDao().queryBuilder();
        qb.orderBy("posses_id", false).limit(limit);

        return getDao().query(qb.prepare());
    }

    /**
     * The Long id is narrowed to Integer through its text form, so null or a value beyond the int
     * range throws NumberFormatException rather than wrapping.
     */
    public Posses getPossesById(Long possesId) throws SQLException {
        return getDao().queryForId(Integer.valueOf(String.valueOf(possesId)));
    }

    /**
     * A session counts as open while its endtime is null, and the newest open session comes first.
     */
    public List<Posses> getActivePosses() throws SQLException {
        QueryBuilder<Posses, Integer> qb = getDao().queryBuilder();
        qb.where().isNull("endtime");
        qb.orderBy("posses_id", false);
        PreparedQuery<Posses> pq = qb.prepare();
        return getDao().query(pq);
    }

    /**
     * Reads endbal from the first matching row; an unknown id makes get(0) throw
     * IndexOutOfBoundsException.
     */
    public BigDecimal getEndballPosses(Long possesId) throws SQLException {

        QueryBuilder<Posses, Integer> qb = getDao().queryBuilder();
        qb.where().eq("posses_id", possesId);
        PreparedQuery<Posses> pq = qb.prepare();
        return getDao().query(pq).get(0).getEndBal();
    }

    /**
     * Returns a list with at most one element, the session with the highest posses_id, or an empty
     * list when the table is empty.
     */
    public List<Posses> getLastPosses() throws SQLException {

        QueryBuilder<Posses, Integer> qb = getDao().queryBuilder();
        qb.orderBy("posses_id", false).limit((long) 1);
        PreparedQuery<Posses> pq = qb.prepare();
        return getDao().query(pq);
    }

    public List<Posses> getPossesByCashRefHaventUpload() throws SQLException {
        // Every column is qualified with the posses table because the query also reads from casha.
        String[] selectFields = new String[]{"posses.posses_id", "posses.op_id",
            "posses.cashier_id", "posses.shift", "posses.startbal",
            "posses.starttime", "posses.endbal", "posses.endtime",
            "posses.credit", "posses.total", "posses.trxdate", "posses.kode_posses",
            "posses.totin", "posses.totout"};

        // Every step goes through the same shared factory, so it is reset before any clause is
        // appended.
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(selectFields);
        BRawFactory.getbRawFactory().AppendFromClause("casha");
        BRawFactory.getbRawFactory().AppendJoinClause("normal", "posses", "refid", "posses_id");
        BRawFactory.getbRawFactory().AppendWhereClause("reftype", "'POSSES'");
        // The value 0 keeps only sessions whose casha entry has not been uploaded yet.
        BRawFactory.getbRawFactory().AppendAndClause("isuploaded", "0");

        String rawQuery = BRawFactory.getbRawFactory().createRawSql().toString();
        Log.i("posses by cash ref", rawQuery);
        return getDao().queryRaw(rawQuery, new BGenericRowMapper(Posses.class)).getResults();
    }

    public List<Posses> getPossesByCashRefUploadedByDate(long timestamp) throws SQLException {


        String[] selectFields = new String[]{"posses.posses_id", "posses.op_id",
                "posses.cashier_id", "posses.shift", "posses.startbal",
                "posses.starttime", "posses.endbal", "posses.endtime",
                "posses.credit", "posses.total", "posses.trxdate", "posses.kode_posses",
                "posses.totin", "posses.totout"};

        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(selectFields);
        BRawFactory.getbRawFactory().AppendFromClause("casha");
        BRawFactory.getbRawFactory().AppendJoinClause("normal", "posses", "refid", "posses_id");
        BRawFactory.getbRawFactory().AppendWhereClause("reftype", "'POSSES'");
        // Here the value 1 selects entries that were already uploaded.
        BRawFactory.getbRawFactory().AppendAndClause("isuploaded", "1");
        // The endtime bound is added to the upload filter through an AND condition.
        String rawQuery = BRawFactory.getbRawFactory().createRawSql().toString()
                + " AND endtime <= ?";

        System.out.println(rawQuery);
        // The timestamp fills the single placeholder as a string argument, so only sessions with
        // an endtime at or before it remain.
        return getDao().
            queryRaw(rawQuery, new BGenericRowMapper(Posses.class), String.valueOf(timestamp)).getResults();
    }

    // Deletes uploaded sessions that have no sales and are older than the given date
    public void deletePossesByDate(Date dateTo)
            throws SQLException {
        // The cutoff is dateTo's epoch-millisecond value, written straight into the SQL and
        // compared with a strict less-than on trxdate, so a session exactly at the cutoff is kept.
        // A null dateTo throws NullPointerException before anything runs, and the casha subquery
        // is correlated through refid = posses.posses_id, so each session is checked against its
        // own cash entries.
        String sql = "DELETE FROM posses WHERE posses.posses_id"
                + " NOT IN " +
                "(SELECT posses_id FROM sale"
                + " GROUP BY posses_id)" +
                " AND posses.posses_id IN " +
                "(SELECT refid FROM casha" +
                " WHERE reftype = 'POSSES'" +
                " AND isuploaded = 1 " +
                "AND refid = posses.posses_id)" +
                " AND posses.trxdate < "
                + dateTo.getTime();

        Log.i("DELETE POSSES", sql);

        getDao().executeRaw(sql);
    }

}
