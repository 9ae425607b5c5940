/*
 * Reads sale line rows (Saled) for sale views, item totals and reports, using ORMLite queries and
 * hand-built SQL. Simple lookups use the QueryBuilder of the inherited getDao(). The item totals
 * format SQL text themselves and add up the returned strings as BigDecimal in Java. The report
 * queries all work on the builder returned by BRawFactory.getbRawFactory(). Each one calls
 * resetQuery, then adds select, from, joins, the WHERE and AND conditions, grouping and sorting in
 * that order. It then maps the rows of createRawSql into Saled objects with BGenericRowMapper.
 * Draft sales are left out by the item totals and by the period filters of the reports; void sales
 * by the item totals and the session recap queries.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.event.FilterCekStokEvent;
import com.galdenix.bee.beebl.event.FilterRekapTransProdukEvent;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.util.BGenericRowMapper;
import com.galdenix.bee.beebl.util.BRawFactory;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import org.joda.time.DateTime;

public class SaledDao extends BaseDaoCrud<Saled, Integer> {

    /**
     * Created on the first getInstance call and returned by every later call.
     */
    private static SaledDao singleton;

    public static SaledDao getInstance() {
        if (singleton == null) {
            singleton = new SaledDao();
        }
        return singleton;
    }

    /**
     * ORMLite matches the foreign sale column against the given Sale's id; no ordering is applied,
     * so rows come back in database order.
     */
    public List<Saled> getSaled(Sale sale) throws SQLException {
        QueryBuilder<Saled, Integer> saledBuild = getDao().
                queryBuilder();
        saledBuild.where().
                eq("sale", sale);
        return getDao().query(saledBuild.prepare());
    }

    /**
     * Same filter as getSaled, but it takes the raw sale id and matches it directly against the
     * foreign column.
     */
    public List<Saled> getSaledPriceLvl(int sale) throws SQLException {
        QueryBuilder<Saled, Integer> saledBuild = getDao().
                queryBuilder();
        saledBuild.where().
                eq("sale", sale);
        return getDao().query(saledBuild.prepare());
    }

    /**
     * Picks lines that have neither a dno nor a sale set, meaning lines not yet attached to
     * either.
     */
    public List<Saled> getSaledDNO() throws SQLException {
        QueryBuilder<Saled, Integer> saledBuild = getDao().queryBuilder();
        saledBuild.where().isNull("dno").and().isNull("sale");
        return getDao().query(saledBuild.prepare());
    }

    /**
     * SUM(qty) over this sale's lines is read back by queryRawValue as a long and wrapped in a
     * BigDecimal; for example, lines with qty 2 and 3 give 5.
     */
    public BigDecimal sumTotalQty(Sale sale) throws Exception {
        BigDecimal qty = new BigDecimal(0);

        QueryBuilder<Saled, Integer> saleBuilder = getDao().queryBuilder();
        String selectCountStatement = saleBuilder.selectRaw("SUM(qty)")
                .where()
                .eq("sale", sale)
                .prepare().getStatement();

        qty = qty.add(new BigDecimal(getDao().queryRawValue(selectCountStatement)));

        return qty;
    }

    /**
     * Sums qty of this item over every sale that is neither draft nor void; sale.id == saled.sale
     * ties each line to its sale, and SQLite reads == as equality. An item with no matching lines
     * gives ZERO, and rows with qty 2 and 1.5 give 3.5.
     */
    public BigDecimal sumStokByItem(Integer item) throws SQLException {
        BigDecimal total = BigDecimal.ZERO;
        // The item id is written into the SQL text inside quotes rather than bound; a null item
        // becomes the literal 'null'.
        String sql = String.format(
                "SELECT saled.%s FROM %s saled, %s sale WHERE sale.draft=0 and saled.%s == '%s' "
                + "and sale.%s == '%s' and sale.%s == saled.%s",
                "qty",
                "saled",
                "sale",
                "iditem",
                item,
                "isvoid", 0,
                "id",
                "sale");
        GenericRawResults<String[]> result = getDao().queryRaw(sql);
        for (String[] strings : result) {
            total = total.add(new BigDecimal(strings[0]));
        }
        // Releases the cursor behind the raw results once every row has been added.
        result.close();
        return total;
    }

    /**
     * Works like sumStokByItem but adds subtotal instead of qty, giving the item's sales value
     * rather than its quantity.
     */
    public BigDecimal sumTotalByItem(Integer item) throws SQLException {
        BigDecimal total = BigDecimal.ZERO;
        String sql = String.format(
                "SELECT saled.%s FROM %s saled, %s sale WHERE sale.draft=0 and saled.%s == '%s' "
                + "and sale.%s == '%s' and sale.%s == saled.%s",
                "subtotal",
                "saled",
                "sale",
                "iditem",
                item,
                "isvoid", 0,
                "id",
                "sale");
        GenericRawResults<String[]> result = getDao().queryRaw(sql);
        for (String[] strings : result) {
            total = total.add(new BigDecimal(strings[0]));
        }
        result.close();
        return total;
    }

    public List<Saled> getSaledDraft(Sale sale) throws SQLException {
        QueryBuilder<Saled, Integer> saledBuild = getDao().queryBuilder();
        saledBuild.where().eq("sale", sale);
        return getDao().query(saledBuild.prepare());
    }

    /**
     * Lists sale lines for a price report. Lines are joined to their sale and item and narrowed by
     * f's period code and item groups. They are grouped by name, so each name appears once, and
     * ordered by listprice in the requested direction.
     */
    public List<Saled> queryByPrice(FilterRekapTransProdukEvent f, String direction) throws SQLException {
        String[] column = { "saled.id"
            + ", saled.iditem"
            + ", saled.item"
            + ", saled.name"
            + ", saled.listprice"
            + ", saled.qty"
            + ", saled.sale"
            + ", saled.subtotal" };
        // resetQuery runs before any clause is added; every report query in this class starts this
        // way on the shared builder.
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(column);
        
        BRawFactory.getbRawFactory().AppendFromClause("saled");
        // LEFT joins keep a line even when no matching sale or item row exists.
        BRawFactory.getbRawFactory().AppendJoinClause("LEFT", "sale", "saled.sale", "sale.id");
        BRawFactory.getbRawFactory().AppendJoin1Clause("LEFT", "item", "saled.item", "item.id");
        
        // Periode codes: 0 means today, 1 the next days up to a week
        // ahead, 2 this month, 3 this year, 4 a custom range. Only these codes add draft = 0. Any
        // other value, including negatives, adds no date or draft filter.
        if(f.getPeriode() >= 0){
            // Calendar.getInstance with a locale still returns the current instant, so every case
            // measures from the moment of the call.
            switch (f.getPeriode()) {
                case 0:
                    // trx_date / 1000 turns stored milliseconds into seconds for 'unixepoch'. The
                    // whole 'yyyy-MM-dd' is compared, so only today's sales match.
                    BRawFactory.getbRawFactory().AppendWhereClause(
                        "strftime('%Y-%m-%d', trx_date / 1000, 'unixepoch', 'localtime')",
                        new SimpleDateFormat("yyyy-MM-dd").format(new DateTime(Calendar.
                                            getInstance(new Locale("id_ID")).getTimeInMillis()).toDate())
                    );
                    BRawFactory.getbRawFactory().AppendAndClause(
                        "draft", "0"
                    );
                    break;
                case 1:
                    // The operator in the column argument is followed by '=', so both bounds are
                    // included; they are compared as 'yyyy-MM-dd' strings. For example, today the
                    // 10th keeps the 10th through the 17th, even across a month end.
                    BRawFactory.getbRawFactory().AppendWhereClause(
                        "strftime('%Y-%m-%d', trx_date / 1000, 'unixepoch', 'localtime')>",
                        new SimpleDateFormat("yyyy-MM-dd").format(new DateTime(Calendar.
                                                        getInstance(new Locale("id_ID")).getTimeInMillis()).toDate())
                    );
                    BRawFactory.getbRawFactory().AppendAndClause(
                        "strftime('%Y-%m-%d', trx_date / 1000, 'unixepoch', 'localtime')<",
                        new SimpleDateFormat("yyyy-MM-dd").format(new DateTime(Calendar.getInstance(new Locale("id_ID")).
                                        getTimeInMillis()).plusDays(7).toDate())
                    );
                    BRawFactory.getbRawFactory().AppendAndClause(
                        "draft", "0"
                    );
                    break;
                case 2:
                    // withDayOfMonth with its own day leaves the date unchanged, so the current
                    // 'yyyy-MM' is compared: this month of this year only.
                    BRawFactory.getbRawFactory().AppendWhereClause(
                        "strftime('%Y-%m', trx_date / 1000, 'unixepoch', 'localtime')",
                        new SimpleDateFormat("yyyy-MM").format(new DateTime(Calendar.
                                            getInstance(new Locale("id_ID")).getTimeInMillis()).withDayOfMonth(
                                                    new DateTime(Calendar.
                                                            getInstance(new Locale("id_ID")).getTimeInMillis()).getDayOfMonth()).toDate())
                    );
                    BRawFactory.getbRawFactory().AppendAndClause(
                        "draft", "0"
                    );
                    break;
                // withYear with the current year changes nothing, so only rows dated in this
                // calendar year match.
                case 3:
                    BRawFactory.getbRawFactory().AppendWhereClause(
                        "strftime('%Y', trx_date / 1000, 'unixepoch', 'localtime')",
                        new SimpleDateFormat("yyyy").format(
                                new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis()).withYear(
                        new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis()).getYear()).toDate())
                    );
                    BRawFactory.getbRawFactory().AppendAndClause(
                        "draft", "0"
                    );
                    break;
                case 4:
                    // 'yyyy-MM-dd' strings sort the same way as dates. The operators read >= and
                    // <=, so the start and end days themselves are included.
                    BRawFactory.getbRawFactory().AppendWhereClause(
                        "strftime('%Y-%m-%d', trx_date / 1000, 'unixepoch', 'localtime')>",
                        new SimpleDateFormat("yyyy-MM-dd").format(f.getCustomPeriodeStart())
                    );
                    BRawFactory.getbRawFactory().AppendAndClause(
                        "strftime('%Y-%m-%d', trx_date / 1000, 'unixepoch', 'localtime')<",
                        new SimpleDateFormat("yyyy-MM-dd").format(f.getGetCustomPeriodeEnd())
                    );
                    BRawFactory.getbRawFactory().AppendAndClause(
                        "draft", "0"
                    ); 
                default:
                    break;
            }
        }
        
        // When periode is 0 to 4, a WHERE already exists and the group column is joined with AND.
        // Otherwise it opens the WHERE. For example, periode -1 with groups starts WHERE
        // itemgrp1_id, while periode 2 adds AND itemgrp1_id, each followed by the list from
        // AppendInClause.
        if (!f.getItgrp().isEmpty()) {
            if (f.getPeriode() >= 0 && f.getPeriode() <= 4) {
                BRawFactory.getbRawFactory().AppendAndClause("itemgrp1_id");
            } else {
                BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            }
            BRawFactory.getbRawFactory().AppendInClause(f.getItgrp());
        }
        // Grouping by name yields one row per line name; SQLite fills the other, non-aggregated
        // columns from one of that name's lines.
        BRawFactory.getbRawFactory().AppendGroupMethod("saled.name");
        // sortDirection only ever yields ASC or DESC, so the text passed in never reaches ORDER
        // BY.
        BRawFactory.getbRawFactory().AppendSortMethod("saled.listprice", sortDirection(direction));
        // The generated SQL is printed to standard output and then built again for the query
        // below.
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        
        // BGenericRowMapper turns each row into a Saled, and getResults reads every row into the
        // returned list.
        return getDao().queryRaw(
                BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper<Saled>(Saled.class))
                .getResults();
    }

    /**
     * Lists sale lines joined to their item. There is no sale join, so drafts, voids and dates
     * play no part. Lines are not grouped, so one item can appear several times.
     */
    public List<Saled> queryByTerlaris(FilterCekStokEvent f) throws SQLException {
        String[] column = { "saled.id"
            + ", saled.iditem"
            + ", saled.item"
            + ", saled.name"
            + ", saled.listprice"
            + ", saled.qty"
            + ", saled.sale"
            + ", saled.subtotal" };
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(column);
         
        BRawFactory.getbRawFactory().AppendFromClause("saled");
        BRawFactory.getbRawFactory().AppendJoinClause("LEFT", "item", "saled.item", "item.id");
        
        // No condition comes before this one, so it always opens the WHERE clause.
        if (!f.getItgrp().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            BRawFactory.getbRawFactory().AppendInClause(f.getItgrp());
        }
        
        // Highest line qty first; for example, lines with qty 5, 9 and 2 come back as 9, 5, 2.
        BRawFactory.getbRawFactory().AppendSortMethod("qty", "DESC");
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        
        return getDao().queryRaw(
                BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper<Saled>(Saled.class))
                .getResults();
    }

    /**
     * Recap per item: qty is summed and lines are counted. In the mapped rows, sale holds that
     * line count, not a sale id. Periode 0 means the current year and 1 a custom range inclusive
     * at both ends.
     */
    public List<Saled> queryByPenjualan(FilterRekapTransProdukEvent f, String direction) throws SQLException {
        String[] column = { "saled.id"
            + ", saled.iditem"
            + ", saled.item"
            + ", saled.name"
            + ", saled.listprice"
            + ", sum(saled.qty) as qty"
            + ", count(saled.sale) as sale"
            + ", saled.subtotal" };
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(column);
       
        BRawFactory.getbRawFactory().AppendFromClause("saled");
        BRawFactory.getbRawFactory().AppendJoinClause("LEFT", "sale", "saled.sale", "sale.id");
        BRawFactory.getbRawFactory().AppendJoin1Clause("LEFT", "item", "saled.item", "item.id");
        // The item group join exists for the ordering below, which reads itgrp.name.
        BRawFactory.getbRawFactory().AppendJoin2Clause("LEFT", "itgrp", "item.itemgrp1_id", "itgrp.itgrpid");
       
        // Only codes 0 and 1 add a filter here; any other value leaves the query over all dates
        // and keeps drafts in.
        if(f.getPeriode() >= 0){
            switch (f.getPeriode()) {
                case 0:
                    BRawFactory.getbRawFactory().AppendWhereClause(
                        "strftime('%Y', trx_date / 1000, 'unixepoch', 'localtime')",
                        new SimpleDateFormat("yyyy").format(
                                        new DateTime(Calendar.getInstance(new Locale("id_ID")).getTimeInMillis()).
                                            withYear(new DateTime(Calendar.
                                                    getInstance(new Locale("id_ID")).getTimeInMillis()).
                                                            getYear()).toDate())
                    );
                    BRawFactory.getbRawFactory().AppendAndClause(
                        "draft", "0"
                    );
                    break;
                case 1:
                    BRawFactory.getbRawFactory().AppendWhereClause(
                        "strftime('%Y-%m-%d', trx_date / 1000, 'unixepoch', 'localtime')>",
                        new SimpleDateFormat("yyyy-MM-dd").format(f.getCustomPeriodeStart())
                    );
                    BRawFactory.getbRawFactory().AppendAndClause(
                        "strftime('%Y-%m-%d', trx_date / 1000, 'unixepoch', 'localtime')<",
                        new SimpleDateFormat("yyyy-MM-dd").format(f.getGetCustomPeriodeEnd())
                    );
                    BRawFactory.getbRawFactory().AppendAndClause(
                        "draft", "0"
                    ); 
                default:
                    break;
            }
        }
       
        if (!f.getItgrp().isEmpty()) {
            // The same AND-or-WHERE choice as in queryByPrice, but here only codes 0 and 1 created
            // a WHERE; for example, periode 2 with groups opens WHERE itemgrp1_id.
            if (f.getPeriode() == 0 || f.getPeriode() == 1) {
                BRawFactory.getbRawFactory().AppendAndClause("itemgrp1_id");
            } else {
                BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            }
            BRawFactory.getbRawFactory().AppendInClause(f.getItgrp());
        }
        // One row per item, so qty and sale are aggregates over all of that item's lines.
        BRawFactory.getbRawFactory().AppendGroupMethod("saled.item");
        // Larger summed qty comes first, then items whose group is named ADDON after all others (2
        // sorts after 1), then title. For example, of two items with qty 5, the one outside ADDON
        // is listed first.
        BRawFactory.getbRawFactory().AppendCustomeSortMethod("qty " + "DESC" + ", " + "case when itgrp.name = 'ADDON' THEN 2 ELSE 1 END" + ", title ");

        System.out.println(BRawFactory.getbRawFactory().createRawSql());       
        return getDao().queryRaw(
                BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper<Saled>(Saled.class))
                .getResults();
    }

    /**
     * Recaps the non-void lines of sales that have the given posses_id and id_cust, one row per
     * name, with qty summed.
     */
    public List<Saled> queryRekapSaled(Long posses, int cust) throws SQLException {
        String[] column = { "saled.id"
            + ", saled.name"
            + ", saled.iditem"
            + ", saled.listprice"
            + ", SUM(saled.qty) as qty"
            + ", saled.sale"
            + ", saled.baseprice"
            + ", saled.subtotal"
            + ", saled.disc"
            + ", saled.discamt"
            + ", saled.discexp"
            + ", saled.totaldiscamt"
            + ", saled.totaltaxamt" };
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(column);

        BRawFactory.getbRawFactory().AppendFromClause("saled");
        BRawFactory.getbRawFactory().AppendJoinClause("normal","sale", "saled.sale", "sale.id");
        // posses and cust are turned into text with String.valueOf and written into the SQL; a
        // null posses becomes the text null.
        BRawFactory.getbRawFactory().AppendWhereClause("posses_id", String.valueOf(posses));
        BRawFactory.getbRawFactory().AppendAndClause("id_cust", String.valueOf(cust));
        BRawFactory.getbRawFactory().AppendAndClause("isvoid", "0");
        // Lines with the same name merge across sales; all columns other than qty come from one of
        // the merged lines.
        BRawFactory.getbRawFactory().AppendGroupMethod("name");
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        
        return getDao().queryRaw(
                BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper<Saled>(Saled.class))
                .getResults();
    }

    /**
     * Diskon untuk Saled (In percentage)
     */
    public List<Saled> queryRekapDiskonSaledPersen(Long posses, String item, int cust) throws SQLException {
        String[] column = {"saled.id"
            + ", saled.name"
            + ", saled.disc as disc"
            + ", saled.discamt as discamt"
            + ", saled.discexp"};
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(column);

        BRawFactory.getbRawFactory().AppendFromClause("saled");
        BRawFactory.getbRawFactory().AppendJoinClause("normal", "sale", "saled.sale", "sale.id");
        BRawFactory.getbRawFactory().AppendWhereClause("posses_id", String.valueOf(posses));
        BRawFactory.getbRawFactory().AppendAndClause("id_cust", String.valueOf(cust));
        BRawFactory.getbRawFactory().AppendAndClause("isvoid", "0");
        BRawFactory.getbRawFactory().AppendInsrtClause("saled.discexp", "%", "<", "AND");
        // The ? is filled by the item argument given to queryRaw below, so the item is bound as a
        // value instead of being written into the SQL.
        BRawFactory.getbRawFactory().AppendAndClause("iditem", "?");
        System.out.println(BRawFactory.getbRawFactory().createRawSql());

        return getDao().queryRaw(
                BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper<Saled>(Saled.class), item)
                .getResults();
    }

    /**
     * Diskon untuk Saled (In numeric)
     */
    public List<Saled> queryRekapDiskonSaledNumerik(Long posses, String item, int cust) throws SQLException {
        String[] column = {"saled.id"
            + ", saled.name"
            + ", saled.disc as disc"
            + ", saled.discamt as discamt"
            + ", saled.discexp"};
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(column);

        BRawFactory.getbRawFactory().AppendFromClause("saled");
        BRawFactory.getbRawFactory().AppendJoinClause("normal", "sale", "saled.sale", "sale.id");
        BRawFactory.getbRawFactory().AppendWhereClause("posses_id", String.valueOf(posses));
        BRawFactory.getbRawFactory().AppendAndClause("id_cust", String.valueOf(cust));
        BRawFactory.getbRawFactory().AppendAndClause("isvoid", "0");
        // Unlike the percentage query, this passes "=" to AppendInsrtClause and adds a discexp = 0
        // condition; the item is bound through ? in the same way.
        BRawFactory.getbRawFactory().AppendInsrtClause("saled.discexp", "%", "=", "AND");
        BRawFactory.getbRawFactory().AppendAndClause("saled.discexp", "0");
        BRawFactory.getbRawFactory().AppendAndClause("iditem", "?");
        System.out.println(BRawFactory.getbRawFactory().createRawSql());

        return getDao().queryRaw(
                BRawFactory.getbRawFactory().createRawSql().toString(),
                new BGenericRowMapper<Saled>(Saled.class), item)
                .getResults();
    }

    /**
     * The value is trimmed and compared ignoring case: " desc " gives DESC, while null, "" or
     * "down" give ASC.
     */
    private static String sortDirection(String sort) {
        return sort != null && "DESC".equalsIgnoreCase(sort.trim()) ? "DESC" : "ASC";
    }
}
