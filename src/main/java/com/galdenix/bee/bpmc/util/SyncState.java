/*
 * Lists the three outcomes a sync run can be labelled with.
 */
package com.galdenix.bee.bpmc.util;

public enum SyncState {

    COMPLETE,FAILED,ERROR
}
