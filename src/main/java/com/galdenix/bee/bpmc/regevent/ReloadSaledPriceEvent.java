package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Item;

/**
 * An item whose price and tax were looked up again, so the sale lines of that item take them.
 */
public class ReloadSaledPriceEvent {
    private Item item;

    public ReloadSaledPriceEvent(Item item) {
        this.item = item;
    }

    public Item getItem() {
        return item;
    }
}
