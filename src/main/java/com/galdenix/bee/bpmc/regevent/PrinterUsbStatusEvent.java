/*
 * Wraps a boxed Boolean status, so getPrinterUsbStatus can return null and unboxing it into a
 * boolean would then throw.
 */
package com.galdenix.bee.bpmc.regevent;

public class PrinterUsbStatusEvent {

    private Boolean printerUsbStatus;

    public PrinterUsbStatusEvent(Boolean printerUsbStatus) {
        this.printerUsbStatus = printerUsbStatus;
    }
    
    public Boolean getPrinterUsbStatus() {
        return printerUsbStatus;
    }

    public void setPrinterUsbStatus(Boolean printerUsbStatus) {
        this.printerUsbStatus = printerUsbStatus;
    }

}
