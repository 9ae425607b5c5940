package com.galdenix.bee.beebl.list;

import com.galdenix.bee.beebl.model.Promo;
import com.galdenix.bee.beebl.model.Saled;

import java.math.BigDecimal;
import java.util.ArrayList;

/**
 * The bonus offers a sale has earned and not yet claimed: for each, the promo, how many items it
 * still gives and the sale line that earned it.
 */
public class ListPromoBonus extends ArrayList<ListPromoBonus.PromoBonus> {

    /**
     * Sum of the quantities still to be claimed over every offer; zero when empty.
     */
    public BigDecimal getTotalQtyBonus() {
        BigDecimal total = BigDecimal.ZERO;
        for (PromoBonus promoBonus : this) {
            total = total.add(promoBonus.getQty());
        }
        return total;
    }

    public static class PromoBonus {
        private Promo promo;
        private BigDecimal qty;
        private Saled saled;

        public PromoBonus(Promo promo, BigDecimal qty, Saled saled) {
            this.promo = promo;
            this.qty = qty;
            this.saled = saled;
        }

        public Promo getPromo() {
            return promo;
        }

        public BigDecimal getQty() {
            return qty;
        }

        /**
         * The line that earned the offer; null for an offer earned by the whole sale.
         */
        public Saled getSaled() {
            return saled;
        }
    }
}
