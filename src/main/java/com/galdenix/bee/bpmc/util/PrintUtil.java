/*
 * Connects to a paired Bluetooth printer and prints a receipt header. init builds the connector,
 * fills a name-keyed map of bonded devices and connects to one fixed device name. printStruk then
 * formats a title and the current time, packs them into one frame and sends it through that same
 * connector, so init must run first or the connector is still null.
 */
package com.galdenix.bee.bpmc.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import com.bluebamboo.p25library.pockdata.PocketPos;
import com.bluebamboo.p25library.util.Printer;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class PrintUtil {

    private P25Connector connector;
    private BluetoothAdapter bluetoothAdapter;
    /**
     * Keyed by device name, so two bonded devices with the same name keep only the one seen last.
     */
    private Map<String, BluetoothDevice> bluetoothDevices = new HashMap<>();

    public void init(){
        connector = new P25Connector(new P25Connector.P25ConnectionListener() {
            @Override
            public void onStartConnecting() {

            }

            @Override
            public void onConnectionSuccess() {

            }

            @Override
            public void onConnectionFailed(String s) {

            }

            @Override
            public void onConnectionCancelled() {

            }

            @Override
            public void onDisconnected() {

            }
        });

        bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // With no adapter or with Bluetooth off, the map stays empty, so the lookup below finds
        // nothing and no connection is tried.
        if (bluetoothAdapter != null && bluetoothAdapter.isEnabled()) {
            Set<BluetoothDevice> pairedDevices = bluetoothAdapter.getBondedDevices();
            if(pairedDevices != null)
                for (BluetoothDevice device : pairedDevices) {
                    bluetoothDevices.put(device.getName(), device);
                }
        }

        BluetoothDevice device = bluetoothDevices.get("P25_055109_01");
        // Connection errors are only printed; init returns normally either way.
        if(device != null && !connector.isConnected()) {
            try {
                connector.connect(device);
            } catch (P25ConnectionException e) {
                e.printStackTrace();
            }
        }

    }

    public void printStruk(){
        // Formatted as day-month-year / hour:minute and followed by two newlines to leave blank
        // space under the time.
        String time = DateUtil.timeMilisToString(System.currentTimeMillis(),"dd-MM-yy / HH:mm") + "\n\n";
        byte[] cmd = Printer.printfont("STRUK PEMBAYARAN TOKO CONTOH\n\n", (byte)0x01, (byte)0x31,(byte)0x1A, (byte)0);
        byte[] data = Printer.printfont(time, (byte)0x01, (byte)0x30,(byte)0x1A, (byte)0);
        //gabung byte array str1 der str2
        byte[] joined=new byte[cmd.length + data.length];
        // Title bytes fill the start of joined and time bytes follow at offset cmd.length; e.g. 30
        // and 20 byte arrays give a 50-byte buffer with the time starting at index 30.
        System.arraycopy(cmd,0,joined,0,cmd.length);
        System.arraycopy(data, 0, joined, cmd.length + 0, data.length);
        //Print
        byte[] Sendata= PocketPos.FramePack((byte) 68, joined, 0,joined.length);
        sendData(Sendata);
    }

    /**
     * A send failure is printed and not passed on, so printStruk cannot tell whether anything was
     * printed.
     */
    private void sendData(byte[] bs) {
        try {
            connector.sendData(bs);
        } catch (P25ConnectionException e) {
            e.printStackTrace();
        }
    }
}
