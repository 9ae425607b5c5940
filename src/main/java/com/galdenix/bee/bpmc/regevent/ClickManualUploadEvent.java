/*
 * Immutable triple of a Boolean status, an upload status string and an error detail string; the
 * Boolean may be null since it is boxed.
 */
package com.galdenix.bee.bpmc.regevent;

public class ClickManualUploadEvent {

    public final Boolean clickManualUploadStat;
    public final String statusUpload;
    public final String detailError;

    public ClickManualUploadEvent(Boolean clickManualUploadStat, String statusUpload, String detailError) {
        this.clickManualUploadStat = clickManualUploadStat;
        this.statusUpload = statusUpload;
        this.detailError = detailError;
    }

}
