/*
 * Loads the items of one variant and sets their price and tax from the business partner's price
 * level and tax flags. The results are handed to the view's deployData rather than returned. There
 * are two ways to get an instance: getInstance returns a shared one built without a view, and the
 * second constructor takes the view that loadData reports to.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.dao.ItemTaxDao;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemPriceDao;
import com.galdenix.bee.bpmc.ui.view.ItemVariantI;
import com.galdenix.bee.bpmc.util.BPMConstants;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ItemVariantP {

    private static ItemVariantP itemVariantP;
    private ItemVariantI itemVariantI;

    /**
     * Creates the shared instance lazily with the no-argument constructor, so it has no view. The
     * method is synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ItemVariantP getInstance() {
        if (itemVariantP == null) {
            itemVariantP = new ItemVariantP();
        }
        return itemVariantP;
    }
    public ItemVariantP() {

    }

    public ItemVariantP(ItemVariantI itemVariantI) {
        this.itemVariantI = itemVariantI;
    }

    /**
     * Requires an instance made with the view constructor, since the results go only to
     * itemVariantI.
     */
    public void loadData(Variant variant, Bp bp) {
        List<Item> listItem = new ArrayList<>();
        List<Item> pricedItems = new ArrayList<>();
        boolean isSaleTaxInc = bp.getSaletaxinc();
        boolean isSaleIsTaxed = bp.getSaleistaxed();
        // This runs outside the try, so a non-numeric pricelvl_id throws NumberFormatException to
        // the caller.
        int priceLvlId = Integer.parseInt(bp.getPricelvl_id());

        try {
            listItem = ItemDao.getItemDao().getItemByVariant(variant);
            for (Item item : listItem) {

                try {
                    // The division uses scale 2 here, where ItemCariPresenter uses 4. With
                    // ROUND_UP a quotient of 12.341 becomes 12.35.
                    if (isSaleTaxInc) {
                        item.setPrice(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()) != null
                                ? ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvlId).divide(BPMConstants.SALETAXINCDIVIDER, 2, 0)
                                : ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvlId));
                        item.setTax(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()));
                    } else

                    if (isSaleIsTaxed) {
                        item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvlId));
                        item.setTax(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()));
                    } else

                    if ((isSaleIsTaxed == false) && (isSaleTaxInc == false)) {
                        item.setPrice(ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvlId));
                        item.setTax("");
                    } else

                    if (isSaleIsTaxed && (isSaleIsTaxed == true)) {
                        item.setPrice(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()) != null
                                ? ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvlId).divide(BPMConstants.SALETAXINCDIVIDER, 2, 0)
                                : ItemPriceDao.getItemPriceDao().getPriceByCodeItem(item.getCodeitem(), priceLvlId));
                        item.setTax(ItemTaxDao.getItemTaxDao().getItemTaxItem(item.getCodeitem()));
                    }
                } catch (SQLException e) {
                    e.printStackTrace();
                }
                // The item is added even after an SQLException, keeping the price and tax it had
                // before the failed lookup.
                pricedItems.add(item);
            }
            itemVariantI.deployData(pricedItems);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
