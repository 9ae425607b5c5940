package com.galdenix.bee.bpmc.printer.factory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import androidx.preference.PreferenceManager;

import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.printer.EscPosCommand;
import com.galdenix.bee.bpmc.regevent.PrintBluetoothEvent;
import com.galdenix.bee.bpmc.regevent.PrintImageBluetoothEvent;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;
import java.util.UUID;

/**
 * Bluetooth printers over the serial port profile (RFCOMM). connect opens the printer chosen in
 * the print settings and blocks, so it is called from a background task. print hands a stored
 * printer's output to BluetoothConnectService, which keeps the links of the stored printers.
 */
public class PrinterFactory {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String PREF_PRINTER_CONNECTED = "printer-connected";

    private static Context mContext;
    private static BluetoothAdapter mBluetoothAdapter;
    private static BluetoothSocket mSocket;

    /**
     * Throws when the device has no Bluetooth adapter.
     */
    public static void initPrinter(Context context) {
        mContext = context.getApplicationContext();
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        if (mBluetoothAdapter == null) {
            throw new IllegalStateException("Bluetooth is not available");
        }
    }

    /**
     * Opens the settings' printer and records the result under "printer-connected".
     */
    public static synchronized boolean connect(String name, String address) {
        disconnect();
        boolean connected;
        BluetoothSocket socket = null;
        try {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            mBluetoothAdapter.cancelDiscovery();
            socket.connect();
            mSocket = socket;
            connected = true;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            if (socket != null) {
                try {
                    socket.close();
                } catch (IOException ignored) {
                }
            }
            connected = false;
        }
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putBoolean(PREF_PRINTER_CONNECTED, connected).apply();
        return connected;
    }

    public static synchronized boolean isConnected() {
        return mSocket != null && mSocket.isConnected();
    }

    public static synchronized void disconnect() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
            mSocket = null;
        }
        if (mContext != null) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                    .putBoolean(PREF_PRINTER_CONNECTED, false).apply();
        }
    }

    /**
     * The text with its font (REGULAR, BOLD, LARGE) and alignment (LEFT, CENTER, RIGHT) as ESC/POS
     * commands; feed adds three blank lines after it.
     */
    public static void print(Printer printer, String text, String fontType, String align, boolean feed) {
        EventBus.getDefault().post(new PrintBluetoothEvent(printer, text + "\n",
                EscPosCommand.font(fontType), EscPosCommand.align(align), feed));
    }

    /**
     * Bytes sent as they are (an image, the drawer kick).
     */
    public static void print(Printer printer, byte[] data) {
        EventBus.getDefault().post(new PrintImageBluetoothEvent(printer, data));
    }
}
