/*
 * Holds one printerName string in a public, mutable field.
 */
package com.galdenix.bee.bpmc.regevent;

public class PrinterBluetoothEvent {
	
	public String printerName;

	public PrinterBluetoothEvent(String printerName) {
		this.printerName = printerName;
	}

}
