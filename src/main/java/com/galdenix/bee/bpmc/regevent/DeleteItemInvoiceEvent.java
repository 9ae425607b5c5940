/*
 * Wraps one Saled record that the receiver reads through getSaled and that setSaled can replace.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Saled;

public class DeleteItemInvoiceEvent {
    private Saled saled;

    public DeleteItemInvoiceEvent(Saled saled) {
        this.saled = saled;
    }

	public Saled getSaled() {
		return saled;
	}

	public void setSaled(Saled saled) {
		this.saled = saled;
	}

    
    
}
