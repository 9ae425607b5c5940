/*
 * Searches items through the local item DAO and gives each one a price for the requested price
 * level. The loadDataByItgrp overloads also attach a tax record chosen from the business partner's
 * two tax flags. Each method runs the search first, then walks the results and sets price and tax
 * on the same Item objects it returns. An SQLException is printed and never passed to the caller,
 * so a failed search gives an empty list.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.dao.ItemTaxDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.ui.view.ItemView;
import com.galdenix.bee.bpmc.util.BPMConstants;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ItemCariPresenter {

    private ItemView mItemView;

    public ItemCariPresenter(ItemView mItemView) {
        this.mItemView = mItemView;
    }

    /**
     * The isAll flag is passed straight to cariItems. An item is left out of the result when its
     * price lookup throws SQLException, so the list can be shorter than the search result.
     */
    public List<Item> loadItem(String cari, Integer priceLvl, boolean isAll) {
        List<Item> listItem = new ArrayList<>();
        List<Item> itemList = new ArrayList<>();
        try {
            listItem = ItemDao.getInstance().cariItems(cari, isAll);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        for (Item item : listItem) {
            try {
                item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl));
                itemList.add(item);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
        return itemList;
    }

    /**
     * Unlike loadItem, this returns every item the search found, even when its price or tax lookup
     * failed. bp must be non-null because both tax flags are read from it before the search.
     */
    public List<Item> loadDataByItgrp(Integer itgrp, String cari, Integer priceLvl, Bp bp) {
        List<Item> listItem = new ArrayList<>();
        List<Item> itemList = new ArrayList<>();
        boolean isSaleTaxInc = bp.getSaletaxinc();
        boolean isSaleIsTaxed = bp.getSaleistaxed();

        try {
            // The value 1 selects cariItems with isAll false and -1 selects the favourites search.
            // Any other value is passed on as a group id. itgrp is unboxed here, so a null value
            // throws NullPointerException.
            if (itgrp == 1) {
                listItem = ItemDao.getInstance().cariItems(cari, false);
            } else if (itgrp == -1) {
                listItem = ItemDao.getInstance().cariItemFavorit(cari);
            } else {
                listItem = ItemDao.getInstance().cariItemByItgrp(itgrp, cari);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        for (Item item : listItem) {
            try {
                // This branch is for tax-inclusive partners. When the item has a tax record, the
                // level price is divided by SALETAXINCDIVIDER to scale 4 with rounding mode 0
                // (BigDecimal.ROUND_UP, away from zero), so a quotient of 12.345612 becomes
                // 12.3457. An item without a tax record keeps the undivided level price.
                if (isSaleTaxInc) {
                    item.setPrice(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()) != null
                            ? ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl).divide(BPMConstants.SALETAXINCDIVIDER, 4, 0)
                            : ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl));
                    item.setTax(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()));
                } else if (isSaleIsTaxed) {
                    try {
                        item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl));
                        item.setTax(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()));
                    } catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                } else if ((isSaleIsTaxed == false) && (isSaleTaxInc == false)) {
                    item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl));
                    item.setTax("");
                } else if (isSaleIsTaxed && (isSaleIsTaxed == true)) {
                    item.setPrice(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()) != null
                            ? ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl).divide(BPMConstants.SALETAXINCDIVIDER, 4, 0)
                            : ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl));
                    item.setTax(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()));
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
            // This add sits outside the try, so an item whose lookup threw SQLException is still
            // returned. Its price and tax are set only as far as the lookups got.
            itemList.add(item);
        }
        return itemList;
    }

    /**
     * This is the paged form, with the same tax and rounding rules. offset and limit go to each
     * DAO search. For group 1 it calls cariItem instead of cariItems, so there is no isAll choice
     * here.
     */
    public List<Item> loadDataByItgrp(Integer itgrp, String cari, Integer priceLvl, Bp bp, long offset, long limit) {

        List<Item> listItem = new ArrayList<>();
        List<Item> itemList = new ArrayList<>();
        boolean isSaleTaxInc = bp.getSaletaxinc();
        boolean isSaleIsTaxed = bp.getSaleistaxed();
        try {
            if (itgrp == 1) {
                listItem = ItemDao.getInstance().cariItem(cari, offset, limit);
            } else if (itgrp == -1) {
                listItem = ItemDao.getInstance().cariItemFavorit(cari, offset, limit);
            } else {
                listItem = ItemDao.getInstance().cariItemByItgrp(itgrp, cari, offset, limit);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }

        for (Item item : listItem) {
            try {
                if (isSaleTaxInc) {
                    item.setPrice(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()) != null
                            ? ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl).divide(BPMConstants.SALETAXINCDIVIDER, 4, 0)
                            : ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl));
                    item.setTax(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()));
                } else if (isSaleIsTaxed) {
                    try {
                        item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl));
                        item.setTax(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()));
                    } catch (IndexOutOfBoundsException e){
                        e.printStackTrace();
                    }
                } else if ((isSaleIsTaxed == false) && (isSaleTaxInc == false)) {
                    item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl));
                    item.setTax("");
                } else if (isSaleIsTaxed && (isSaleIsTaxed == true)) {
                    item.setPrice(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()) != null
                            ? ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl).divide(BPMConstants.SALETAXINCDIVIDER, 4, 0)
                            : ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvl));
                    item.setTax(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()));
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
            itemList.add(item);
        }
        return itemList;
    }
}
