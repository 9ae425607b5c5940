/*
 * Immutable holder of one boxed Boolean, which may be null.
 */
package com.galdenix.bee.bpmc.regevent;

public class ClickStatEvent {
    public final Boolean clickStat;

    public ClickStatEvent(Boolean clickStat) {
        this.clickStat = clickStat;
    }
    
}
