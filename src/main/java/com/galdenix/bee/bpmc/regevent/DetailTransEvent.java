/*
 * Exposes one Sale through a public, non-final field.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Sale;

public class DetailTransEvent {
    public Sale mSale;

    public DetailTransEvent(Sale mSale) {
        this.mSale = mSale;
    }
}
