/*
 * Carries a Saled and an isLoad flag, both settable.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Saled;

public class EditItemInvoiceEvent {
    private Saled saled;
    /**
     * Starts true, so the one-argument constructor yields isLoad() true; pass false to the
     * two-argument form to clear it.
     */
    private boolean isLoad = true;

    public EditItemInvoiceEvent(Saled saled) {
        this.saled = saled;
    }

    public EditItemInvoiceEvent(Saled saled, boolean isLoad) {
        this.saled = saled;
        this.isLoad = isLoad;
    }

    public Saled getSaled() {
        return saled;
    }

    public void setSaled(Saled saled) {
        this.saled = saled;
    }

    public boolean isLoad() {
        return isLoad;
    }

    public void setLoad(boolean isLoad) {
        this.isLoad = isLoad;
    }
    
    
}
