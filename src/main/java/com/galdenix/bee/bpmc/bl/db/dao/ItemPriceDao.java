/*
 * Manages ItemPrice rows: lookup by key, bulk deletes, the latest price of an item at a price
 * level, and three report queries assembled with BRawFactory. Each report method resets the
 * builder and then appends the selection, the item_price table, a join from item_price.itemid to
 * item.code, an optional itemgrp1_id filter, the price-level condition and a sort on price1. It
 * then runs createRawSql through BGenericRowMapper. These steps build up state in what
 * getbRawFactory returns, so resetQuery must come first and the sequence must finish before
 * another query is built.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.beebl.event.FilterCekStokEvent;
import com.galdenix.bee.beebl.event.FilterRekapTransProdukEvent;
import com.galdenix.bee.bpmc.bl.db.model.ItemPrice;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;
import com.galdenix.bee.bpmc.util.BRawFactory;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.List;

public class ItemPriceDao extends BaseDaoCrud<ItemPrice, Integer>{
    
    private static ItemPriceDao itemPriceDao;
    
    public static ItemPriceDao getItemPriceDao(){
        if(itemPriceDao == null){
            itemPriceDao = new ItemPriceDao();
        }
        return itemPriceDao;
    }
    
    public ItemPrice getById(Integer id) throws SQLException{
        return getDao().queryForId(id);
    }
    
    /**
     * The DeleteBuilder has no where clause, so every ItemPrice row is deleted.
     */
    public void deleteAll() throws SQLException{
        DeleteBuilder<ItemPrice,Integer> qd = getDao().deleteBuilder();
        getDao().delete(qd.prepare());        
    }
    
    /**
     * itemid is a string key matched by equality, so the item's prices at all levels are removed.
     */
    public void deleteByItem(String itemid) throws SQLException{
        DeleteBuilder<ItemPrice,Integer> qd = getDao().deleteBuilder();
        qd.where().eq("itemid", itemid);        
        getDao().delete(qd.prepare());
    }    
    
    /**
     * Sorting by last_sync descending puts the most recently synced price for this item and level
     * first. When no such price exists, the result is zero rather than null.
     */
    public BigDecimal getPriceByCodeItem(String itemid, Integer lvlid) throws SQLException{
        QueryBuilder<ItemPrice,Integer> qb = getDao().queryBuilder();
        qb.orderBy("last_sync", false).where().eq("itemid", itemid).and().eq("pricelvl_id", lvlid);
        return (getDao().query(qb.prepare()).isEmpty()) ? BigDecimal.ZERO : getDao().query(qb.prepare()).get(0).getPrcval();
    }    
    
    /**
     * Returns prices with pricelvl_id 1, sorted on price1 in the direction given by price, such as
     * ASC or DESC. When filter.getItgrp() is not empty, only those groups are included.
     */
    public List<ItemPrice> queryCekStokByPrice(FilterCekStokEvent filter, String price) throws SQLException{
        String[] selection = new String[]{"item_price.id, itemid, price1, pricelvl_id"};
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(selection);
        BRawFactory.getbRawFactory().AppendFromClause("item_price");
        BRawFactory.getbRawFactory().AppendJoinClause("NORMAL", "item", "item_price.itemid", "item.code");
        if (!filter.getItgrp().isEmpty()){
            BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            BRawFactory.getbRawFactory().AppendInClause(filter.getItgrp());
        }
        BRawFactory.getbRawFactory().AppendAndClause("pricelvl_id", String.valueOf(1));
        BRawFactory.getbRawFactory().AppendSortMethod("price1", price);        
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        GenericRawResults<ItemPrice> rawResults = this.getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new BGenericRowMapper<ItemPrice>(ItemPrice.class));
        return rawResults.getResults();        
    }
    
    /**
     * Builds the same query as queryCekStokByPrice. The only difference is that the groups are
     * read from a FilterRekapTransProdukEvent.
     */
    public List<ItemPrice> queryRekapProdukByPrice(FilterRekapTransProdukEvent filter, String price) throws SQLException{
        String[] selection = new String[]{"item_price.id, itemid, price1, pricelvl_id"};
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(selection);
        BRawFactory.getbRawFactory().AppendFromClause("item_price");
        BRawFactory.getbRawFactory().AppendJoinClause("NORMAL", "item", "item_price.itemid", "item.code");
        if (!filter.getItgrp().isEmpty()){
            BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            BRawFactory.getbRawFactory().AppendInClause(filter.getItgrp());
        }
        BRawFactory.getbRawFactory().AppendAndClause("pricelvl_id", String.valueOf(1));
        BRawFactory.getbRawFactory().AppendSortMethod("price1", price);        
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        GenericRawResults<ItemPrice> rawResults = this.getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new BGenericRowMapper<ItemPrice>(ItemPrice.class));
        return rawResults.getResults();        
    }    
        
    /**
     * Works like queryCekStokByPrice, but always sorts ascending and bounds the results with the
     * filter's minimum and maximum price, passed as the price1> and price1< conditions.
     */
    public List<ItemPrice> queryItemByRange(FilterCekStokEvent filter)throws SQLException{
        String[] selection = new String[]{"item_price.id, itemid, price1, pricelvl_id"};
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(selection);
        BRawFactory.getbRawFactory().AppendFromClause("item_price");
        BRawFactory.getbRawFactory().AppendJoinClause("NORMAL", "item", "item_price.itemid", "item.code");
        if (!filter.getItgrp().isEmpty()){
            BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            BRawFactory.getbRawFactory().AppendInClause(filter.getItgrp());
        }
        BRawFactory.getbRawFactory().AppendWhereClause("pricelvl_id", String.valueOf(1));
        BRawFactory.getbRawFactory().AppendAndClause("price1>", String.valueOf(filter.getPriceMin()));
        BRawFactory.getbRawFactory().AppendAndClause("price1<", String.valueOf(filter.getPriceMax()));
        BRawFactory.getbRawFactory().AppendSortMethod("price1","ASC");
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        GenericRawResults<ItemPrice> rawResults = this.getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new BGenericRowMapper<ItemPrice>(ItemPrice.class));
        return rawResults.getResults();
    }
}
