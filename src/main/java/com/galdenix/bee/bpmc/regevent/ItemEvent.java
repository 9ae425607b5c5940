package com.galdenix.bee.bpmc.regevent;

/**
 * Immutable. grupName holds an Integer, not a String, and may be null.
 */
public class ItemEvent {
    public final Integer grupName;

    public ItemEvent(Integer grupName) {
        this.grupName = grupName;
    }
}
