// Stand-in for the Bluetooth printer SDK's BluetoothService (com.zj.btsdk), which cannot be had.
// It does not rebuild a printer: it opens an RFCOMM (SPP) socket to the device through Android's
// BluetoothSocket and hands the bytes on, and reports the state messages BluetoothPrinter checks
// (what 1 with arg1 3 = connected, 5 = connection lost, 6 = unable to connect).
package com.zj.btsdk;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Handler;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.util.UUID;

public class BluetoothService {

    public static final int MESSAGE_STATE_CHANGE = 1;
    public static final int MESSAGE_CONNECTION_LOST = 5;
    public static final int MESSAGE_UNABLE_CONNECT = 6;

    public static final int STATE_NONE = 0;
    public static final int STATE_CONNECTING = 2;
    public static final int STATE_CONNECTED = 3;

    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final Handler mHandler;
    private BluetoothSocket mSocket;
    private OutputStream mOut;
    private int mState = STATE_NONE;

    public BluetoothService(Context context, Handler handler) {
        mHandler = handler;
    }

    public synchronized void connect(final BluetoothDevice device) {
        setState(STATE_CONNECTING);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                    socket.connect();
                    synchronized (BluetoothService.this) {
                        mSocket = socket;
                        mOut = socket.getOutputStream();
                    }
                    setState(STATE_CONNECTED);
                } catch (IOException e) {
                    setState(STATE_NONE);
                    mHandler.obtainMessage(MESSAGE_UNABLE_CONNECT).sendToTarget();
                }
            }
        }).start();
    }

    public synchronized void stop() {
        if (mSocket != null) {
            try {
                mSocket.close();
            } catch (IOException ignored) {
            }
        }
        mSocket = null;
        mOut = null;
        setState(STATE_NONE);
    }

    /**
     * Sends the text's bytes in the named charset; a name that is no charset (e.g. "CMD") sends
     * the chars as single bytes, as ESC/POS commands are.
     */
    public synchronized void sendMessage(String message, String charset) {
        if (mState != STATE_CONNECTED || mOut == null) {
            return;
        }
        byte[] data = Charset.isSupported(charset) ? message.getBytes(Charset.forName(charset))
                : message.getBytes(Charset.forName("ISO-8859-1"));
        write(data);
    }

    private synchronized void write(byte[] data) {
        if (mOut == null) {
            return;
        }
        try {
            mOut.write(data);
            mOut.flush();
        } catch (IOException e) {
            mSocket = null;
            mOut = null;
            setState(STATE_NONE);
            mHandler.obtainMessage(MESSAGE_CONNECTION_LOST).sendToTarget();
        }
    }

    private synchronized void setState(int state) {
        mState = state;
        mHandler.obtainMessage(MESSAGE_STATE_CHANGE, state, -1).sendToTarget();
    }
}
