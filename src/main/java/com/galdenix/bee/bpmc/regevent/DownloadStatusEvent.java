/*
 * Immutable holder of an int download progress value, readable by field or getter.
 */
package com.galdenix.bee.bpmc.regevent;

public class DownloadStatusEvent {
    
    public final int progressDownload;

    public DownloadStatusEvent(int progressDownload) {
        this.progressDownload = progressDownload;
    }

    public int getProgressDownload() {
        return progressDownload;
    }
    
}
