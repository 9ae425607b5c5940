/*
 * Wraps one QRScanReturn in qrCredentials, which setQrCredentials can replace after construction.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.bpmc.bl.net.model.QRScanReturn;

public class InitialActivityEvent {
    private QRScanReturn qrCredentials;

    /**
     * No null check; a null argument is stored and later returned as is.
     */
    public InitialActivityEvent(QRScanReturn qrCredentials) {
        this.qrCredentials = qrCredentials;
    }

    public QRScanReturn getQrCredentials() {
        return qrCredentials;
    }

    public void setQrCredentials(QRScanReturn qrCredentials) {
        this.qrCredentials = qrCredentials;
    }
    
    
}
