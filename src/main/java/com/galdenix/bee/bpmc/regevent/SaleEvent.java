/*
 * Holds one Sale in a final field set only by the constructor.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Sale;

public class SaleEvent {
    private final Sale sale;

    public SaleEvent(Sale sale) {
        this.sale = sale;
    }

    public Sale getSale() {
        return sale;
    }
    
    
}
