/*
 * Reads and maintains item rows through the ORMLite DAO inherited from BaseDaoCrud, serving
 * point-of-sale listings, title searches, stock-check filters and product sales recaps. Most
 * listings combine the active, ispos, favorit, is_available, is_variant and usepid flags, and
 * several also drop every item that an ItemVariant link ties to a variant. The filter methods
 * build SQL through the BRawFactory object in a fixed order of reset, select, from, optional join
 * and where, then sort. queryCekStok, queryFilter and queryRekapProduk then give each item a price
 * and, except for the recap, keep only prices inside the event's bounds.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.event.FilterCekStokEvent;
import com.galdenix.bee.beebl.event.FilterRekapTransProdukEvent;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.beebl.util.BGenericRowMapper;
import com.galdenix.bee.beebl.util.BRawFactory;
import com.google.common.base.Joiner;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.UpdateBuilder;
import com.j256.ormlite.stmt.Where;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Callers reach it through getItemDao, which hands every caller one shared instance.
 */
public class ItemDao extends BaseDaoCrud<Item, Integer> {

    /**
     * Shared instance, left null until the first getItemDao call creates it.
     */
    private static ItemDao itemDao;

    /**
     * Creates the instance on the first call and returns that same object on every later call;
     * queryCekStok, queryFilter and queryRekapProduk use it to reach their sibling methods.
     */
    public static ItemDao getItemDao() {
        if (itemDao == null) {
            itemDao = new ItemDao();
        }
        return itemDao;
    }

    /**
     * Returns every active item, with no paging, ordering or POS check.
     */
    public List<Item> readActiveItem() throws SQLException {
        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        qb.where().eq("active", true);
        PreparedQuery<Item> pq = qb.prepare();
        return getDao().query(pq);
    }

    /**
     * Returns one page of active POS items marked favorit, in ascending itemgrp1_id order.
     */
    public List<Item> readItemFavorit(long start, long limit, int flag

    ) throws SQLException {

        List<Item> items = new ArrayList<>();

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();

        qb.where().eq("active", true).and().eq("favorit", true).and().eq("ispos", true);

        qb.orderBy("itemgrp1_id", true);

        // Offset skips start rows and limit caps the page, so start 20 and limit 10 returns rows
        // 21 to 30 of the ordered result.
        qb.offset(start).limit(limit);
        items = getDao().query(qb.prepare());

        return items;

    }

    /**
     * Pages through active POS items whose is_available flag is false, in the same group order and
     * paging as the favorites.
     */
    public List<Item> readItemUnavailable(long start, long limit) throws SQLException {
        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        qb.where().eq("active", true).and().eq("is_available", false).and().eq("ispos", true);
        qb.orderBy("itemgrp1_id", true);
        qb.offset(start).limit(limit);
        return getDao().query(qb.prepare());
    }

    /**
     * Returns all active POS favorites without paging, leaving out each item that has a variant
     * link.
     */
    public List<Item> readItemFavoritAll() throws SQLException {

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();

        List<Integer> lstItem = new ArrayList();

        // The link table is scanned only when the variant table has rows; with no variants,
        // lstItem stays empty.
        if (VariantDao.getVariantDao().read().size() > 0) {
            for (ItemVariant iv : ItemVariantDao.getInstance().read()) {
                // Only links with both sides set exclude an item: links (item 5, variant 2) and
                // (item 7, no variant) put only 5 into lstItem.
                if (iv.getItem() != null && iv.getVariant() != null) {
                    lstItem.add(iv.getItem().getId());
                }
            }
        }

        qb.where().eq("active", true).and().eq("favorit", true).and().eq("ispos", true).and().notIn("id", lstItem);

        return getDao().query(qb.prepare());

    }


    /**
     * Returns every active POS item whose is_available is false, unpaged, minus items with a
     * variant link, built the same way as readItemFavoritAll.
     */
    public List<Item> readItemStockAll() throws SQLException {

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        List<Integer> lstItem = new ArrayList();

        if (VariantDao.getVariantDao().read().size() > 0) {
            for (ItemVariant iv : ItemVariantDao.getInstance().read()) {
                if (iv.getItem() != null && iv.getVariant() != null) {
                    lstItem.add(iv.getItem().getId());
                }
            }
        }

        qb.where().eq("active", true).and().eq("is_available", false).and().eq("ispos", true).and().notIn("id", lstItem);

        return getDao().query(qb.prepare());
    }

    /**
     * Main paged POS grid: active POS items that are not variants, have usepid false and have no
     * variant link, ordered by group.
     */
    public List<Item> readOptimized(long start, long limit, int flag) throws SQLException {

        // The group named ADDON is looked up once per call; when it exists its items are left out,
        // and when it is null no group condition is added.
        Itgrp addon = ItgrpDao.getItgrpDao().getByName("ADDON");

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();

        List<Integer> lstItem = new ArrayList();

        if (VariantDao.getVariantDao().read().size() > 0) {
            for (ItemVariant iv : ItemVariantDao.getInstance().read()) {
                if (iv.getItem() != null && iv.getVariant() != null) {
                    lstItem.add(iv.getItem().getId());
                }
            }
        }

        if (addon == null) {
            qb.where().eq("active", true).and().eq("ispos", true).and().eq("is_variant", false).and().notIn("id", lstItem).and().eq("usepid", false);
        } else {
            qb.where().eq("active", true).and().eq("ispos", true).and().ne("itemgrp1_id", addon.getId()).and().eq("is_variant", false).and().notIn("id", lstItem).and().eq("usepid", false);
        }
        qb.orderBy("itemgrp1_id", true);
        qb.offset(start).limit(limit);
        return getDao().query(qb.prepare());
    }

    /**
     * Paged stock-check list with the same flags and ADDON exclusion as readOptimized, but it
     * keeps usepid items and items with variant links.
     */
    public List<Item> readOptimizedCheckStock(long start, long limit) throws SQLException {

        Itgrp addon = ItgrpDao.getItgrpDao().getByName("ADDON");

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        if (addon == null) {
            qb.where().eq("active", true).and().eq("ispos", true).and().eq("is_variant", false);
        } else {
            qb.where().eq("active", true).and().eq("ispos", true).and().ne("itemgrp1_id", addon.getId()).and().eq("is_variant", false);
        }
        qb.orderBy("itemgrp1_id", true);
        qb.offset(start).limit(limit);
        return getDao().query(qb.prepare());
    }

    /**
     * Like readOptimizedCheckStock with a further stockunit not equal to 0 condition, so negative
     * stock counts still pass while zero stock is dropped.
     */
    public List<Item> readOptimizedByStock(long start, long limit) throws SQLException {

        Itgrp addon = ItgrpDao.getItgrpDao().getByName("ADDON");

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        if (addon == null) {
            qb.where().eq("active", true).and().eq("ispos", true).and().eq("is_variant", false).and().ne("stockunit", 0);
        } else {
            qb.where().eq("active", true).and().eq("ispos", true).and().ne("itemgrp1_id", addon.getId()).and().eq("is_variant", false).and().ne("stockunit", 0);
        }
        qb.orderBy("itemgrp1_id", true);
        qb.offset(start).limit(limit);
        return getDao().query(qb.prepare());
    }

    /**
     * Pages through items in the given group or in any group whose up_id is that group, one level
     * down: for group 3 with child group 8 (up_id 3), items of 3 and 8 come back but not items of
     * 8's own children.
     */
    public List<Item> readByGrupId(Integer itemgrpid, long start, long limit, int flag) throws SQLException {

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();

        List<Integer> lstItem = new ArrayList();

        if (VariantDao.getVariantDao().read().size() > 0) {
            for (ItemVariant iv : ItemVariantDao.getInstance().read()) {
                if (iv.getItem() != null && iv.getVariant() != null) {
                    lstItem.add(iv.getItem().getId());
                }
            }
        }

        // lstItem is joined with commas, so ids [5, 9] give NOT IN (5,9); the group id, limit and
        // offset are written into the text as numbers, and LIMIT comes before OFFSET as the raw
        // SQL needs.
        String raw = "SELECT a.* FROM item a JOIN itgrp b ON b.itgrpid = a.itemgrp1_id WHERE"
                + " (a.itemgrp1_id = " + itemgrpid + " OR b.up_id = " + itemgrpid + ") AND a.active = 1 AND a.is_variant = 0"
                + " AND a.ispos = 1 AND a.usepid = 0 AND a.id NOT IN (" + Joiner.on(",").join(lstItem) + ") ORDER BY a.itemgrp1_id LIMIT " + (limit) + " OFFSET " + (start);

        // BGenericRowMapper turns each raw result row into an Item.
        return getDao().queryRaw(raw, new BGenericRowMapper(Item.class)).getResults();

    }

    /**
     * Pages through items of exactly this group, with no child groups, no stock condition and no
     * variant-link or usepid exclusion.
     */
    public List<Item> readByGrupIdByStock(Integer itemgrpid, long start, long limit) throws SQLException {

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();

        qb.where().eq("itemgrp1_id", itemgrpid).and().eq("active", true).and().eq("is_variant", false).and()
                .eq("ispos", true);
        qb.orderBy("itemgrp1_id", true);
        qb.offset(start).limit(limit);
        return getDao().query(qb.prepare());

    }

    /**
     * A delete with no where clause removes every item row; the returned empty list lets callers
     * swap it in for their now stale list.
     */
    public List<Item> deleteAll() throws SQLException {
        DeleteBuilder<Item, Integer> db = getDao().deleteBuilder();
        getDao().delete(db.prepare());
        return new ArrayList<>();
    }

    /**
     * A single update with no where clause sets itemqty to 0 on every item row.
     */
    public void resetAllQty() throws SQLException {
        UpdateBuilder<Item, Integer> ub = getDao().updateBuilder();
        ub.updateColumnValue("itemqty", 0);
        getDao().update(ub.prepare());
    }

    public Item getById(Integer id) throws SQLException {
        return getDao().queryForId(id);
    }

    /**
     * Reads lastSync from the item with the highest id; an empty table gives null.
     */
    public Date getLastSync() throws SQLException {
        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        qb.limit(1);
        qb.orderBy("id", false);
        List<Item> gs = getDao().query(qb.prepare());
        return gs.isEmpty() ? null : gs.get(0).getLastSync();
    }

    /**
     * The query puts no order on matches, so when several items share a code any one of them may
     * come first; null when none matches.
     */
    public Item getByCodeItem(String codeitem) throws SQLException {
        List<Item> result = getDao().queryForEq("code", codeitem);
        return result.size() > 0 ? result.get(0) : null;
    }

    /**
     * Case-insensitive or not as the database decides, returns active POS items whose title
     * contains the text and whose group is also marked ispos.
     */
    public List<Item> cariItem(String newText) throws SQLException {

        String raw = "SELECT a.* FROM item a JOIN itgrp b ON b.itgrpid = a.itemgrp1_id WHERE a.title like ?"
                + " AND a.active = 1 AND a.ispos = 1 AND b.ispos = 1";
        // The text is bound as a parameter and wrapped in percent signs, so "teh" becomes "%teh%";
        // any % or _ inside the text also works as a wildcard.
        return getDao().queryRaw(raw, new BGenericRowMapper(Item.class), "%" + newText + "%").getResults();

    }

    /**
     * Same search as cariItem, narrowed to items flagged favorit.
     */
    public List<Item> cariItemFavorit(String newText) throws SQLException {

        String raw = "SELECT a.* FROM item a JOIN itgrp b ON b.itgrpid = a.itemgrp1_id WHERE a.title like ?"
                + " AND a.active = 1 AND a.ispos = 1 AND b.ispos = 1 AND a.favorit = 1";
        return getDao().queryRaw(raw, new BGenericRowMapper(Item.class), "%" + newText + "%").getResults();

    }

    /**
     * Title search over active items with stockunit not equal to 0; unlike cariItem it neither
     * joins the group nor checks ispos.
     */
    public List<Item> cariItemStock(String newText) throws SQLException {

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        qb.where().like("title", "%" + newText + "%").and().eq("active", Boolean.TRUE).and().ne("stockunit", 0);

        PreparedQuery<Item> pq = qb.prepare();
        return getDao().query(pq);
    }

    /**
     * Returns active items whose id matches the number through a LIKE comparison, as a list.
     */
    public List<Item> cariItemByID(Integer id) throws SQLException {

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        qb.where().like("id", id).and().eq("active", Boolean.TRUE);

        PreparedQuery<Item> pq = qb.prepare();
        return getDao().query(pq);
    }

    /**
     * Title search limited to one group, whose id is written into the SQL as a number while the
     * search text stays bound.
     */
    public List<Item> cariItemByItgrp(Integer itgrp, String newText) throws SQLException {
        String raw = "SELECT a.* FROM item a JOIN itgrp b ON b.itgrpid = a.itemgrp1_id WHERE a.title like ?"
                + " AND b.itgrpid = " + itgrp + " AND a.active = 1 AND a.ispos = 1 AND b.ispos = 1";
        return getDao().queryRaw(raw, new BGenericRowMapper(Item.class), "%" + newText + "%").getResults();

    }

    /**
     * Returns every item of the group, whatever its flags.
     */
    public List<Item> readByGrupId(Integer itemgroupid) throws SQLException {
        return getDao().queryForEq("itemgrp1_id", itemgroupid);
    }

    /**
     * Returns items whose group is any of ig, sorted by price; an empty ig adds no where clause,
     * so every item comes back.
     */
    public List<Item> getItemOrderByPrice(List<Integer> ig, Boolean asc) throws SQLException {
        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        if (ig.size() != 0) {
            Where<Item, Integer> w = qb.where();
            for (int i = 0; i < ig.size(); i++) {

                // Each eq except the last is followed by or(), closing the chain on a plain
                // condition: [2, 5, 9] gives group 2 OR group 5 OR group 9, and a single entry
                // gives one eq.
                if (ig.size() == 1) {
                    w.eq("itemgrp1_id", ig.get(i));

                } else if (ig.size() > 1 && i < ig.size() - 1) {
                    w.eq("itemgrp1_id", ig.get(i)).or();
                } else if (ig.size() > 1 && i < ig.size()) {
                    w.eq("itemgrp1_id", ig.get(i));
                }
            }

        }
        // orderBy takes a primitive boolean, so true sorts ascending, false descending, and a null
        // asc throws NullPointerException on unboxing.
        qb.orderBy("price", asc);
        PreparedQuery<Item> pq = qb.prepare();
        return getDao().query(pq);
    }

    /**
     * Same group OR chain as getItemOrderByPrice, sorted by stockunit instead of price.
     */
    public List<Item> getItemOrderByStok(List<Integer> ig, Boolean asc) throws SQLException {
        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        if (ig.size() != 0) {
            Where<Item, Integer> w = qb.where();
            for (int i = 0; i < ig.size(); i++) {

                if (ig.size() == 1) {
                    w.eq("itemgrp1_id", ig.get(i));

                } else if (ig.size() > 1 && i < ig.size() - 1) {
                    w.eq("itemgrp1_id", ig.get(i)).or();
                } else if (ig.size() > 1 && i < ig.size()) {
                    w.eq("itemgrp1_id", ig.get(i));
                }
            }

        }
        qb.orderBy("stockunit", asc);
        PreparedQuery<Item> pq = qb.prepare();
        return getDao().query(pq);
    }

    /**
     * Lists items with their sold quantity, biggest first; the LEFT join keeps items that have no
     * saled rows, and an item with several saled rows appears once per row.
     */
    public List<Item> queryByTerlaris(FilterCekStokEvent fEvent) throws SQLException {

        String[] selectField = {"*, saled.qty"};

        // The query is built step by step on the factory object, so the reset comes first and
        // createRawSql is read only after the sort is set.
        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(selectField);
        BRawFactory.getbRawFactory().AppendFromClause("item");
        BRawFactory.getbRawFactory().AppendJoinClause("LEFT", "saled", "item.id", "saled.item");

        // With an empty group list no where clause is added and every item is considered.
        if (!fEvent.getItgrp().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            BRawFactory.getbRawFactory().AppendInClause(fEvent.getItgrp());
        }

        BRawFactory.getbRawFactory().AppendSortMethod("saled.qty", "DESC");
        // The SQL is printed to standard output and then built a second time for the query itself.
        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new BGenericRowMapper(Item.class)).getResults();

    }

    /**
     * Returns items with stockunit not equal to 0, sorted by stock; the group filter applies only
     * when the list is non-empty and does not contain 1, so [1, 4] acts like no filter and [4]
     * keeps group 4 only.
     */
    public List<Item> queryByStok(FilterCekStokEvent fEvent, String direction) throws SQLException {

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();

        if (fEvent.getItgrp().size() > 0 && !fEvent.getItgrp().contains(1)) {
            qb.where().ne("stockunit", 0).and().in("itemgrp1_id", fEvent.getItgrp());
        } else {
            qb.where().ne("stockunit", 0);
        }

        // Only the exact string "DESC" sorts descending; "ASC", "desc" or any other value sorts
        // ascending, since equals is case-sensitive.
        qb.orderBy("stockunit", !direction.equals("DESC"));

        return getDao().query(qb.prepare());
    }

    /**
     * filterPos 0 sorts by stock descending, 1 and -1 ascending, and any other value returns an
     * empty list; every item's price is replaced by its price at priceLevel before the range
     * check.
     */
    public List<Item> queryCekStok(FilterCekStokEvent fEvent, int priceLevel) throws SQLException {

        List<Item> items = new ArrayList<>();
        List<Item> sItems = new ArrayList<>();
        List<Saled> sl = new ArrayList<>();

        switch (fEvent.getFilterPos()) {
            case 0:
                sItems = getItemDao().queryByStok(fEvent, "DESC");
                for (Item i : sItems) {
                    BigDecimal price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(i.getCodeitem(), priceLevel);
                    i.setPrice(price);
                    // Both bounds are inclusive: with min 1000 and max 5000, prices 1000 and 5000
                    // are kept and 5001 is dropped.
                    if (i.getPrice().compareTo(fEvent.getPriceMin()) >= 0 && i.getPrice().compareTo(fEvent.getPriceMax()) <= 0) {
                        items.add(i);
                    }
                }

                break;
            case 1:
                sItems = getItemDao().queryByStok(fEvent, "ASC");
                for (Item i : sItems) {
                    BigDecimal price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(i.getCodeitem(), priceLevel);
                    i.setPrice(price);
                    if (i.getPrice().compareTo(fEvent.getPriceMin()) >= 0 && i.getPrice().compareTo(fEvent.getPriceMax()) <= 0) {
                        items.add(i);
                    }
                }
                break;

            case -1:
                sItems = queryByStok(fEvent, "ASC");
                for (Item i : sItems) {
                    BigDecimal price = ItemPriceDao.getItemPriceDao().getPriceByCodeItem(i.getCodeitem(), priceLevel);
                    i.setPrice(price);
                    if (i.getPrice().compareTo(fEvent.getPriceMin()) >= 0 && i.getPrice().compareTo(fEvent.getPriceMax()) <= 0) {
                        items.add(i);
                    }
                }
                break;
            default:

                break;
        }

        return items;
    }

    /**
     * Lists items sorted by price in the given direction, optionally limited to the event's
     * groups; direction goes to the sort clause as given.
     */
    public List<Item> getItemByPrice(FilterCekStokEvent fEvent, String direction) throws SQLException {

        String[] selectField = {"*"};

        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(selectField);
        BRawFactory.getbRawFactory().AppendFromClause("item");

        if (!fEvent.getItgrp().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            BRawFactory.getbRawFactory().AppendInClause(fEvent.getItgrp());
        }

        BRawFactory.getbRawFactory().AppendSortMethod("price", direction);

        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new BGenericRowMapper(Item.class)).getResults();
    }

    /**
     * Same build as getItemByPrice, sorted by title.
     */
    public List<Item> getItemByName(FilterCekStokEvent fEvent, String direction) throws SQLException {

        String[] selectField = {"*"};

        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(selectField);
        BRawFactory.getbRawFactory().AppendFromClause("item");

        if (!fEvent.getItgrp().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            BRawFactory.getbRawFactory().AppendInClause(fEvent.getItgrp());
        }

        BRawFactory.getbRawFactory().AppendSortMethod("title", direction);

        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new BGenericRowMapper(Item.class)).getResults();
    }

    /**
     * Same build as getItemByPrice, sorted by stockunit.
     */
    public List<Item> getItemByStock(FilterCekStokEvent fEvent, String direction) throws SQLException {

        String[] selectField = {"*"};

        BRawFactory.getbRawFactory().resetQuery();
        BRawFactory.getbRawFactory().BaseSelect(selectField);
        BRawFactory.getbRawFactory().AppendFromClause("item");

        if (!fEvent.getItgrp().isEmpty()) {
            BRawFactory.getbRawFactory().AppendWhereClause("itemgrp1_id");
            BRawFactory.getbRawFactory().AppendInClause(fEvent.getItgrp());
        }

        BRawFactory.getbRawFactory().AppendSortMethod("stockunit", direction);

        System.out.println(BRawFactory.getbRawFactory().createRawSql());
        return getDao().queryRaw(BRawFactory.getbRawFactory().createRawSql().toString(), new BGenericRowMapper(Item.class)).getResults();
    }

    /**
     * filterPos 0 uses best-selling sales rows, 1 and 2 sort by price descending and ascending, 3
     * and 4 by stock descending and ascending, and any other value by name ascending; each item is
     * re-read by id and kept only when its price lies within the event's inclusive bounds.
     */
    public List<Item> queryFilter(FilterCekStokEvent fEvent) throws SQLException {

        List<Item> nItems = new ArrayList<>();
        List<Item> sItems;
        List<Saled> sl;
        switch (fEvent.getFilterPos()) {
            case 0:
                sl = SaledDao.getInstance().queryByTerlaris(fEvent);
                for (Saled saled : sl) {
                    Item i = getItemDao().getById(saled.getIditem());
                    // A sales row with no list price counts as zero, so with a minimum of 0 such
                    // an item is still kept.
                    BigDecimal price = saled.getListprice() == null ? new BigDecimal(BigInteger.ZERO) : saled.getListprice();
                    i.setPrice(price);
                    if (i.getPrice().compareTo(fEvent.getPriceMin()) >= 0 && i.getPrice().compareTo(fEvent.getPriceMax()) <= 0) {
                        nItems.add(i);
                    }
                }

                break;
            case 1:

                sItems = getItemDao().getItemByPrice(fEvent, "DESC");
                for (Item i : sItems) {
                    // The item is re-read by id to get the DAO-loaded object, and the price from
                    // the raw row is then copied onto it, with null turned into zero.
                    Item item = getItemDao().getById(i.getId());
                    BigDecimal price = i.getPrice() == null ? new BigDecimal(BigInteger.ZERO) : i.getPrice();
                    item.setPrice(price);
                    if (item.getPrice().compareTo(fEvent.getPriceMin()) >= 0 && item.getPrice().compareTo(fEvent.getPriceMax()) <= 0) {
                        nItems.add(item);
                    }
                }
                break;
            case 2:

                sItems = getItemDao().getItemByPrice(fEvent, "ASC");
                for (Item i : sItems) {
                    Item item = getItemDao().getById(i.getId());
                    BigDecimal price = i.getPrice() == null ? new BigDecimal(BigInteger.ZERO) : i.getPrice();
                    item.setPrice(price);
                    if (item.getPrice().compareTo(fEvent.getPriceMin()) >= 0 && item.getPrice().compareTo(fEvent.getPriceMax()) <= 0) {
                        nItems.add(item);
                    }
                }
                break;
            case 3:

                sItems = getItemDao().getItemByStock(fEvent, "DESC");
                for (Item i : sItems) {
                    Item item = getItemDao().getById(i.getId());
                    BigDecimal price = i.getPrice() == null ? new BigDecimal(BigInteger.ZERO) : i.getPrice();
                    item.setPrice(price);
                    if (item.getPrice().compareTo(fEvent.getPriceMin()) >= 0 && item.getPrice().compareTo(fEvent.getPriceMax()) <= 0) {
                        nItems.add(item);
                    }
                }
                break;
            case 4:

                sItems = getItemDao().getItemByStock(fEvent, "ASC");
                for (Item i : sItems) {
                    Item item = getItemDao().getById(i.getId());
                    BigDecimal price = i.getPrice() == null ? new BigDecimal(BigInteger.ZERO) : i.getPrice();
                    item.setPrice(price);
                    if (item.getPrice().compareTo(fEvent.getPriceMin()) >= 0 && item.getPrice().compareTo(fEvent.getPriceMax()) <= 0) {
                        nItems.add(item);
                    }
                }
                break;

            default:
                sItems = getItemDao().getItemByName(fEvent, "ASC");
                for (Item i : sItems) {
                    Item item = getItemDao().getById(i.getId());
                    BigDecimal price = i.getPrice() == null ? new BigDecimal(BigInteger.ZERO) : i.getPrice();
                    item.setPrice(price);
                    if (item.getPrice().compareTo(fEvent.getPriceMin()) >= 0 && item.getPrice().compareTo(fEvent.getPriceMax()) <= 0) {
                        nItems.add(item);
                    }
                }
                break;
        }

        return nItems;
    }

    /**
     * Sort 0 lists items by sales descending and 1 ascending; any other sort returns an empty
     * list, and no price range is applied here.
     */
    public List<Item> queryRekapProduk(FilterRekapTransProdukEvent fEvent) throws SQLException {

        List<Item> nItems = new ArrayList<>();
        List<Item> sItems = new ArrayList<>();
        List<Saled> sl = new ArrayList<>();
        List<Integer> ids = new ArrayList<>();
        switch (fEvent.getSort()) {
            case 0:
                sl = SaledDao.getInstance().queryByPenjualan(fEvent, "DESC");
                for (Saled saled : sl) {
                    // One item is read per sales row, so an item present in several returned rows
                    // appears that many times, each time with that row's list price.
                    Item i = getItemDao().getById(saled.getIditem());
                    BigDecimal price = saled.getListprice() == null ? new BigDecimal(BigInteger.ZERO) : saled.getListprice();
                    i.setPrice(price);
                    nItems.add(i);
                }

                break;
            case 1:

                sl = SaledDao.getInstance().queryByPenjualan(fEvent, "ASC");
                for (Saled saled : sl) {
                    Item i = getItemDao().getById(saled.getIditem());
                    BigDecimal price = saled.getListprice() == null ? new BigDecimal(BigInteger.ZERO) : saled.getListprice();
                    i.setPrice(price);
                    nItems.add(i);
                }
                break;

            default:

                break;
        }

        return nItems;
    }

    /**
     * Joins the ItemVariant link table to return active items linked to the given variant.
     */
    public List<Item> getItemByVariant(Variant var) throws SQLException {

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        QueryBuilder<ItemVariant, Integer> qbiv = ItemVariantDao.getInstance().getDao().queryBuilder();
        qbiv.where().eq("variant", var);
        qb.join(qbiv);
        qb.where().eq("active", true);

        return getDao().query(qb.prepare());
    }

    /**
     * Adds up itemqty over every item linked to the variant id, active or not; no links gives 0,
     * and quantities 3, 0 and 5 give 8.
     */
    public int sumItemQtyVariant(int variant) throws SQLException {

        QueryBuilder<Item, Integer> qb = getDao().queryBuilder();
        QueryBuilder<ItemVariant, Integer> qbiv = ItemVariantDao.getInstance().getDao().queryBuilder();
        qbiv.where().eq("variant", variant);
        qb.join(qbiv);

        List<Item> res = getDao().query(qb.prepare());
        int sum = 0;
        for (int i = 0; i < res.size(); i++) {
            // intValue converts each quantity to int before it is added.
            sum += res.get(i).getItemqty().intValue();

        }

        return sum;
    }

}
