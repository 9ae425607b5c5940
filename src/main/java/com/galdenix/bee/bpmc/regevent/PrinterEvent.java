package com.galdenix.bee.bpmc.regevent;

/**
 * The Bluetooth printer picked from the device list: its address and name.
 */
public class PrinterEvent {
    private String address;
    private String name;

    public PrinterEvent(String address, String name) {
        this.address = address;
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public String getName() {
        return name;
    }
}
