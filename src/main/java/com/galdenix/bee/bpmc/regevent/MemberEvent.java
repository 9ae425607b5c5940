package com.galdenix.bee.bpmc.regevent;

/**
 * Immutable. grupId is an Integer and may be null.
 */
public class MemberEvent {
    public final Integer grupId;

    public MemberEvent(Integer grupId) {
        this.grupId = grupId;
    }
    
}
