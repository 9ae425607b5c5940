/*
 * Extends the shared sale DAO with queries over the sale table for listing, dashboard, upload and
 * cleanup. The listing methods either use ORMLite builders or compose SQL through the BRawFactory
 * singleton, which holds one query in progress. Each such method calls resetQuery, appends select,
 * from, where, group and sort parts in order, then takes createRawSql and runs it through a row
 * mapper. The grouped loaders first fetch one row per day, then call a getSaleByDate overload for
 * each row to fill a map from day label to that day's sales. trx_date is stored in milliseconds,
 * so the SQL divides it by 1000 before calling SQLite date functions.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import android.util.Log;

import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.list.LineChartData;
import com.galdenix.bee.bpmc.regevent.FilterTransPenjualanEvent;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;
import com.galdenix.bee.bpmc.util.BRawFactory;
import com.galdenix.bee.bpmc.util.DateUtil;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressWarnings("unused")
public class SaleDao extends com.galdenix.bee.beebl.dao.SaleDao {
    /**
     * Shared instance, created on the first getInstance call and reused afterwards.
     */
    private static SaleDao singleton;

    public static SaleDao getInstance() {
        if (singleton == null) {
            singleton = new SaleDao();
        }
        return singleton;
    }

    public Map<String, List<com.galdenix.bee.beebl.model.Sale>> loadSaleGroupByDate() throws SQLException {
        final Map<String, List<com.galdenix.bee.beebl.model.Sale>> groupedSale = new HashMap<>();
        // The day label is aliased as trx_no so the row mapper stores it in the Sale's trxno
        // field, which then becomes the map key. trx_date/1000 turns milliseconds into the seconds
        // 'unixepoch' expects, and the day is taken in UTC.
        String rawSql = "SELECT trx_date, strftime('%d-%m-%Y ', datetime(trx_date/1000, 'unixepoch')) as trx_no " +
                "FROM sale " +
                "GROUP BY strftime('%d-%m-%Y ', datetime(trx_date/1000, 'unixepoch')) ORDER BY trx_date DESC";
        GenericRawResults<com.galdenix.bee.beebl.model.Sale> rawResults =
                getDao().queryRaw(rawSql, new BGenericRowMapper<>(com.galdenix.bee.beebl.model.Sale.class));
        List<com.galdenix.bee.beebl.model.Sale> saleList = rawResults.getResults();

        // Runs one extra query per day: each returned trx_date goes through convertStartDate, and
        // getSaleByDate loads that day's sales. The HashMap does not keep the DESC order of the
        // day query.
        for (com.galdenix.bee.beebl.model.Sale sale : saleList) {
            long dateStart = DateUtil.convertStartDate(sale.getTrxDate().getTime());
            groupedSale.put(sale.getTrxno(), getSaleByDate(dateStart));
        }

        return groupedSale;
    }

    public Map<String, List<com.galdenix.bee.beebl.model.Sale>> loadSaleGroupByDate
            (String strQuery, FilterTransPenjualanEvent filterTransPenjualanEvent, int intGroupBy) throws SQLException {

        final Map<String, List<com.galdenix.bee.beebl.model.Sale>> groupedSale = new HashMap<>();
        String[] strSelect = {"trx_date"};
        String totalOrder = "trx_date";
        String sortOrder = "DESC";

        // BRawFactory is one shared builder, so the previous query is cleared before any part is
        // appended.
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(strSelect);
        BRawFactory.getbRawFactory().AppendFromClause("sale");

        // A search opens the WHERE clause with trx_no LIKE and adds cust LIKE with OR; single
        // quotes are doubled so the text stays inside the SQL literal.
        if (!strQuery.isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereLikeClause("trx_no", strQuery.replace("'", "''"));
            BRawFactory.getbRawFactory().AppendLikeClause("cust", strQuery.replace("'", "''"), "OR");
        }

        // After a search every clause is joined with AND; without a search the first clause opens
        // the WHERE clause. Whenever a filter is given, draft = 0 is added in every branch.
        if (filterTransPenjualanEvent != null) {
            if (filterTransPenjualanEvent.getOperator().size() > 0) {
                if (strQuery.isEmpty()) {
                    BRawFactory.getbRawFactory().AppendWhereClause("opr_name");
                    BRawFactory.getbRawFactory().AppendInClause(filterTransPenjualanEvent.getOperator());
                } else {
                    BRawFactory.getbRawFactory().AppendAndClause("opr_name");
                    BRawFactory.getbRawFactory().AppendInClause(filterTransPenjualanEvent.getOperator());
                }
                BRawFactory.getbRawFactory().AppendAndClause("draft", "0");
            } else if (strQuery.isEmpty()) {
                BRawFactory.getbRawFactory().AppendWhereClause("draft", "0");
            } else {
                BRawFactory.getbRawFactory().AppendAndClause("draft", "0");
            }

            // Position picks the sort: 0 sorts by trx_date with an empty order, 1 by trx_date
            // DESC, 2 by total with an empty order, and 3 by total DESC.
            if (filterTransPenjualanEvent.getPosition() > 1) {
                totalOrder = "total";
            }

            if (filterTransPenjualanEvent.getPosition() == 0 || filterTransPenjualanEvent.getPosition() == 2) {
                sortOrder = "";
            }
        }

        // Grouping on the formatted day yields one row per UTC day.
        BRawFactory.getbRawFactory().AppendGroupMethod("strftime('%d-%m-%Y ', datetime(trx_date/1000, 'unixepoch'))");
        BRawFactory.getbRawFactory().AppendSortMethod(totalOrder, sortOrder);

        // The SQL is taken out before the loop, because each getSaleByDate call below resets and
        // reuses the same BRawFactory.
        String rawSql = BRawFactory.getbRawFactory().createRawSql().toString();
        Log.i("Transaksi Penjualan", rawSql);
        // Map keys use this pattern rather than the strftime label used for grouping, and are
        // formatted in the device's default time zone.
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd - MM - yyyy");
        GenericRawResults<com.galdenix.bee.beebl.model.Sale> rawResults =
                getDao().queryRaw(rawSql, new BGenericRowMapper<>(com.galdenix.bee.beebl.model.Sale.class));
        List<com.galdenix.bee.beebl.model.Sale> saleList = rawResults.getResults();

        for (com.galdenix.bee.beebl.model.Sale sale : saleList) {
            long dateStart = DateUtil.convertStartDate(sale.getTrxDate().getTime());
            // Each day is reloaded with the same filter and search text; a later key that formats
            // to the same label overwrites the earlier entry.
            groupedSale.put(dateFormat.format(sale.getTrxDate()), getSaleByDate(filterTransPenjualanEvent, strQuery, dateStart));
        }

        return groupedSale;
    }

    public List<com.galdenix.bee.beebl.model.Sale> getSaleByDate(long dateStart) throws SQLException {
        QueryBuilder<com.galdenix.bee.beebl.model.Sale, Integer> queryBuilder = getDao().queryBuilder();
        // Both bounds are inclusive (ge and le), running from dateStart to
        // convertEndDate(dateStart), and results are ordered newest first.
        queryBuilder.where().ge("trx_date", new Date(dateStart))
                .and().le("trx_date", new Date(DateUtil.convertEndDate(dateStart)));
        queryBuilder.orderBy("trx_date", false);

        return getDao().query(queryBuilder.prepare());
    }

    public List<com.galdenix.bee.beebl.model.Sale> getSaleByDate(FilterTransPenjualanEvent filterTransPenjualanEvent, String strOrder) throws SQLException {
        String[] strSelect = {"*"};

        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(strSelect);
        BRawFactory.getbRawFactory().AppendFromClause("sale");

        // getOperator is read without a null check. With operators, the WHERE clause opens on
        // opr_name IN (...) and draft = 0 is joined with AND; otherwise draft = 0 alone opens it.
        if (!filterTransPenjualanEvent.getOperator().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("opr_name");
            BRawFactory.getbRawFactory().AppendInClause(filterTransPenjualanEvent.getOperator());
            BRawFactory.getbRawFactory().AppendAndClause("draft", "0");
        } else {
            BRawFactory.getbRawFactory().AppendWhereClause("draft", "0");
        }

        // strOrder is passed straight through as the sort direction for trx_date.
        BRawFactory.getbRawFactory().AppendSortMethod("trx_date", strOrder);
        System.out.println(BRawFactory.getbRawFactory().createRawSql());

        // createRawSql is called a second time to get the text that is actually run.
        GenericRawResults<com.galdenix.bee.beebl.model.Sale> rawResults =
                getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(),
                        new BGenericRowMapper<>(com.galdenix.bee.beebl.model.Sale.class));

        return rawResults.getResults();
    }

    public List<com.galdenix.bee.beebl.model.Sale> getSaleByDate(long dateStart, String strQuery) throws SQLException {
        QueryBuilder<com.galdenix.bee.beebl.model.Sale, Integer> queryBuilder = getDao().queryBuilder();
        // On ORMLite's where stack, or(2) joins the two LIKE terms, then and(3) joins the two date
        // bounds with that OR, giving ge AND le AND (trx_no LIKE OR cust LIKE). An empty strQuery
        // becomes '%%', which matches any non-null value.
        queryBuilder.where().ge("trx_date", new Date(dateStart))
                .le("trx_date", new Date(DateUtil.convertEndDate(dateStart)))
                .like("trx_no", "%" + strQuery + "%").like("cust", "%" + strQuery + "%")
                .or(2).and(3);
        queryBuilder.orderBy("trx_date", false);

        return getDao().query(queryBuilder.prepare());
    }

    public List<com.galdenix.bee.beebl.model.Sale> getSaleByDate(FilterTransPenjualanEvent filterTransPenjualanEvent,
                                                             String strQuery, long dateStart) throws SQLException {

        String[] strSelect = {"*"};
        String totalOrder = "trx_date";
        String sortOrder = "DESC";

        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(strSelect);
        BRawFactory.getbRawFactory().AppendFromClause("sale");

        // Search and operator clauses are built the same way as in the grouped loader above.
        if (!strQuery.isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereLikeClause("trx_no", strQuery.replace("'", "''"));
            BRawFactory.getbRawFactory().AppendLikeClause("cust", strQuery.replace("'", "''"), "OR");
        }

        if (filterTransPenjualanEvent != null) {
            if (filterTransPenjualanEvent.getOperator().size() > 0) {
                if (strQuery.isEmpty()) {
                    BRawFactory.getbRawFactory().AppendWhereClause("opr_name");
                    BRawFactory.getbRawFactory().AppendInClause(filterTransPenjualanEvent.getOperator());
                } else {
                    BRawFactory.getbRawFactory().AppendAndClause("opr_name");
                    BRawFactory.getbRawFactory().AppendInClause(filterTransPenjualanEvent.getOperator());
                }
                BRawFactory.getbRawFactory().AppendAndClause("draft", "0");
            } else if (strQuery.isEmpty()) {
                BRawFactory.getbRawFactory().AppendWhereClause("draft", "0");
            } else {
                BRawFactory.getbRawFactory().AppendAndClause("draft", "0");
            }

            if (filterTransPenjualanEvent.getPosition() > 1) {
                totalOrder = "total";
            }

            // Here positions 1 and 3 get the empty order while 0 and 2 keep DESC, the reverse of
            // loadSaleGroupByDate's mapping.
            if (filterTransPenjualanEvent.getPosition() == 1 || filterTransPenjualanEvent.getPosition() == 3) {
                sortOrder = "";
            }

            // With a filter, the day range follows earlier clauses with AND; without one, it is
            // written as a WHERE clause. The end bound is convertEndDate(dateStart) in
            // milliseconds.
            BRawFactory.getbRawFactory().AppendAndBetweenClause("trx_date", dateStart,
                    new Date(DateUtil.convertEndDate(dateStart)).getTime());
        } else {
            BRawFactory.getbRawFactory().AppendWhereBetweenClause("trx_date", dateStart,
                    new Date(DateUtil.convertEndDate(dateStart)).getTime());
        }

        BRawFactory.getbRawFactory().AppendSortMethod(totalOrder, sortOrder);

        String rawSql = BRawFactory.getbRawFactory().createRawSql().toString();
        System.out.println(rawSql);

        GenericRawResults<com.galdenix.bee.beebl.model.Sale> rawResults = getDao().queryRaw(rawSql,
                new BGenericRowMapper<>(com.galdenix.bee.beebl.model.Sale.class));

        return rawResults.getResults();
    }

    public List<com.galdenix.bee.beebl.model.Sale> getSaleGroupByDate
            (FilterTransPenjualanEvent filterTransPenjualanEvent, String strQuery, boolean isRecent, int intGroupBy) throws SQLException {

        Map<String, List<com.galdenix.bee.beebl.model.Sale>> groupedSale = new HashMap<>();
        String[] strSelect = {"*"};
        // An empty order is passed unless isRecent asks for DESC.
        String sortOrder = "";

        if (isRecent) {
            sortOrder = "DESC";
        }

        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(strSelect);
        BRawFactory.getbRawFactory().AppendFromClause("sale");

        if (filterTransPenjualanEvent != null) {
            // The date range is applied only when both start and end dates are set. The search
            // (AppendQuery) is written before it in the SQL, so with a search the search opens
            // the WHERE clause and the range is joined with AND.
            if (filterTransPenjualanEvent.getStartDate() != null && filterTransPenjualanEvent.getEndDate() != null) {
                long start = DateUtil.convertStartDate(filterTransPenjualanEvent.getStartDate().getTime());
                long end = DateUtil.convertEndDate(filterTransPenjualanEvent.getEndDate().getTime());
                if (strQuery.isEmpty()) {
                    BRawFactory.getbRawFactory().AppendWhereBetweenClause("trx_date", start, end);
                } else {
                    BRawFactory.getbRawFactory().AppendAndBetweenClause("trx_date", start, end);
                }
            }

            if (!strQuery.isEmpty()) {
                // single quotes are doubled so the search text stays inside the SQL literal
                BRawFactory.getbRawFactory().AppendQuery(" WHERE (trx_no like '%" + strQuery.replace("'", "''") + "%' OR cust like '%" + strQuery.replace("'", "''") + "%')");
            }
        } else {
            if (!strQuery.isEmpty()) {
                BRawFactory.getbRawFactory().AppendQuery(" WHERE (trx_no like '%" + strQuery.replace("'", "''") + "%' OR cust like '%" + strQuery.replace("'", "''") + "%')");
            }
        }

        // draft = 0 opens the WHERE clause when neither a search nor a filter's date range opened
        // it; otherwise it is joined with AND.
        if (strQuery.isEmpty() && (filterTransPenjualanEvent == null
                || filterTransPenjualanEvent.getStartDate() == null || filterTransPenjualanEvent.getEndDate() == null)) {
            BRawFactory.getbRawFactory().AppendWhereClause("draft", "0");
        } else {
            BRawFactory.getbRawFactory().AppendAndClause("draft", "0");
        }

        BRawFactory.getbRawFactory().AppendSortMethod("trx_date", sortOrder);

        String rawSql = BRawFactory.getbRawFactory().createRawSql().toString();
        System.out.println(rawSql);

        GenericRawResults<com.galdenix.bee.beebl.model.Sale> rawResults = getDao().queryRaw(rawSql,
                new BGenericRowMapper<>(com.galdenix.bee.beebl.model.Sale.class));

        return rawResults.getResults();
    }

    public int getTotalTransByDate(long dateStart) throws SQLException {
        String[] strSelect = {"*"};

        // Fetches every matching row and counts them in Java. The range runs from convertStartDate
        // to convertEndDate of the given time, and drafts are left out.
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(strSelect);
        BRawFactory.getbRawFactory().AppendFromClause("sale");
        BRawFactory.getbRawFactory().AppendWhereClause("trx_date");
        BRawFactory.getbRawFactory().AppendAndClause("draft", "0");
        BRawFactory.getbRawFactory().AppendAndBetweenClause("trx_date", DateUtil.convertStartDate(dateStart), DateUtil.convertEndDate(dateStart));

        GenericRawResults<com.galdenix.bee.beebl.model.Sale> rawResults = getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new BGenericRowMapper<com.galdenix.bee.beebl.model.Sale>(com.galdenix.bee.beebl.model.Sale.class));

        return rawResults.getResults().size();
    }

    public LineChartData sumQtyByHour(Posses posses, String date) throws SQLException {

        // Sums total per local-time hour (the 'localtime' modifier) for the posses' non-void
        // sales. The hour is aliased as date and the sum as qty so the LineChartData mapper can
        // fill them.
        String sql = "select strftime('%H', datetime(trx_date/1000, 'unixepoch', 'localtime')) as date, " +
                "sum(a.total) as qty " +
                "from sale a " +
                "WHERE date = ? AND a.isvoid = '0' AND a.posses_id = '" + posses.getId() + "' " +
                "group by strftime('%H', datetime(trx_date/1000, 'unixepoch', 'localtime'))";

        Log.i("QUERY DASHBOARD", sql);

        GenericRawResults<LineChartData> rawResults = getDao().queryRaw(sql, new BGenericRowMapper<>(LineChartData.class),
                String.valueOf(date));
        List<LineChartData> lineChartData = rawResults.getResults();

        // Only the first hour group is returned, or null when nothing matched.
        return lineChartData.size() > 0 ? lineChartData.get(0) : null;

    }

    public void deleteSaleByDate(Date date) throws SQLException {
        DeleteBuilder<com.galdenix.bee.beebl.model.Sale, Integer> deleteBuilder = getDao().deleteBuilder();
        // Deletes sales at or before the date that are already uploaded, so rows still waiting for
        // upload stay.
        deleteBuilder.where().le("trx_date", date).and().eq("isuploaded", true);
        Log.i("DELETE SALE", String.valueOf(deleteBuilder.prepare()));
        getDao().delete(deleteBuilder.prepare());
    }

    public void updateNewIdCust(int prev, int newId) throws SQLException {
        // Moves every sale of customer prev to newId; with prev 12 and newId 40, every id_cust of
        // 12 becomes 40.
        String sql = "UPDATE sale SET id_cust = " + newId + " WHERE id_cust = " + prev;
        getDao().executeRaw(sql);
    }

    public List<com.galdenix.bee.beebl.model.Sale> getSaleHaventUploaded(Long limit, List<Integer> idFailedUpload) throws SQLException {
        QueryBuilder<com.galdenix.bee.beebl.model.Sale, Integer> queryBuilder = getDao().queryBuilder();
        // Picks sales still to upload: not uploaded, not draft and not among ids that failed
        // before; limit caps how many rows are returned.
        queryBuilder.where().eq("isuploaded", false).and().eq("draft", false).and().notIn("id", idFailedUpload);

        return getDao().query(queryBuilder.limit(limit).prepare());
    }

    public List<com.galdenix.bee.beebl.model.Sale> getSaleByPossesGroupByBp(Long possId) throws SQLException {
        QueryBuilder<com.galdenix.bee.beebl.model.Sale, Integer> queryBuilder = getDao().queryBuilder();

        // Returns one row per id_cust, with total summed over the posses' non-draft, non-void
        // sales; id and cust come from one row of each group, as SQLite allows for bare columns.
        String customSQL = "SELECT id, cust, SUM(total) as 'total' FROM `sale` WHERE (`posses_id` = " + possId + " AND " +
                "`draft` = 0 AND isvoid = 0 )  GROUP BY `id_cust` ";

        GenericRawResults<com.galdenix.bee.beebl.model.Sale> rawResults =
                getDao().queryRaw(customSQL, new BGenericRowMapper<com.galdenix.bee.beebl.model.Sale>(com.galdenix.bee.beebl.model.Sale.class));

        return rawResults.getResults();
    }

    @Override
    public BigDecimal sumTotalVoidNonCash(Long possId) throws Exception {
        BigDecimal val = new BigDecimal(0);

        QueryBuilder<com.galdenix.bee.beebl.model.Sale, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.selectRaw("SUM(total)");
        queryBuilder.where().eq("posses_id", possId).and().eq("isvoid", Boolean.TRUE);

        // Sums totals of the posses' voided sales whose termtype is one of the three listed
        // values.
        String sql = "SELECT SUM(total) FROM sale WHERE posses_id = "+possId+" AND isvoid = 1 AND (termtype = 'Credit Card' OR termtype = 'Debit Card' OR termtype = 'GOPAY')";
        val = val.add(new BigDecimal(getDao().queryRawValue(sql)));

        return val;
    }
}
