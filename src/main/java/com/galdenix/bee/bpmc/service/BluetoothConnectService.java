/*
 * Keeps one RFCOMM link per printer address in a static map shared by every caller, and turns
 * EventBus events into connect, close or write calls on those links. The handlers run on EventBus
 * background threads, and each BtPrinterConnection method synchronizes on its own object, so
 * connect, write and close on one printer never interleave. Printing first assembles a byte
 * buffer, then sends it to the named printer, connecting first when needed, or to every printer
 * already connected. onDestroy stops event delivery and closes every link but keeps the map
 * entries.
 */
package com.galdenix.bee.bpmc.service;

import com.galdenix.bee.bpmc.printer.helper.PrinterHelper;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.galdenix.bee.bpmc.bl.db.dao.PrinterDao;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.regevent.ConnectAllBluetoothEvent;
import com.galdenix.bee.bpmc.regevent.ConnectBluetoothEvent;
import com.galdenix.bee.bpmc.regevent.PrintBluetoothEvent;
import com.galdenix.bee.bpmc.regevent.PrintImageBluetoothEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.sql.SQLException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the Bluetooth (type 0) printers connected and sends them what the screens post: it
 * answers ConnectBluetoothEvent, ConnectAllBluetoothEvent, PrintBluetoothEvent and
 * PrintImageBluetoothEvent, on a background thread. SplashScreen starts it; the connections are
 * kept per printer MAC address and read by the printer lists through getPrinter.
 */
public class BluetoothConnectService extends Service {

    private static final String TAG = "BluetoothConnectService";
    /**
     * The service record UUID passed to createRfcommSocketToServiceRecord. A printer that doesn't
     * advertise it fails to connect.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
    /**
     * Keyed by address. Entries are added by getPrinter and never removed, so each address maps to
     * one connection object for the life of the process.
     */
    private static final Map<String, BtPrinterConnection> CONNECTIONS = new ConcurrentHashMap<>();

    /**
     * The connection of this printer, made (not yet connected) on first use.
     */
    public static BtPrinterConnection getPrinter(Printer printer) {
        // A null address becomes the key "". All printers without an address share that entry, and
        // connect refuses it because checkBluetoothAddress rejects it.
        String address = printer.getAddress() == null ? "" : printer.getAddress();
        // Makes the get-then-put atomic, so two threads can't create two connections for one
        // address; the ConcurrentHashMap alone doesn't cover the pair.
        synchronized (CONNECTIONS) {
            BtPrinterConnection connection = CONNECTIONS.get(address);
            if (connection == null) {
                connection = new BtPrinterConnection(address);
                CONNECTIONS.put(address, connection);
            }
            return connection;
        }
    }

    /**
     * Only closes the sockets. The objects stay in the map and can reconnect later.
     */
    private static void disconnectAll() {
        for (BtPrinterConnection connection : CONNECTIONS.values()) {
            connection.close();
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // EventBus throws when an already registered subscriber registers again.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // the printer helper handles the drawer kick from the app's start on
        PrinterHelper.getInstance();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Stops new events from reaching this instance before the links are closed.
        EventBus.getDefault().unregister(this);
        disconnectAll();
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectBluetooth(ConnectBluetoothEvent event) {
        // Events without a printer are ignored. A task value other than connect or disconnect also
        // does nothing.
        if (event.getPrinter() == null) {
            return;
        }
        BtPrinterConnection connection = getPrinter(event.getPrinter());
        if (event.getConnectionTask() == ConnectBluetoothEvent.TASK_CONNECT) {
            connection.connect();
        } else if (event.getConnectionTask() == ConnectBluetoothEvent.TASK_DISCONNECT) {
            connection.close();
        }
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onConnectAllBluetooth(ConnectAllBluetoothEvent event) {
        try {
            // Connects each type-0 printer in turn on this one thread. Each connect blocks until
            // it succeeds or fails, so an unreachable printer delays the ones after it.
            for (Printer printer : PrinterDao.getInstance().readByType(0)) {
                getPrinter(printer).connect();
            }
        } catch (SQLException e) {
            Log.e(TAG, "reading printers", e);
        }
    }

    /**
     * Sends font, alignment, then the text (three line feeds after it when feed is set). Without
     * a printer the text goes to every connected printer.
     */
    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPrintBluetooth(PrintBluetoothEvent event) {
        // The bytes go out in the order font, alignment, text, feed, in one write. The text is
        // encoded as ISO-8859-1, one byte per character, and characters outside it become '?'.
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        try {
            if (event.getFontType() != null) {
                data.write(event.getFontType());
            }
            if (event.getAlignmode() != null) {
                data.write(event.getAlignmode());
            }
            if (event.getToBePrint() != null) {
                data.write(event.getToBePrint().getBytes(StandardCharsets.ISO_8859_1));
            }
            if (event.isFeed()) {
                data.write("\n\n\n".getBytes(StandardCharsets.ISO_8859_1));
            }
        } catch (IOException e) {
            // If building the buffer fails, nothing is sent.
            return;
        }
        // A null printer here means broadcast to the connected printers.
        send(event.getPrinter(), data.toByteArray());
    }

    @Subscribe(threadMode = ThreadMode.BACKGROUND)
    public void onPrintImageBluetooth(PrintImageBluetoothEvent event) {
        // A null image is skipped. The bytes are sent as given, with no font or feed added.
        if (event.getImagedata() != null) {
            send(event.getPrinter(), event.getImagedata());
        }
    }

    private void send(Printer printer, byte[] data) {
        // For a named printer, a failed connect isn't reported; the write that follows then sees
        // no connection and drops the data.
        if (printer != null) {
            BtPrinterConnection connection = getPrinter(printer);
            if (!connection.isConnected()) {
                connection.connect();
            }
            connection.write(data);
        } else {
            // Broadcast never opens a link: printers that are not connected miss the data.
            for (BtPrinterConnection connection : CONNECTIONS.values()) {
                if (connection.isConnected()) {
                    connection.write(data);
                }
            }
        }
    }

    /**
     * One RFCOMM (serial port profile) link to a printer.
     */
    public static class BtPrinterConnection {

        private final String mAddress;
        private BluetoothSocket mSocket;
        private OutputStream mOut;

        BtPrinterConnection(String address) {
            mAddress = address;
        }

        /**
         * False as soon as Bluetooth is off, even before the link is closed.
         */
        public synchronized boolean isConnected() {
            // Checks the adapter on each call, so a link whose socket is still open reads as not
            // connected while Bluetooth is off.
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            return adapter != null && adapter.isEnabled()
                    && mSocket != null && mSocket.isConnected() && mOut != null;
        }

        synchronized void connect() {
            // Calling connect on a live link does nothing.
            if (isConnected()) {
                return;
            }
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            // With no adapter, Bluetooth off, or a malformed address, it returns without touching
            // the current socket.
            if (adapter == null || !adapter.isEnabled() || !BluetoothAdapter.checkBluetoothAddress(mAddress)) {
                return;
            }
            // Drops any stale or half-open socket before a new one replaces it.
            close();
            try {
                BluetoothDevice device = adapter.getRemoteDevice(mAddress);
                // An ongoing device discovery slows down the RFCOMM connect.
                adapter.cancelDiscovery();
                mSocket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                // Blocks until the link is up or fails, while holding this object's lock, so write
                // and isConnected on this printer wait meanwhile.
                mSocket.connect();
                mOut = mSocket.getOutputStream();
            } catch (IOException | SecurityException e) {
                Log.w(TAG, "cannot connect to " + mAddress + ": " + e.getMessage());
                close();
            }
        }

        synchronized void write(byte[] data) {
            // Data for a link that is down is dropped without error.
            if (!isConnected()) {
                return;
            }
            try {
                mOut.write(data);
                mOut.flush();
            } catch (IOException e) {
                Log.w(TAG, "lost " + mAddress + ": " + e.getMessage());
                close();
            }
        }

        /**
         * Can be called any number of times. Both fields always end up null, which isConnected
         * reads as not connected.
         */
        synchronized void close() {
            if (mSocket != null) {
                try {
                    mSocket.close();
                } catch (IOException e) {
                    // already closed
                }
            }
            mSocket = null;
            mOut = null;
        }
    }
}
