/*
 * Base for Bluetooth printers built around a BluetoothService. create must be called first: it
 * reads the device's name and address and builds the service, its message handler and the
 * BTextPrint text. connect stops any current session before connecting, and print sends the
 * BTextPrint text. The service reports back through the inner handler, which turns connected, lost
 * and unable-to-connect messages into BluetoothPrinterCallback calls, skipping them when no
 * callback is set. Subclasses supply preparePrint and may replace connect, disconnect or print.
 */
package com.galdenix.bee.lib.printer.bt.abstraction;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.galdenix.bee.lib.printer.abstraction.Connector;
import com.galdenix.bee.lib.printer.abstraction.Printer;
import com.galdenix.bee.lib.printer.bt.callback.BluetoothPrinterCallback;
import com.galdenix.bee.lib.textprint.BTextPrint;
import com.zj.btsdk.BluetoothService;

/**
 * Interface untuk bluetooth printer
 */
public abstract class BluetoothPrinter implements Printer, Connector {

    /**
     * Protected so subclasses can pass it to mBluetoothService.connect.
     */
    protected BluetoothDevice mBluetoothDevice;

    private String mName;
    private String mMacAddress;

    private Context mContext;

    // Object yang dipakai saat untuk handle output message
    protected BluetoothService mBluetoothService;
    private BluetoothPrinterHandler mBluetoothPrinterHandler;

    // Object untuk print receipt
    private BTextPrint mBTextPrint;

    private BluetoothPrinterCallback mBluetoothPrinterCallback;

    /**
     * btd must not be null. connect, disconnect and print all use mBluetoothService, so none of
     * them may run before this.
     */
    public void create(Context context, BluetoothDevice btd){
        mBluetoothDevice = btd;
        mName = mBluetoothDevice.getName();
        mMacAddress = mBluetoothDevice.getAddress();

        mContext = context;
        // Handler's no-argument constructor binds to the calling thread's Looper, so create must
        // run on a thread that has one, and callbacks arrive on that thread.
        mBluetoothPrinterHandler = new BluetoothPrinterHandler();
        mBluetoothService = new BluetoothService(mContext, mBluetoothPrinterHandler);
        mBTextPrint = new BTextPrint();
    }

    public String getName(){
        return mName;
    }

    public String getMacAddress(){
        return mMacAddress;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * May be left unset or set to null; the handler checks before each call.
     */
    public void setBluetoothPrinterCallback(BluetoothPrinterCallback bluetoothPrinterCallback){
        mBluetoothPrinterCallback = bluetoothPrinterCallback;
    }

    @Override
    public void connect() {
        // disconnect dulu sebelum connect
        this.disconnect();
        mBluetoothService.connect(mBluetoothDevice);
    }

    @Override
    public void disconnect() {
        mBluetoothService.stop();
    }

    @Override
    public void print() {
        // Nothing is sent before create sets mBTextPrint; otherwise a newline is added after its text.
        if(mBTextPrint != null){
            mBluetoothService.sendMessage(mBTextPrint.toString()+"\n", "CMD");
        }
    }
    private class BluetoothPrinterHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // 1: state berubah, 5: koneksi hilang, 6: tidak bisa connect
            switch (msg.what) {
                case BluetoothService.MESSAGE_STATE_CHANGE:
                    // Only the connected state reaches the callback; other state changes are
                    // ignored.
                    switch (msg.arg1) {
                        // 3: sudah terkoneksi
                        case BluetoothService.STATE_CONNECTED:
                            if(mBluetoothPrinterCallback != null){
                                mBluetoothPrinterCallback.onConnected();
                            }
                            break;

                    }
                    break;
                case BluetoothService.MESSAGE_CONNECTION_LOST:
                    if(mBluetoothPrinterCallback != null){
                        mBluetoothPrinterCallback.onConnectionLost();
                    }
                    break;
                case BluetoothService.MESSAGE_UNABLE_CONNECT:
                    if(mBluetoothPrinterCallback != null){
                        mBluetoothPrinterCallback.onUnableToConnect();
                    }
                    break;
            }
        }
    }

}
