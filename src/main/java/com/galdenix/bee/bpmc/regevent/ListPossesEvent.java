/*
 * Wraps a single Posses record that getmPosses returns and setmPosses can replace after
 * construction.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.bpmc.bl.db.model.Posses;

public class ListPossesEvent {
    private Posses mPosses;

    public ListPossesEvent(Posses mPosses) {
        this.mPosses = mPosses;
    }

    public Posses getmPosses() {
        return mPosses;
    }

    public void setmPosses(Posses mPosses) {
        this.mPosses = mPosses;
    }
    
}
