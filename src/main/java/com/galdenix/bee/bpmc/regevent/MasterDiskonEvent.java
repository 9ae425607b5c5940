/*
 * Immutable holder of a boxed Boolean, readable by public field or by getStatusMasterDiskon.
 */
package com.galdenix.bee.bpmc.regevent;

public class MasterDiskonEvent {
    
    public final Boolean statusMasterDiskon;

    public MasterDiskonEvent(Boolean statusMasterDiskon) {
        this.statusMasterDiskon = statusMasterDiskon;
    }

    public Boolean getStatusMasterDiskon() {
        return statusMasterDiskon;
    }
    
}
