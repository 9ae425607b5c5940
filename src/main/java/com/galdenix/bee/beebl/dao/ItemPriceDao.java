/*
 * Reads and clears item_price rows through ORMLite, using one lazily created instance of the
 * class. Single-price lookups use the DAO's query builder. The three listing queries build raw SQL
 * with the builder returned by BRawFactory.getbRawFactory(): each resets it, adds select, from,
 * join, filter and sort parts, and runs the text through queryRaw with a BGenericRowMapper. Every
 * step of a listing goes back to that same accessor, so the steps must run in order from
 * resetQuery to createRawSql.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.event.FilterCekStokEvent;
import com.galdenix.bee.beebl.event.FilterRekapTransProdukEvent;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.beebl.util.BGenericRowMapper;
import com.galdenix.bee.beebl.util.BRawFactory;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;

/**
 * Extends BaseDaoCrud keyed by Integer ids; getDao() from that base supplies the ORMLite Dao that
 * every method here uses.
 */
public class ItemPriceDao extends BaseDaoCrud<ItemPrice, Integer>{

    /**
     * Set on the first call to getItemPriceDao and returned on every later call.
     */
    private static ItemPriceDao itemPriceDao;
    
    public static ItemPriceDao getItemPriceDao(){
        if(itemPriceDao == null){
            itemPriceDao = new ItemPriceDao();
        }
        return itemPriceDao;
    }
    
    /**
     * ORMLite's queryForId returns null when no row has this id.
     */
    public ItemPrice getById(Integer id) throws SQLException{
        return getDao().queryForId(id);
    }
    
    /**
     * Removes every row and returns what was removed, since the delete builder has no where
     * clause.
     */
    public List<ItemPrice> deleteAll() throws SQLException {
        DeleteBuilder<ItemPrice, Integer> qb = getDao().deleteBuilder();
        // Must run before the delete on the next line, or the returned list would be empty.
        List<ItemPrice> deleted = getDao().queryForAll();
        getDao().delete(qb.prepare());
        return deleted;
    }
    
    /**
     * Returns prcval of the most recently synced row (last_sync descending) for this item and
     * price level, or BigDecimal.ZERO when none matches. For example, with two level-1 rows for
     * the item, the prcval of the one with the later last_sync is returned.
     */
    public BigDecimal getPriceByCodeItem(String itemid,Integer pricelvlid) throws SQLException {
        QueryBuilder<ItemPrice, Integer> qb = getDao().queryBuilder();
        Where where = qb.orderBy("last_sync", false).where();
        where.eq("itemid", itemid)
                .and().eq("pricelvl_id", pricelvlid);

        // The prepared query runs twice: once to test for a result and once to take the first row.
        return (getDao().query(qb.prepare()).size() >0 ? 
                getDao().query(qb.prepare()).get(0).getPrcval() : BigDecimal.ZERO);
    }
    
    /**
     * Only "DESC" in any letter case, after trimming, gives DESC; null, blank or any other text
     * gives ASC. For example, " desc " gives DESC and "down" gives ASC, so caller text never
     * reaches the ORDER BY as it stands.
     */
    private static String sortDirection(String sortPrice) {
        return "DESC".equalsIgnoreCase(sortPrice == null ? null : sortPrice.trim()) ? "DESC" : "ASC";
    }
    
    /**
     * Lists price level 1 rows joined to their item, narrowed to the event's item groups when any
     * are given, and sorted by price1 in the direction taken from sortPrice.
     */
    public List<ItemPrice> queryCekStokByPrice(FilterCekStokEvent filterCekStokEvent, 
                                               String sortPrice) throws SQLException {
        // One array element holds the whole comma-separated column list, and BaseSelect receives
        // it as is.
        String[] columnName = { "item_price.id, itemid, price1, pricelvl_id" };

        // Drops parts left from an earlier query so they do not leak into this one.
        BRawFactory.getbRawFactory().resetQuery();

        BRawFactory.getbRawFactory().BaseSelect(columnName);
        BRawFactory.getbRawFactory().AppendFromClause("item_price");
        BRawFactory.getbRawFactory().AppendJoinClause("NORMAL", "item", "item_price.itemid", "item.code");
        // An empty group list adds no group filter, so items of every group are listed.
        if (!filterCekStokEvent.getItgrp().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            BRawFactory.getbRawFactory().AppendInClause(filterCekStokEvent.getItgrp());
        }
        // pricelvl_id is fixed at 1 whatever the event holds.
        BRawFactory.getbRawFactory().AppendAndClause("pricelvl_id", String.valueOf(1));
        BRawFactory.getbRawFactory().AppendSortMethod("price1", sortDirection(sortPrice));
        // Prints the generated SQL to standard output before it runs.
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        // BGenericRowMapper turns each result row, with the four selected columns, back into an
        // ItemPrice.
        GenericRawResults<ItemPrice> rawResults = getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new BGenericRowMapper<>(ItemPrice.class));
        return rawResults.getResults();
    }
    
    /**
     * Builds the same query as queryCekStokByPrice, but takes its item group list from the recap
     * filter event.
     */
    public List<ItemPrice> queryRekapProdukByPrice(FilterRekapTransProdukEvent filterRekapTransProdukEvent, 
                                               String sortPrice) throws SQLException {
        String[] columnName = { "item_price.id, itemid, price1, pricelvl_id" };

        BRawFactory.getbRawFactory().resetQuery();

        BRawFactory.getbRawFactory().BaseSelect(columnName);
        BRawFactory.getbRawFactory().AppendFromClause("item_price");
        BRawFactory.getbRawFactory().AppendJoinClause("NORMAL", "item", "item_price.itemid", "item.code");
        if (!filterRekapTransProdukEvent.getItgrp().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            BRawFactory.getbRawFactory().AppendInClause(filterRekapTransProdukEvent.getItgrp());
        }
        BRawFactory.getbRawFactory().AppendAndClause("pricelvl_id", String.valueOf(1));
        BRawFactory.getbRawFactory().AppendSortMethod("price1", sortDirection(sortPrice));
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        GenericRawResults<ItemPrice> rawResults = getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new BGenericRowMapper<>(ItemPrice.class));
        return rawResults.getResults();
    }
    
    /**
     * Price level 1 rows with price1 from the event's min to its max (both included), cheapest first.
     */
    public List<ItemPrice> queryItemByRange(FilterCekStokEvent filterCekStokEvent) throws SQLException {
        String[] columnName = { "item_price.id, itemid, price1, pricelvl_id" };

        BRawFactory.getbRawFactory().resetQuery();

        BRawFactory.getbRawFactory().BaseSelect(columnName);
        BRawFactory.getbRawFactory().AppendFromClause("item_price");
        BRawFactory.getbRawFactory().AppendJoinClause("NORMAL", "item", "item_price.itemid", "item.code");
        if (!filterCekStokEvent.getItgrp().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            BRawFactory.getbRawFactory().AppendInClause(filterCekStokEvent.getItgrp());
        }
        BRawFactory.getbRawFactory().AppendAndClause("pricelvl_id", String.valueOf(1));
        // The comparison operator travels inside the column argument and is followed by '=', so
        // both bounds are included. With min 10000 and max 50000, 10000 and 50000 are kept.
        BRawFactory.getbRawFactory().AppendAndClause("price1>", String.valueOf(filterCekStokEvent.getPriceMin()));
        BRawFactory.getbRawFactory().AppendAndClause("price1<", String.valueOf(filterCekStokEvent.getPriceMax()));
        // Sorting here is always ascending, while the other two listings take the direction from
        // the caller.
        BRawFactory.getbRawFactory().AppendSortMethod("price1", "ASC");
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        GenericRawResults<ItemPrice> rawResults = getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new BGenericRowMapper<>(ItemPrice.class));
        return rawResults.getResults();
    }
}
