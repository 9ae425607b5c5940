package com.galdenix.bee.bpmc.regevent;

/**
 * Immutable. grupName is an Integer and may be null.
 */
public class MemberEvent {
    public final Integer grupName;

    public MemberEvent(Integer grupName) {
        this.grupName = grupName;
    }
    
}
