/*
 * Reads stored items and prices each one for a given price level. It also looks up the first group
 * name of an item and counts the stored items. An SQLException is printed and replaced by an empty
 * list, null or 0 as each method allows. Items whose price lookup throws are dropped from
 * getItemData's result.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.ui.view.ItemView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ItemListPresenter {

    private ItemView mItemView;

    public ItemListPresenter(ItemView mItemView) {
        this.mItemView = mItemView;
    }

    public List<Item> getItemData(Integer priceLvl) {
        List<Item> listItem =  new ArrayList<>();
        List<Item> itemList =  new ArrayList<>();
        try {
            listItem = ItemDao.getItemDao().read();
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

    public String getItgrp(Integer id){
        List<Itgrp> itgrpList = new ArrayList<>();
        List<Itgrp> itgrpResult = new ArrayList<>();
        String hasil = null;
        try {
            itgrpList = ItgrpDao.getItgrpDao().getItgrpByItem(id);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // The loop overwrites hasil on each pass but always reads index 0, so the result is the
        // first group's name. The result is "" when the item has no group or the lookup failed.
        if (!itgrpList.isEmpty()) {
            for (Itgrp itgrp : itgrpList) {
                itgrpResult.add(itgrp);
                hasil = itgrpResult.get(0).getName();
            }
        } else {
            hasil = "";
        }
        return hasil;
    }

    /**
     * Returns 0 when the count query throws.
     */
    public Integer countItem(){
        Integer count = 0;
        try {
            count = ItemDao.getItemDao().countAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return count;
    }
}
