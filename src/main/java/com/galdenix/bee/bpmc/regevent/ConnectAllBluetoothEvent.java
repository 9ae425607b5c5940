package com.galdenix.bee.bpmc.regevent;

/**
 * Asks for every saved Bluetooth printer to be connected. It carries no data.
 */
public class ConnectAllBluetoothEvent {
}
