package com.galdenix.bee.bpmc.bl.listener;

import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Saled;

import java.math.BigDecimal;
import java.util.List;

/**
 * Results of the add-on dialog: the item with its chosen add-ons, or a cancel, or a line to delete.
 */
public interface AddonDialogListener {

    /**
     * The item (its quantity set) with the add-on items picked for it and their subtotal; saled is
     * the line being edited, or null for a new one.
     */
    void onFinish(Saled saled, Item item, List<Item> addonItemList, BigDecimal addonSubTotal);

    /**
     * The item chosen without add-ons.
     */
    void onFinishItem(Item item);

    void onCancel();

    void onDeleteItem(Saled saled);
}
