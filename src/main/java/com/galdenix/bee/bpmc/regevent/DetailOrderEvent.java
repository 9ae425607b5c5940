/*
 * Pairs a Saled with a Bp; it has only getters, though neither field is final.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Saled;

public class DetailOrderEvent {
    private Saled saled;
    private Bp mBp;

    public DetailOrderEvent(Saled saled, Bp mBp) {
        this.saled = saled;
        this.mBp = mBp;
    }

    public Saled getSaled() {
        return saled;
    }
    
    public Bp getmBp() {
        return mBp;
    }
}
