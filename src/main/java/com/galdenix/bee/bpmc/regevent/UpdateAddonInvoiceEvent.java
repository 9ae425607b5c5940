/*
 * Bundles a Saled, an Item, a list of selected items and a Boolean edit flag, each set once in the
 * constructor and exposed by a getter.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Saled;

import java.util.List;

public class UpdateAddonInvoiceEvent {
    Saled mSaled;
    Item mItemTemp;
    List<Item> mSelectedItem;
    Boolean isEdit;
    public UpdateAddonInvoiceEvent(Saled untukSaled, Item untukItem, List<Item> selected, Boolean updateSaled) {
        this.mSaled = untukSaled;
        this.mItemTemp = untukItem;
        this.mSelectedItem = selected;
        this.isEdit = updateSaled;
    }

    public Saled getmSaled() {
        return mSaled;
    }

    public Item getmItemTemp() {
        return mItemTemp;
    }

    public List<Item> getmSelectedItem() {
        return mSelectedItem;
    }

    /**
     * Returns the boxed flag as given, so it may be null.
     */
    public Boolean getEdit() {
        return isEdit;
    }
}
