/*
 * Pairs a Bp with a reloadPrice flag.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Bp;

public class AddMemberList {
    private Bp mBp;
    /**
     * Defaults to true; only the two-argument constructor or the setter can turn it off.
     */
    private boolean reloadPrice = true;

    /**
     * Keeps reloadPrice at true.
     */
    public AddMemberList(Bp mBp) {
        this.mBp = mBp;
    }

    public AddMemberList(Bp mBp, boolean reloadPrice) {
        this.mBp = mBp;
        this.reloadPrice = reloadPrice;
    }

    public Bp getmBp() {
        return mBp;
    }

    public void setmBp(Bp mBp) {
        this.mBp = mBp;
    }

    public boolean isReloadPrice() {
        return reloadPrice;
    }

    public void setReloadPrice(boolean reloadPrice) {
        this.reloadPrice = reloadPrice;
    }
    
    
}
