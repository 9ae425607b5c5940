/*
 * Holds two Saled records, saled and upSaled, both settable.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Saled;

public class DeleteItemAddOnInvoiceEvent {
    private Saled saled;
    private Saled upSaled;

    /**
     * Takes upSaled first and saled second; swapping the arguments would quietly swap the two
     * fields.
     */
    public DeleteItemAddOnInvoiceEvent(Saled upSaled, Saled saled) {
        this.saled = saled;
        this.upSaled = upSaled;
    }

    public Saled getUpSaled() {
        return upSaled;
    }

    public void setUpSaled(Saled upSaled) {
        this.upSaled = upSaled;
    }

   public Saled getSaled() {
		return saled;
	}

	public void setSaled(Saled saled) {
		this.saled = saled;
	}

}
