package com.galdenix.bee.lib.printer.bt.callback;

/**
 * Called from BluetoothPrinter's handler on the thread that called create, one method per handled
 * message code.
 */
public interface BluetoothPrinterCallback {

    /**
     * dipanggil saat sukses BTprinter connect
     */
    void onConnected();

    /**
     * dipanggil saat kehilangan koneksi (tiba-tiba device gak respon, bisa kena tiba-tiba disconnected)
     */
    void onConnectionLost();

    /**
     * dipanggil saat tidak bisa connect (saat belum terkoneksi, saat mencoba connect tidak bisa)
     */
    void onUnableToConnect();

}
