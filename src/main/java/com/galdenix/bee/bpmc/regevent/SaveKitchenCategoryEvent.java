/*
 * Carries a list of Kitchen records and an int position, both settable; same shape as
 * AddKitchenCategoryEvent.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.bpmc.bl.db.model.Kitchen;

import java.util.List;

public class SaveKitchenCategoryEvent {
    private List<Kitchen> kitchenList;
    private int pos;

    /**
     * pos keeps the int default 0 in this form, so a receiver cannot tell it from an explicit 0.
     */
    public SaveKitchenCategoryEvent(List<Kitchen> kitchenList) {
        this.kitchenList = kitchenList;
    }

    public SaveKitchenCategoryEvent(List<Kitchen> kitchenList, int pos) {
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
