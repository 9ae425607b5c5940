/*
 * Holds a list of Kitchen records and an int position, both settable after construction.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.bpmc.bl.db.model.Kitchen;

import java.util.List;

public class AddKitchenCategoryEvent {
    private List<Kitchen> kitchenList;
    private int pos;

    /**
     * Leaves pos at the int default 0, so a receiver cannot tell this form from an explicit
     * position of 0.
     */
    public AddKitchenCategoryEvent(List<Kitchen> kitchenList) {
        this.kitchenList = kitchenList;
    }

    public AddKitchenCategoryEvent(List<Kitchen> kitchenList, int pos) {
        this.kitchenList = kitchenList;
        this.pos = pos;
    }

    public List<Kitchen> getKitchenList() {
        return kitchenList;
    }

    public void setKitchenList(List<Kitchen> kitchenList) {
        this.kitchenList = kitchenList;
    }

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }
}
