/*
 * Extends the shared item DAO with POS reads: a paged catalogue that leaves out the ADDON group
 * and items linked to variants, keyword searches written in raw SQL and mapped back to Item by
 * BGenericRowMapper, checks for ADDON and branch membership, and the items routed to one kitchen
 * printer. Several methods first read other DAOs (ItgrpDao, VariantDao, ItemVariantDao,
 * ItemBranchDao) and feed what they return into the item query.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.ItemBranchDao;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemBranch;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ItemDao extends com.galdenix.bee.beebl.dao.ItemDao{

    private static ItemDao singleton;

    public static ItemDao getInstance() {
        if (singleton == null) {
            singleton = new ItemDao();
        }
        return singleton;
    }
    
    /**
     * Returns one page of active POS items, ordered by group and then by id. Ids of items linked
     * to a variant are gathered only when some Variant exists. Those ids are excluded, together
     * with is_variant items and items in the group named ADDON. Example: offset 20 with limit 10
     * gives rows 21 to 30 of that order.
     */
    public List<Item> readOptimized(long offset, long limit) throws SQLException {
        Itgrp itgrp = ItgrpDao.getItgrpDao().getByName("ADDON");
        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        List<Integer> variantItemIds = new ArrayList<>();
        //Item varian
        if (com.galdenix.bee.beebl.dao.VariantDao.getVariantDao().read().size() > 0) {
            for (ItemVariant iv : com.galdenix.bee.beebl.dao.ItemVariantDao.getInstance().read()) {
                if (iv.getItem() != null && iv.getVariant() != null) {
                    variantItemIds.add(iv.getItem().getId());
                }
            }
        }
        qb.where().eq("active", true).and().eq("ispos", true).and().ne("itemgrp1_id", itgrp.getId()).and()
                .eq("is_variant", false).and().notIn("id", variantItemIds);
        qb.orderBy("itemgrp1_id", true);
        qb.orderBy("id", true);
        qb.offset(offset).limit(limit);
        PreparedQuery<Item> preparedQuery = qb.prepare();
        return getDao().query(preparedQuery);
    }
    
    /**
     * Looks for a row that has both the item's id and the ADDON group's id. When no group named
     * ADDON exists, it answers false without querying items.
     */
    public boolean checkItemAddon(Item item) throws SQLException {
        Itgrp itgrp = ItgrpDao.getItgrpDao().getByName("ADDON");
        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        List<Item> list;
        boolean isAddon = false;
        if (itgrp != null) {
            qb.where().eq("id", item.getId()).and().eq("itemgrp1_id", itgrp.getId());
            list = getDao().query(qb.prepare());
            if (list.size() > 0) {
                isAddon = true;
            }
        }
        return isAddon;
    }
    
    /**
     * Runs an unpaged search for active items whose title contains filter. When withStockOnly is
     * set, it also drops items whose stockunit is 0.
     */
    public List<Item> cariItems(String filter, boolean withStockOnly) throws SQLException {
        QueryBuilder<Item,Integer> qb = getDao().queryBuilder();
        if (withStockOnly) {
            qb.where().like("title", "%" + filter + "%").and().eq("active", true)
                    .and().ne("stockunit", 0);
        } else{
            qb.where().like("title", "%" + filter + "%").and().eq("active", true);
        }
        PreparedQuery<Item> preparedQuery = qb.prepare();
        return getDao().query(preparedQuery);
    }
    
    /**
     * Pages POS items whose title or code contains keyword. The pattern is bound twice, once for
     * each placeholder, while limit and offset are written straight into the SQL. The LEFT JOIN
     * keeps items that have no group, and the b.ispos IS NULL branch accepts them. usepid must be
     * 0.
     */
    public List<Item> cariItem(String keyword, long offset, long limit) throws SQLException {
        String query = "SELECT a.* FROM item a LEFT JOIN (SELECT * from itgrp) b ON b.itgrpid = a.itemgrp1_id "
                + "WHERE (a.title like ? OR a.code like ?) AND a.active = 1 "
                + "AND a.ispos = 1 AND (b.ispos = 1 OR b.ispos IS NULL) AND a.usepid = 0 "
                + "LIMIT " + limit + " OFFSET " + offset;
        String pattern = "%" + keyword + "%";
        
        GenericRawResults<Item> rawResults = this.getDao().queryRaw(query, new BGenericRowMapper<Item>(Item.class), pattern, pattern);
        return rawResults.getResults();
    }
    
    /**
     * Adds favorit = 1 and b.ispos = 1 to the cariItem filter. The second test fails when no group
     * matched, so only grouped items come back despite the LEFT JOIN.
     */
    public List<Item> cariItemFavorit(String keyword, long offset, long limit) throws SQLException {
        String query = "SELECT a.* FROM item a LEFT JOIN (SELECT * from itgrp) b ON b.itgrpid = a.itemgrp1_id "
                + "WHERE (a.title like ? OR a.code like ?) AND a.active = 1 "
                + "AND a.ispos = 1 AND b.ispos = 1 AND a.favorit = 1 AND (b.ispos = 1 OR b.ispos IS NULL) "
                + "AND a.usepid = 0 LIMIT " + limit + " OFFSET " + offset;
        String pattern = "%" + keyword + "%";
        
        GenericRawResults<Item> rawResults = this.getDao().queryRaw(query, new BGenericRowMapper<Item>(Item.class), pattern, pattern);
        return rawResults.getResults();
    }
    
    /**
     * The inner join drops items that have no group. An item matches when its group is id or that
     * group's up_id is id. Example: id 5 returns items in group 5 and in every group whose up_id
     * is 5.
     */
    public List<Item> cariItemByItgrp(Integer id, String keyword, long offset, long limit) throws SQLException {
        String query = "SELECT a.* FROM item a JOIN itgrp b ON b.itgrpid = a.itemgrp1_id "
                + "WHERE (a.title like ? OR a.code like ?) AND "
                + "(a.itemgrp1_id = " + id + " OR b.up_id = " + id + ") AND a.active = 1 AND a.ispos = 1 AND b.ispos = 1 "
                + "AND a.usepid = 0 LIMIT " + limit + " OFFSET " + offset;
        String pattern = "%" + keyword + "%";
        
        GenericRawResults<Item> rawResults = this.getDao().queryRaw(query, new BGenericRowMapper<Item>(Item.class), pattern, pattern);
        return rawResults.getResults();
    }
    
    /**
     * Gathers the item ids of ItemBranch rows for branch_id that have a non-null item id and a
     * non-null id. It then checks whether item_id is among those ids and also exists as an item.
     */
    public boolean checkItemBranch(int item_id, int branch_id) throws SQLException {
        List<Object> branchItemIds = new ArrayList<>();
        if (ItemBranchDao.getItemBranchDao().read().size() > 0) {
            for (ItemBranch ib : ItemBranchDao.getItemBranchDao().read()) {
                if (ib.getItemId() != null && ib.getId() != null && ib.getBranchId() == branch_id) {
                    branchItemIds.add(ib.getItemId());
                }
            }
        }
        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        qb.where().eq("id", item_id).and().in("id", branchItemIds);
        PreparedQuery<Item> preparedQuery = qb.prepare();
        return !getDao().query(preparedQuery).isEmpty();
    }
    
    /**
     * Matches printer_kitchend.kitchen_id against the item's group id. An item appears once for
     * each link row joining its group to that printer, so repeated links repeat the item.
     */
    public List<Item> getItemByPrinterKitchen(int id_printer_kitchen) throws SQLException {
        String sql = "SELECT a.* "
                + "from item a "
                + "JOIN itgrp b ON a.itemgrp1_id = b.itgrpid "
                + "JOIN printer_kitchend c ON c.kitchen_id = b.itgrpid "
                + "JOIN printer_kitchen d ON d.id = c.printer_kitchen_id "
                + "WHERE d.id = " + id_printer_kitchen;
        GenericRawResults<Item> rawResults = this.getDao().queryRaw(sql, new BGenericRowMapper<>(Item.class));
        return rawResults.getResults();
    }
}
