/*
 * Holds one printerName string in a public, mutable field.
 */
package com.galdenix.bee.bpmc.regevent;

public class PrinterUsbEvent {

    public String printerName;

    public PrinterUsbEvent(String printerName) {
        this.printerName = printerName;
    }

}
