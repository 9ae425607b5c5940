/*
 * Wraps one Integer status, fixed at construction and read directly.
 */
package com.galdenix.bee.bpmc.regevent;

public class SyncStatusEvent {
    public final Integer syncStat;

    public SyncStatusEvent(Integer status) {
        this.syncStat = status;
    }
}
