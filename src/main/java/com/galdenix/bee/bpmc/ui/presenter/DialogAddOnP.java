/*
 * Presenter for an add-on picker dialog: it fetches items and hands them to the view passed to the
 * constructor. loadData reads the items of each add-on selection and copies quantities already on
 * the sale onto matching items. It then delivers a map keyed by selection. loadDataVariant reads a
 * variant's items, resets each quantity, prices each item for the business partner, and delivers
 * the list.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.calc.PriceCalc;
import com.galdenix.bee.beebl.dao.ItemDao;
import com.galdenix.bee.beebl.dao.SelectionDDao;
import com.galdenix.bee.beebl.model.AddOnD;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Selection;
import com.galdenix.bee.beebl.model.Variant;
import com.galdenix.bee.bpmc.ui.view.DialogAddonI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DialogAddOnP {
    private DialogAddonI mSelectionI;

    public DialogAddOnP(DialogAddonI selectionI) {
        mSelectionI = selectionI;
    }

    public void loadData (List<AddOnD> listAddOnD, List<Item> listSaled){
        Map<Selection, List<Item>> mapSelection = new HashMap<>();
        for (AddOnD addOnID : listAddOnD){
            try {
                // A failure reading one selection is printed and that selection is left out of the
                // map, while the remaining selections still load.
                List<Item> listaddon = SelectionDDao.getSelectionDDao().readBySelection(addOnID.getSelection());
                if (listSaled != null){
                    for (Item saledAddOn : listSaled){
                        for (Item item : listaddon) {
                            // Matching is by item id: a sold item with id 7 and quantity 2 sets
                            // quantity 2 on the listed item with id 7, and unmatched listed items
                            // keep their loaded quantity.
                            if (item.getId().equals(saledAddOn.getId())){
                                item.setItemqty(saledAddOn.getItemqty());
                            }
                        }
                    }
                }
                mapSelection.put(addOnID.getSelection(), listaddon);
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        mSelectionI.deployData(mapSelection);
    }

    public void loadDataVariant (Variant mVariant, Bp bp){
        List<Item> lstItem = new ArrayList<>();
        List<Item> variantItems = new ArrayList<>();
        boolean isSaleIncludeTax = bp.getSaletaxinc();
        boolean isSaleIsTaxed = bp.getSaleistaxed();
        Integer priceId = Integer.parseInt(bp.getPricelvl_id());
        try {
            variantItems = ItemDao.getItemDao().getItemByVariant(mVariant);
            for (Item item : variantItems) {
                // Each variant item starts at quantity 0 before pricing.
                item.setItemqty(0);
                Item itm = PriceCalc.loadItemPriceTax(bp, item);
                lstItem.add(itm);
            }
            // The view receives the list only when every lookup and price calculation succeeded;
            // on any exception nothing is deployed.
            mSelectionI.deployVariant(lstItem);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
