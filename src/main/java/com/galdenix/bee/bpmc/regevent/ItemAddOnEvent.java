/*
 * Carries a list of Item records and, in its second form, a Saled held in up_saled.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Saled;

import java.util.List;

public class ItemAddOnEvent {
    private List<Item> itemList;
    private Saled up_saled;

    /**
     * up_saled stays null in this form.
     */
    public ItemAddOnEvent(List<Item> itemList) {
        this.itemList = itemList;
    }

    /**
     * Takes the Saled first, then the list, and fills both fields.
     */
    public ItemAddOnEvent(Saled up_saled, List<Item> itemList, boolean flag) {
        this.itemList = itemList;
        this.up_saled = up_saled;
    }

    public List<Item> getItemList() {
        return itemList;
    }

    public void setItemList(List<Item> itemList) {
        this.itemList = itemList;
    }

    public Saled getUp_saled() {
        return up_saled;
    }

    public void setUp_saled(Saled up_saled) {
        this.up_saled = up_saled;
    }
}
