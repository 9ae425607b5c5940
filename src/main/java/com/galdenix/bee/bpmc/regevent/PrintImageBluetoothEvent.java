/*
 * Pairs a Printer with raw image bytes; both fields are package-private and also have getters and
 * setters.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.bpmc.bl.db.model.Printer;

public class PrintImageBluetoothEvent {

	byte[] imagedata;
	Printer printer = null;

	/**
	 * The array reference is stored as given, without copying.
	 */
	public PrintImageBluetoothEvent(Printer printer, byte[] imagedata) {
		this.printer = printer;
		this.imagedata = imagedata;
	}

	public byte[] getImagedata() {
		return imagedata;
	}

	public void setImagedata(byte[] imagedata) {
		this.imagedata = imagedata;
	}

	public Printer getPrinter() {
		return printer;
	}

	public void setPrinter(Printer printer) {
		this.printer = printer;
	}

}
