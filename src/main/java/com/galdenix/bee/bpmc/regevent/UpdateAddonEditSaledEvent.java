/*
 * Bundles a Saled, a SaleTrans, a BigDecimal add-on total and a list of Saled add-ons; the
 * constructor sets all four and only getters are public.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;

import java.math.BigDecimal;
import java.util.List;

public class UpdateAddonEditSaledEvent {
    /**
     * Fields are package-private, so classes in this package can still reassign them.
     */
    Saled mSaled;
    SaleTrans mSaleTrans;
    BigDecimal totalAddon;
    List<Saled> saledAddOnList;

    public UpdateAddonEditSaledEvent(Saled saled, SaleTrans mSaleTrans, BigDecimal totalAddon, List<Saled> saledAddon) {
        this.mSaled = saled;
        this.mSaleTrans = mSaleTrans;
        this.totalAddon = totalAddon;
        this.saledAddOnList = saledAddon;
    }

    public Saled getmSaled() {
        return mSaled;
    }

    public SaleTrans getmSaleTrans() {
        return mSaleTrans;
    }

    public BigDecimal getTotalAddon() {
        return totalAddon;
    }

    public List<Saled> getSaledAddOnList() {
        return saledAddOnList;
    }
}
