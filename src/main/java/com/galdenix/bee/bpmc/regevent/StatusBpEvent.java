/*
 * Pairs a Boolean status with a Bp, both fixed at construction; mBp is also reachable through a
 * getter.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Bp;

public class StatusBpEvent {
    public final Boolean statusBp;
    public final Bp mBp;

    public StatusBpEvent(Boolean status, Bp bp) {
        this.statusBp = status;
        this.mBp = bp;
    }

    public Bp getmBp() {
        return mBp;
    }
}
