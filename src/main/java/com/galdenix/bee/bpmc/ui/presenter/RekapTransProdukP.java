/*
 * Presenter for per-item sales recap queries. It sums sold quantity and sales total for an item
 * over a date range through SaledDao, and lists the items of given groups ordered by price, each
 * priced from one price list. Failed queries yield zero or an empty list.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledDao;
import com.galdenix.bee.bpmc.ui.view.InvoiceI;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class RekapTransProdukP {
    private InvoiceI mInvoiceI;

    public RekapTransProdukP(InvoiceI invoiceI) {
        mInvoiceI = invoiceI;
    }

    /**
     * Both range bounds are passed unchanged to the DAO, so their format and whether they are
     * inclusive are decided there.
     */
    public BigDecimal getSaledStok(Integer item_id, long date_from, long date_to) {
        BigDecimal stok = BigDecimal.ZERO;

        try {
            stok = SaledDao.getInstance().sumStokByItem(item_id, date_from, date_to);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return stok;
    }

    public BigDecimal getSaledTotal(Integer item_id, long date_from, long date_to) {
        BigDecimal total = BigDecimal.ZERO;

        try {
            total = SaledDao.getInstance().sumTotalByItem(item_id, date_from, date_to);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return total;
    }

    /**
     * Items come from the DAO ordered by price according to isAscending. Each item then gets its
     * price from the given price list. An item whose price lookup throws is left out of the
     * result, while the rest keep their order.
     */
    public List<Item> getItemByItgrpOrderByPrice(Boolean isAscending, List<Integer> itgrp_id, Integer priceListId){
        List<Item> itemList = new ArrayList<>();
        List<Item> listItem = new ArrayList<>();

        try{
            listItem = ItemDao.getItemDao().getItemOrderByPrice(itgrp_id, isAscending);
        }catch (SQLException e){
            e.printStackTrace();
        }

        for (Item item : listItem) {
            try {
                item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceListId));
                itemList.add(item);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        return itemList;
    }
}
