package com.galdenix.bee.bpmc.regevent;

/**
 * Immutable. itgrpId is the id of the chosen item group and may be null.
 */
public class ItemEvent {
    public final Integer itgrpId;

    public ItemEvent(Integer itgrpId) {
        this.itgrpId = itgrpId;
    }
}
