/*
 * Bundles text to print with font and alignment byte arrays, an optional target Printer and a feed
 * flag.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.bpmc.bl.db.model.Printer;

public class PrintBluetoothEvent {

	private String toBePrint;
	private byte[] fontType;
	private byte[] alignmode;
	/**
	 * Stays null when the three-argument constructor is used, so getPrinter returns null for that
	 * form unless setPrinter is called.
	 */
	private Printer printer = null;
	private boolean feed;

	public PrintBluetoothEvent(Printer printer, String toBePrint, byte[] fontType,
							   byte[] alignmode, boolean feed) {

		this.printer = printer;
		this.toBePrint = toBePrint;
		this.fontType = fontType;
		this.alignmode = alignmode;
		this.feed = feed;
	}

	/**
	 * Short form: printer remains null and feed remains false.
	 */
	public PrintBluetoothEvent(String toBePrint, byte[] fontType,
			byte[] alignmode) {
		this.toBePrint = toBePrint;
		this.fontType = fontType;
		this.alignmode = alignmode;
	}

	public String getToBePrint() {
		return toBePrint;
	}

	public void setToBePrint(String toBePrint) {
		this.toBePrint = toBePrint;
	}

	/**
	 * Returns the stored array itself, not a copy, so changes made through it alter this event.
	 */
	public byte[] getFontType() {
		return fontType;
	}

	public void setFontType(byte[] fontType) {
		this.fontType = fontType;
	}

	public byte[] getAlignmode() {
		return alignmode;
	}

	public void setAlignmode(byte[] alignmode) {
		this.alignmode = alignmode;
	}

	public Printer getPrinter() {
		return printer;
	}

	public void setPrinter(Printer printer) {
		this.printer = printer;
	}

	public boolean isFeed() {
		return feed;
	}

	public void setFeed(boolean feed) {
		this.feed = feed;
	}

}
