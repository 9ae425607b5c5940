/*
 * Immutable holder of a SaleTrans, exposed both as a public final field and through a getter.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.trans.SaleTrans;

public class PopulateSaleEvent {
    public final SaleTrans saleTrans;

    public PopulateSaleEvent(SaleTrans saleTrans) {
        this.saleTrans = saleTrans;
    }

    public SaleTrans getSaleTrans() {
        return saleTrans;
    }

}
