package com.galdenix.bee.bpmc.regevent;

/**
 * Asks for the cash entry that refers to a sale to be deleted; refId is the sale's id.
 */
public class DeleteCashAEvent {
    private Long refId;

    public DeleteCashAEvent(long refId) {
        this.refId = refId;
    }

    public Long getRefId() {
        return refId;
    }
}
