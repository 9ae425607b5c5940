/*
 * Keeps one Bluetooth RFCOMM link to a printer open at a time. connect refuses while a ConnectTask
 * is running or a link is open, and otherwise starts a new task that opens the socket off the main
 * thread. The task's onPostExecute stores the socket and its output stream and reports to the
 * listener. isConnected is true only while both fields are set. sendData writes through that
 * stream, and on an I/O failure close clears both fields before the listener hears onDisconnected.
 */
package com.galdenix.bee.bpmc.util;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.os.AsyncTask;

import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Serial (SPP) Bluetooth link to a P25 printer. connect opens the socket in the background and
 * reports through the listener; sendData writes a packed frame to the open socket.
 */
public class P25Connector {

    /**
     * The well-known Serial Port Profile service UUID, used to find the printer's serial channel.
     */
    private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    private final P25ConnectionListener mListener;
    /**
     * Set together with mOutputStream only in onPostExecute and cleared together in close, so
     * isConnected can test both.
     */
    private BluetoothSocket mSocket;
    private OutputStream mOutputStream;
    /**
     * Kept so that a second connect is refused while this task still runs.
     */
    private ConnectTask mConnectTask;

    public P25Connector(P25ConnectionListener listener) {
        mListener = listener;
    }

    public boolean isConnected() {
        return mSocket != null && mOutputStream != null;
    }

    public void connect(BluetoothDevice device) throws P25ConnectionException {
        // Only RUNNING blocks here; a FINISHED task, whether it succeeded or failed, lets a new
        // attempt through.
        if (mConnectTask != null && mConnectTask.getStatus() == AsyncTask.Status.RUNNING) {
            throw new P25ConnectionException("Connection in progress");
        }
        if (isConnected()) {
            throw new P25ConnectionException("Device already connected");
        }
        // A new task is made for each attempt, because an AsyncTask instance can be executed only
        // once.
        mConnectTask = new ConnectTask(device);
        mConnectTask.execute();
    }

    public void sendData(byte[] data) throws P25ConnectionException {
        if (!isConnected()) {
            throw new P25ConnectionException("No connection");
        }
        try {
            mOutputStream.write(data);
            mOutputStream.flush();
        } catch (IOException e) {
            // Closing first means isConnected is already false when the listener runs. The
            // exception message may be null.
            close();
            mListener.onDisconnected();
            throw new P25ConnectionException(e.getMessage());
        }
    }

    /**
     * An error while closing is ignored; the fields are cleared anyway, so the connector always
     * ends up disconnected.
     */
    private void close() {
        try {
            if (mSocket != null) {
                mSocket.close();
            }
        } catch (IOException ignored) {
        }
        mSocket = null;
        mOutputStream = null;
    }

    private class ConnectTask extends AsyncTask<Void, Void, String> {

        private final BluetoothDevice device;
        /**
         * Carries the socket from the background thread to onPostExecute on the main thread.
         */
        private BluetoothSocket socket;

        ConnectTask(BluetoothDevice device) {
            this.device = device;
        }

        @Override
        protected void onPreExecute() {
            mListener.onStartConnecting();
        }

        @Override
        protected String doInBackground(Void... voids) {
            try {
                socket = device.createRfcommSocketToServiceRecord(SPP_UUID);
                socket.connect();
                return null;
            } catch (IOException e) {
                // The socket is closed here on failure, because onPostExecute only gets the error
                // text and never sees this socket.
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (IOException ignored) {
                    }
                }
                // Returning null means success. Any text means failure, with a fixed text used
                // when the exception has no message.
                return e.getMessage() == null ? "Unable to connect" : e.getMessage();
            }
        }

        @Override
        protected void onPostExecute(String error) {
            if (error != null) {
                mListener.onConnectionFailed(error);
                return;
            }
            try {
                mSocket = socket;
                // If getting the stream fails, close releases the socket stored on the line above.
                mOutputStream = socket.getOutputStream();
                mListener.onConnectionSuccess();
            } catch (IOException e) {
                close();
                mListener.onConnectionFailed(e.getMessage());
            }
        }

        @Override
        protected void onCancelled() {
            // Runs instead of onPostExecute when the task has been cancelled.
            mListener.onConnectionCancelled();
        }
    }

    public interface P25ConnectionListener {

        void onStartConnecting();

        void onConnectionSuccess();

        void onConnectionFailed(String message);

        void onConnectionCancelled();

        void onDisconnected();
    }
}
