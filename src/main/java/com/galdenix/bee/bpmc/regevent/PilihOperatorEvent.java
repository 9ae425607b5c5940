package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.bpmc.bl.db.model.Branch;

/**
 * The branch chosen, handed to the operator, cashier and licence screens.
 */
public class PilihOperatorEvent {
    private Branch branch;

    public PilihOperatorEvent(Branch branch) {
        this.branch = branch;
    }

    public Branch getBranch() {
        return branch;
    }
}
