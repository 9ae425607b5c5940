/*
 * Reads sale line rows (saled) together with their sale headers for sales reporting. It sums item
 * quantity or subtotal over a date range, ranks a session's top items, builds discount recaps,
 * finds lines of deleted items and removes orphan lines. The two recap methods that use raw SQL
 * share the BRawFactory builder singleton and must call it in a fixed order: resetQuery, then
 * select, from, join, where and the other clauses, then createRawSql. Most queries leave out void
 * sales, and the two sums also leave out draft sales.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import android.util.Log;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.util.BRawFactory;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.list.RankItem;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;

public class SaledDao extends com.galdenix.bee.beebl.dao.SaledDao {

    /**
     * Created by the first getInstance call and returned by every later call.
     */
    private static SaledDao singleton;


    public static SaledDao getInstance() {
        if (singleton == null) {
            singleton = new SaledDao();
        }
        return singleton;
    }

    /**
     * Sums saled.qty for idItem over sales that are not draft, not void and have trx_date in
     * [dateFrom, dateTo]; SQL BETWEEN includes both ends. Each value arrives as a string and is
     * added as a BigDecimal, so rows "2" and "1.5" give 3.5. If no rows match, the result is ZERO.
     */
    public BigDecimal sumStokByItem(Integer idItem, long dateFrom,
            long dateTo) throws SQLException {
        BigDecimal result = BigDecimal.ZERO;
        String rawQuery = String.format("SELECT saled.%s FROM %s saled, %s sale"
                + " WHERE sale.draft=0 and saled.%s == '%s' and sale.%s == '%s'"
                + " and sale.%s == saled.%s and trx_date between %s and %s",
                "qty",
                "saled",
                "sale",
                "iditem",
                idItem,
                "isvoid",
                0,
                "id",
                "sale",
                dateFrom,
                dateTo);
        GenericRawResults<String[]> query = getDao().queryRaw(rawQuery);

        // The finally block closes the raw results even when a value fails to parse, so the cursor
        // is always released.
        try {
            for (String[] rc : query) {
                result = result.add(new BigDecimal(rc[0]));
            }
        } finally {
            query.close();
        }
        return result;
    }

    /**
     * Works the same way as sumStokByItem but sums saled.subtotal, and it qualifies trx_date with
     * the sale alias.
     */
    public BigDecimal sumTotalByItem(Integer idItem, long dateFrom,
            long dateTo) throws SQLException {
        BigDecimal result = BigDecimal.ZERO;
        String rawQuery = String.format("SELECT saled.%s FROM %s saled, %s sale"
                + " WHERE sale.draft=0 and saled.%s == '%s' and sale.%s == '%s'"
                + " and sale.%s == saled.%s and sale.trx_date between %s and %s",
                "subtotal",
                "saled",
                "sale",
                "iditem",
                idItem,
                "isvoid",
                0,
                "id",
                "sale",
                dateFrom,
                dateTo);
        GenericRawResults<String[]> query = getDao().queryRaw(rawQuery);

        try {
            for (String[] rc : query) {
                result = result.add(new BigDecimal(rc[0]));
            }
        } finally {
            query.close();
        }
        return result;
    }

    /**
     * Returns at most 10 items of the given session's non-void sales, grouped by iditem and
     * ordered by summed qty, highest first. Each group carries summed qty and summed subtotal (as
     * total), and name is taken from one row of the group. The aliases qty and total name the
     * columns passed to the row mapper.
     */
    public List<RankItem> getRankItem(Posses posses) throws SQLException {

        String sql = "select a.name, sum(qty) qty, sum(a.subtotal) total from "
                + "saled a JOIN sale d ON d.id = a.sale "
                + "WHERE d.posses_id = '" + posses.getId() + "' AND d.isvoid = '0' "
                + "group by iditem order by qty DESC LIMIT 10";
        return getDao().queryRaw(sql, new BGenericRowMapper(RankItem.class)).getResults();

    }

    /**
     * The string id is parsed with Integer.valueOf, so a non-numeric id throws
     * NumberFormatException before any query runs.
     */
    public Saled getById(String id) throws SQLException {
        return getDao().queryForId(Integer.valueOf(id));
    }

    /**
     * Selects id, name, disc, discamt and discexp of lines in session possesId and customer cust,
     * on non-void sales, for item itemid, plus the discexp clause added through AppendInsrtClause.
     */
    @Override
    public List<Saled> queryRekapDiskonSaledPersen(Long possesId, String itemid, int cust) throws SQLException {
        String[] select = {"saled.id, saled.name, saled.disc as disc, saled.discamt as discamt, saled.discexp"};
        // The factory is a shared singleton, so reset has to come first; otherwise clauses left
        // from the previous query would be carried into this one.
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(select);
        BRawFactory.getbRawFactory().AppendFromClause("saled");
        BRawFactory.getbRawFactory().AppendJoinClause("normal", "sale", "saled.sale", "sale.id");
        BRawFactory.getbRawFactory().AppendWhereClause("posses_id", String.valueOf(possesId));
        BRawFactory.getbRawFactory().AppendAndClause("id_cust", String.valueOf(cust));
        BRawFactory.getbRawFactory().AppendAndClause("isvoid", "0");

        BRawFactory.getbRawFactory().AppendInsrtClause("saled.discexp", "%", "<", "AND");
        BRawFactory.getbRawFactory().AppendAndClause("iditem", itemid);

        // createRawSql is called twice, once to print the SQL to standard output and once to build
        // the query that runs.
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new com.galdenix.bee.beebl.util.BGenericRowMapper(Saled.class)).getResults();
    }

    /**
     * Per item name within session possesId and customer cust, sums qty and subtotal over non-void sales.
     * The other columns come from one row of each group.
     */
    public List<Saled> queryRekapSaledRev(Long possesId, int cust) throws SQLException {
        String[] select = {"saled.id, saled.name, saled.iditem, saled.listprice, SUM(saled.qty) as qty, saled.sale, saled.baseprice, SUM(saled.subtotal) as subtotal, saled.disc, saled.discamt, saled.discexp, saled.totaldiscamt, saled.totaltaxamt"};
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(select);
        BRawFactory.getbRawFactory().AppendFromClause("saled");
        BRawFactory.getbRawFactory().AppendJoinClause("normal", "sale", "saled.sale", "sale.id");
        BRawFactory.getbRawFactory().AppendWhereClause("posses_id", String.valueOf(possesId));
        BRawFactory.getbRawFactory().AppendAndClause("id_cust", String.valueOf(cust));
        BRawFactory.getbRawFactory().AppendAndClause("isvoid", "0");
        // Grouping by name means lines with the same name but different iditem values are summed
        // together.
        BRawFactory.getbRawFactory().AppendGroupMethod("name");
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new com.galdenix.bee.beebl.util.BGenericRowMapper(Saled.class)).getResults();
    }

    /**
     * Lines for itemid with a non-zero totaldiscamt, restricted to non-void sales of session possesId and
     * customer cust.
     */
    @Override
    public List<Saled> queryRekapDiskonSaledNumerik(Long possesId, String itemid, int cust) throws SQLException {

        QueryBuilder<Saled, Integer> saledQb = getDao().queryBuilder();
        // The sale-side builder comes from the SaleDao singleton, and its where clause (session,
        // customer, isvoid false) filters the joined sale rows.
        QueryBuilder<Sale, Integer> saleQb = com.galdenix.bee.beebl.dao.SaleDao.getInstance().getDao()
                .queryBuilder();
        saleQb.where().eq("posses_id", possesId).and().eq("id_cust", cust).and().eq("isvoid", false);
        // join links saled to sale through the foreign-key field ORMLite finds between the two
        // models, giving an inner join.
        saledQb.join(saleQb);

        // ne against ZERO keeps only lines that carry a fixed discount amount.
        saledQb.where().ne("totaldiscamt", BigDecimal.ZERO).and().eq("iditem", itemid);
        return getDao().query(saledQb.prepare());
    }

    /**
     * Returns every column of saled rows whose sale is not yet uploaded and whose item code ends
     * in "-DEL". substr(code, -4) takes the last four characters, so code "A12-DEL" gives "-DEL"
     * and matches.
     */
    public List<Saled> getSaledDeletedItem() throws SQLException {
        String sql = "SELECT a.* FROM saled a "
                + "JOIN sale b ON b.id = a.sale "
                + "JOIN item c ON c.id = a.item "
                + "WHERE b.isuploaded = 0 AND substr(c.code, -4) = '-DEL'";
        return getDao().queryRaw(sql, new BGenericRowMapper(Saled.class)).getResults();
    }

    // Deletes saled rows whose sale no longer exists
    public void deleteSaledByCurrentSale() throws SQLException {
        // The subquery lists each existing sale id once, and any saled row pointing at an id not
        // in that list is deleted.
        String sql = "DELETE FROM saled WHERE sale NOT IN (SELECT id FROM sale GROUP BY id)";
        Log.i("DELETE SALED", sql);
        getDao().executeRaw(sql);
    }
}
