/*
 * Reads, sums and prunes casha rows, the cash entries that hang off a cash record through cash_id
 * and point at their source through refid and reftype, such as 'sale', 'POSSES' or 'CADJ'. One
 * lazily created instance is handed out by getmCashADao, and every method works through the
 * ORMLite Dao from BaseDaoCrud. Most lookups use QueryBuilder. The amount sums run raw SELECTs and
 * add the returned strings as BigDecimal, and two readers build raw SQL through BRawFactory and
 * map the rows with BGenericRowMapper. The two delete methods remove sale and POSSES entries whose
 * source row no longer exists.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import android.util.Log;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;
import com.galdenix.bee.bpmc.util.BRawFactory;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CashADao extends BaseDaoCrud<CashA, Integer> {

    private static CashADao mCashADao;

    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static CashADao getmCashADao() {
        if (mCashADao == null) {
            mCashADao = new CashADao();
        }
        return mCashADao;
    }

    /**
     * Adds up amount over every casha row whose cash_id equals id, with no reftype filter. Rows
     * holding "100000" and "2500.50" give 102500.50, and no rows give 0. The id is formatted
     * straight into the SQL, so a null id becomes the text null and matches no row.
     */
    public BigDecimal sumTotal(Long id) throws Exception {
        BigDecimal total = new BigDecimal(0);
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where()
                .eq("id", id);
        String sql = String.format("SELECT %s FROM %s WHERE %s == %s",
                "amount",
                "casha",
                "cash_id",
                id);

        queryBuilder.prepare();
        // Each result row is a String[] holding only the amount column. It is parsed with the
        // BigDecimal string constructor, so no precision is lost to double.
        GenericRawResults<String[]> raw = getDao().queryRaw(sql);
        try {
            for (String[] queryResults : raw) {
                total = total.add(new BigDecimal(queryResults[0]));
            }
        } finally {
            // Closing in finally frees the underlying cursor even when parsing throws
            // NumberFormatException.
            raw.close();
        }

        return total;
    }

    /**
     * Works like sumTotal but leaves out entries whose reftype is 'sale'. Under SQL rules a row
     * with a NULL reftype also fails the <> test, so it is left out as well.
     */
    public BigDecimal sumTotalWithoutModal(Long id) throws Exception {
        BigDecimal total = new BigDecimal(0);
        String sql = String.format("SELECT %s FROM %s WHERE %s = %s AND %s <> 'sale'",
                "amount",
                "casha",
                "cash_id",
                id,
                "reftype");
        GenericRawResults<String[]> raw = getDao().queryRaw(sql);
        try {
            for (String[] queryResults : raw) {
                total = total.add(new BigDecimal(queryResults[0]));
            }
        } finally {
            raw.close();
        }

        return total;
    }

    /**
     * Sums amount over the cash_id's rows with reftype 'POSSES'; zero when there are none.
     */
    public BigDecimal getModal(Long id) throws Exception {
        BigDecimal modal = new BigDecimal(0);
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where()
                .eq("id", id);
        String sql = String.format("SELECT %s FROM %s WHERE %s = %s AND %s = 'POSSES'",
                "amount",
                "casha",
                "cash_id",
                id,
                "reftype");
        queryBuilder.prepare();
        GenericRawResults<String[]> raw = getDao().queryRaw(sql);
        try {
            for (String[] queryResults : raw) {
                modal = modal.add(new BigDecimal(queryResults[0]));
            }
        } finally {
            raw.close();
        }

        return modal;
    }

    /**
     * Lists every POSSES entry ordered by trxdate, oldest first when ascending is true and newest
     * first otherwise.
     */
    public List<CashA> getRekapKasSortByDate(boolean ascending) throws Exception {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("reftype", "POSSES");
        queryBuilder.orderBy("trxdate", ascending);
        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public List<CashA> getRekapKasCountByDate(long today) throws Exception {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();

        // Keeps POSSES entries between the two instants that DateUtil.convertStartDate and
        // convertEndDate derive from today. BETWEEN includes both ends, so entries stamped exactly
        // at either bound are kept.
        queryBuilder.where()
                .eq("reftype", "POSSES")
                .and()
                .between("trxdate", new Date(DateUtil.convertStartDate(today)), new Date(DateUtil.convertEndDate(today)));

        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public List<CashA> getKasMasuk() throws Exception {
        Boolean autogen = false;
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        // Returns only incoming entries, and only those with autogen false.
        queryBuilder.where().eq("inout", "i").and().eq("autogen", autogen);
        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public List<CashA> getKasMasukKeluar() throws Exception {
        Boolean autogen = false;
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        // ORMLite combines these chained conditions left to right. A row therefore matches when
        // inout is 'i' or 'o', and reftype is 'CADJ', and autogen is false.
        queryBuilder.where().eq("inout", "i")
                .or().eq("inout", "o")
                .and().eq("reftype", "CADJ")
                .and().eq("autogen", autogen);

        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();

        return getDao().query(preparedQuery);
    }

    public List<CashA> getKasKeluar() throws Exception {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        // Returns every outgoing entry, with no reftype, autogen or upload filter.
        queryBuilder.where().eq("inout", "o");

        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();

        return getDao().query(preparedQuery);

    }


    public List<CashA> readLastCashA() throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();

        queryBuilder.where()
                .eq("reftype", "POSSES");
        // Descending id plus limit 1 returns the POSSES entry with the highest id. The list is
        // empty when no POSSES entry exists.
        queryBuilder.orderBy("id", false);
        queryBuilder.limit(1);

        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();

        return getDao().query(preparedQuery);
    }

    public List<CashA> getCashAByRefId(Long id) throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where()
                .eq("refid", id);

        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    /**
     * This overload narrows the result to one reftype and to entries not yet uploaded.
     */
    public List<CashA> getCashAByRefId(Long refid, String reftype) throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where()
                .eq("refid", refid).and()
                .eq("reftype", reftype).and().eq("isuploaded", Boolean.FALSE);

        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public CashA getCashAByRefIdNType(Long refid, String reftype) throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where()
                .eq("refid", refid).and()
                .eq("reftype", reftype);

        // Returns the first match, or null when refid and reftype together match nothing.
        return getDao().query(queryBuilder.prepare()).size() > 0 ?
                getDao().query(queryBuilder.prepare()).get(0) : null;
    }

    public List<CashA> getCashInOutByReftype(String reftype) throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        // Returns the entries of one reftype that are still waiting to be uploaded.
        queryBuilder.where().eq("reftype", reftype)
                .and().eq("isuploaded", false);
        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();

        return getDao().query(preparedQuery);
    }

    public List<CashA> getCashAByReftype() throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        // Uses the same in/out and CADJ filter as getKasMasukKeluar, but without the autogen
        // condition.
        queryBuilder.where().eq("inout", "i").or().eq("inout", "o").and().eq("reftype", "CADJ");
        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();

        return getDao().query(preparedQuery);

    }

    public List<CashA> getCashAByRefCash(Long id) throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("cash_id", id);
        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);
    }

    public List<CashA> getCashAHaventUploaded() throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("isuploaded", Boolean.FALSE);
        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();

        return getDao().query(preparedQuery);
    }

    public String getLastInOutStatus(Long id) throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where()
                .eq("cash_id", id);
        queryBuilder.orderBy("id", false);
        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();

        // Takes the inout flag of the highest-id entry for the cash record. With no entries,
        // get(0) throws IndexOutOfBoundsException.
        return getDao().query(preparedQuery).get(0).getInout().toString();
    }

    public Long getRefPossesId(Long refID) throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        // Finds the POSSES entry by its own id and returns the refid it points to. It throws
        // IndexOutOfBoundsException when no such entry exists.
        queryBuilder.where()
                .eq("reftype", "POSSES").and().eq("id", refID);
        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();

        return getDao().query(preparedQuery).get(0).getRefid();
    }

    public long countCashAByRefType(Long posses_id) throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();

        // Counts the sale entries recorded under the given cash record; the parameter is matched
        // against cash_id.
        queryBuilder.where()
                .eq("cash_id", posses_id)
                .and().eq("reftype", "sale");

        return queryBuilder.countOf();
    }

    public List<CashA> getKasByCashReftypeHaventUpload() throws SQLException {
        String[] columnsDb = new String[]{
                "amount", "cash_id",
                "op_id", "reftype",
                "trxdate",
                "note"
        };

        // The factory is fetched through the same accessor at each step. It is reset first, then
        // given the select, from, where and and clauses in that order, and createRawSql renders
        // them.
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(columnsDb);
        BRawFactory.getbRawFactory().AppendFromClause("casha");
        // The string value is wrapped in single quotes by hand because the factory takes raw SQL
        // text. isuploaded is compared with 0 as the false flag.
        BRawFactory.getbRawFactory().AppendWhereClause("reftype", "'" + "CADJ" + "'");
        BRawFactory.getbRawFactory().AppendAndClause("isuploaded", String.valueOf(0));

        System.out.println(BRawFactory.getbRawFactory().createRawSql());

        // Only the six listed columns are selected for BGenericRowMapper to map into CashA
        // objects.
        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper<>(CashA.class)).getResults();
    }

    /**
     * Uses the same filter as getKasByCashReftypeHaventUpload but goes through ORMLite, so every
     * column of each CashA is loaded.
     */
    public List<CashA> getCashByReftypeInOutHaventUpload() throws SQLException {
        QueryBuilder<CashA, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("isuploaded", Boolean.FALSE)
                .and().eq("reftype", "CADJ");
        PreparedQuery<CashA> preparedQuery = queryBuilder.prepare();
        return getDao().query(preparedQuery);

    }

    public List<CashA> getRekapKas(boolean isAsc, int limit) throws SQLException {
        Map<String, String> columnsDb = new HashMap<>();
        String[] columnsDb1 = new String[]{
                "*"
        };

        // Ascending is the SQL default for ORDER BY, so an empty sort string is passed when isAsc
        // is true and DESC is passed otherwise.
        String sort = "";
        if (!isAsc) {
            sort = "DESC";
        }

        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(columnsDb1);
        BRawFactory.getbRawFactory().AppendFromClause("casha");
        BRawFactory.getbRawFactory().AppendSortMethod("trxdate", sort);
        // Caps how many rows come back; for example, isAsc false with limit 10 gives the ten
        // latest entries by trxdate.
        BRawFactory.getbRawFactory().AppendLimitMethod(limit);

        String sql = BRawFactory.getbRawFactory().createRawSql().toString();
        System.out.println(sql);


        return getDao().queryRaw(sql,
                new BGenericRowMapper<>(CashA.class)).getResults();
    }

    /**
     * Removes sale entries whose refid matches no id in the sale table. GROUP BY in the subquery
     * only collapses duplicate ids.
     */
    public void deleteCashaByCurrentSale() throws SQLException {
        //delete casha
        String sql = "DELETE FROM casha WHERE refid NOT IN (SELECT id FROM sale GROUP BY id) " +
                " AND reftype='sale'";
        Log.i("DELETE CASHA SALE", sql);
        getDao().executeRaw(sql);
    }

    /**
     * Applies the same pruning to POSSES entries, matching refid against posses_id. If posses_id
     * holds any NULL, NOT IN matches no row and nothing is deleted.
     */
    public void deleteCashaByCurrentPosses() throws SQLException {
        //delete casha
        String sql = "DELETE FROM casha WHERE refid NOT IN " +
                "(SELECT posses_id FROM posses GROUP BY posses_id) AND reftype='POSSES'";
        Log.i("DELETE CASHA POSSES", sql);
        getDao().executeRaw(sql);

    }

}
