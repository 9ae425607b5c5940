package com.galdenix.bee.bpmc.bl.list;

import com.galdenix.bee.beebl.list.ListPromoBonus;
import com.galdenix.bee.beebl.model.Item;

import java.util.ArrayList;
import java.util.List;

/**
 * The bonus items picked in the bonus dialog. Each entry is an item (its item quantity is how many
 * were picked), the add-on items chosen with it and the offer it is claimed under.
 */
public class ListItemBonusAddon extends ArrayList<ListItemBonusAddon.ItemBonusAddOn> {

    /**
     * Adds the entry unless an entry already holds the very same item object, whose quantity
     * already counts the new pick.
     */
    public void addItemBonusAddon(ItemBonusAddOn itemBonusAddOn) {
        for (ItemBonusAddOn entry : this) {
            if (entry.getItem() == itemBonusAddOn.getItem()
                    && entry.getPromoBonus() == itemBonusAddOn.getPromoBonus()) {
                return;
            }
        }
        add(itemBonusAddOn);
    }

    /**
     * Takes one unit of the item back: the item's quantity drops by one (not below zero), the
     * latest entry of that item drops by one too when it holds a copy, and an entry left at zero is
     * removed.
     */
    public void minItem(Item item) {
        if (item.getItemqty() > 0) {
            item.setItemqty(item.getItemqty() - 1);
        }
        for (int i = size() - 1; i >= 0; i--) {
            ItemBonusAddOn entry = get(i);
            if (entry.getItem().getId().equals(item.getId())) {
                if (entry.getItem() != item && entry.getItem().getItemqty() > 0) {
                    entry.getItem().setItemqty(entry.getItem().getItemqty() - 1);
                }
                if (entry.getItem().getItemqty() <= 0) {
                    remove(i);
                }
                break;
            }
        }
    }

    public static class ItemBonusAddOn {
        private Item item;
        private List<Item> itemAddonList;
        private ListPromoBonus.PromoBonus promoBonus;

        public ItemBonusAddOn(Item item, List<Item> itemAddonList, ListPromoBonus.PromoBonus promoBonus) {
            this.item = item;
            this.itemAddonList = itemAddonList;
            this.promoBonus = promoBonus;
        }

        public Item getItem() {
            return item;
        }

        public List<Item> getItemAddonList() {
            return itemAddonList;
        }

        public ListPromoBonus.PromoBonus getPromoBonus() {
            return promoBonus;
        }
    }
}
