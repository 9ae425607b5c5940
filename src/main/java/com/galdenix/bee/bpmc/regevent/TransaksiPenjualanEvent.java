package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Sale;

/**
 * The sale chosen in the sales list, to be shown in detail.
 */
public class TransaksiPenjualanEvent {
    private Sale sale;

    public TransaksiPenjualanEvent(Sale sale) {
        this.sale = sale;
    }

    public Sale getSale() {
        return sale;
    }
}
