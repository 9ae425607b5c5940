package com.galdenix.bee.bpmc.printer.factory;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import androidx.preference.PreferenceManager;

import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.printer.EscPosCommand;

import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Bluetooth printers over the serial port profile (RFCOMM). connect opens the printer chosen in the
 * settings and blocks, so it is called from a background task; print sends ESC/POS bytes to a
 * stored printer by its address, opening the link when none is open, on a background thread.
 * Links are kept per address.
 */
public class PrinterFactory {

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    private static final String PREF_PRINTER_CONNECTED = "printer-connected";

    private static final Map<String, BluetoothSocket> sockets = new HashMap<>();
    private static final ExecutorService sender = Executors.newSingleThreadExecutor();

    private static Context mContext;
    private static BluetoothAdapter mBluetoothAdapter;
    private static String mAddress;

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
        mAddress = address;
        boolean connected = open(address) != null;
        PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                .putBoolean(PREF_PRINTER_CONNECTED, connected).apply();
        return connected;
    }

    public static synchronized boolean isConnected() {
        BluetoothSocket socket = mAddress == null ? null : sockets.get(mAddress);
        return socket != null && socket.isConnected();
    }

    public static synchronized void disconnect() {
        if (mAddress != null) {
            close(mAddress);
        }
        if (mContext != null) {
            PreferenceManager.getDefaultSharedPreferences(mContext).edit()
                    .putBoolean(PREF_PRINTER_CONNECTED, false).apply();
        }
    }

    /**
     * Sends align, font, the text with a line end, and three fed lines when feed is set.
     */
    public static void print(Printer printer, String text, String fontType, String align, boolean feed) {
        print(printer, EscPosCommand.join(EscPosCommand.align(align), EscPosCommand.font(fontType),
                EscPosCommand.text(text + "\n"), feed ? EscPosCommand.feed(3) : new byte[0]));
    }

    /**
     * Sends the bytes as they are. A failed send drops the link, so the next print opens it anew.
     */
    public static void print(Printer printer, final byte[] data) {
        final String address = printer.getAddress();
        sender.execute(new Runnable() {
            @Override
            public void run() {
                synchronized (PrinterFactory.class) {
                    BluetoothSocket socket = sockets.get(address);
                    if (socket == null || !socket.isConnected()) {
                        socket = open(address);
                    }
                    if (socket == null) {
                        return;
                    }
                    try {
                        OutputStream out = socket.getOutputStream();
                        out.write(data);
                        out.flush();
                    } catch (IOException e) {
                        e.printStackTrace();
                        close(address);
                    }
                }
            }
        });
    }

    private static BluetoothSocket open(String address) {
        close(address);
        if (mBluetoothAdapter == null) {
            mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
        try {
            BluetoothDevice device = mBluetoothAdapter.getRemoteDevice(address);
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
            mBluetoothAdapter.cancelDiscovery();
            socket.connect();
            sockets.put(address, socket);
            return socket;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            return null;
        }
    }

    private static void close(String address) {
        BluetoothSocket socket = sockets.remove(address);
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException ignored) {
            }
        }
    }
}
