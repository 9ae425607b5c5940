/*
 * Notified with the Bluetooth device the user picked from a list.
 */
package com.galdenix.bee.lib.ui.picker.callback;

import android.bluetooth.BluetoothDevice;

public interface BtPickerCallback {
    public void onDevicePicked(BluetoothDevice device);
}
