/*
 * Holds one SyncState with plain accessors; the field has no JSON key mapping and stays null until
 * setSyncState is called.
 */
package com.galdenix.bee.bpmc.bl.net.model;

import com.galdenix.bee.bpmc.util.SyncState;

public class SyncResults {

    private SyncState syncState;

    /**
     *
     * @return The status
     */
    public SyncState getSyncState() {
        return syncState;
    }

    /**
     *
     * @param syncState The status
     */
    public void setSyncState(SyncState syncState) {
        this.syncState = syncState;
    }
}
