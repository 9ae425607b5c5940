/*
 * Immutable holder of one boxed Boolean operatorStatus, possibly null.
 */
package com.galdenix.bee.bpmc.regevent;

public class LogoutOperatorEvent {
    public final Boolean operatorStatus;

    public LogoutOperatorEvent(Boolean operatorStatus) {
        this.operatorStatus=operatorStatus;
    }
    
}
