/*
 * Carries an Item together with three optional qualifiers: a bonus flag, a used-quantity flag and
 * a promo bonus entry from ListPromoBonus. All state can be changed through setters, so a receiver
 * sees whatever was last set before it reads.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.list.ListPromoBonus;
import com.galdenix.bee.beebl.model.Item;

public class AddItemInvoiceEvent {
    private Item mItem;
    private boolean isBonus = false;
    private boolean isUsedQty = false;
    private ListPromoBonus.PromoBonus promoBonus;

    /**
     * Short form: isBonus and isUsedQty keep their false defaults and promoBonus stays null.
     */
    public AddItemInvoiceEvent(Item mItem) {
        this.mItem = mItem;
    }

    public AddItemInvoiceEvent(Item mItem, boolean isBonus, boolean isUsedQty, ListPromoBonus.PromoBonus promoBonus) {
        this.mItem = mItem;
        this.isBonus = isBonus;
        this.isUsedQty = isUsedQty;
        this.promoBonus = promoBonus;
    }

    public Item getmItem() {
        return mItem;
    }

    public void setmItem(Item mItem) {
        this.mItem = mItem;
    }

    public boolean isBonus() {
        return isBonus;
    }

    public void setBonus(boolean isBonus) {
        this.isBonus = isBonus;
    }

    public ListPromoBonus.PromoBonus getPromoBonus() {
        return promoBonus;
    }

    public void setPromoBonus(ListPromoBonus.PromoBonus promoBonus) {
        this.promoBonus = promoBonus;
    }

    public boolean isUsedQty() {
        return isUsedQty;
    }

    public void setUsedQty(boolean isUsedQty) {
        this.isUsedQty = isUsedQty;
    }
}
