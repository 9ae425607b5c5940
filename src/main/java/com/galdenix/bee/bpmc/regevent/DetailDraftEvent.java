package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Sale;

/**
 * The draft sale chosen to be opened on the invoice screen.
 */
public class DetailDraftEvent {
    private Sale sale;

    public DetailDraftEvent(Sale sale) {
        this.sale = sale;
    }

    public Sale getSale() {
        return sale;
    }
}
