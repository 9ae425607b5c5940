package com.galdenix.bee.bpmc.printer.usb;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.os.Handler;
import android.os.Looper;

import java.util.HashSet;
import java.util.Set;

/**
 * One USB printer: finds attached printer-class devices, opens the first bulk OUT endpoint of the
 * printer interface and writes ESC/POS bytes to it. Results go to the handler given: what 10 with a
 * Set of UsbDevice (or null when none) after a search, what 8 after a print.
 */
public class PrinterGCtrl {

    public static final int MESSAGE_PRINT_COMPLETE = 8;
    public static final int MESSAGE_USB_DEVICE_SET = 10;

    private static final int TRANSFER_TIMEOUT = 3000;
    private static final int CHUNK = 4096;

    /**
     * Which screen last drove the USB printer.
     */
    private static int invokedFrom;

    private final UsbManager mUsbManager;
    private final Handler mHandler;
    private UsbDevice mDevice;
    private UsbDeviceConnection mConnection;
    private UsbInterface mInterface;
    private UsbEndpoint mEndpointOut;

    public PrinterGCtrl(Context context, Handler handler, Looper looper) {
        mUsbManager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        mHandler = handler;
    }

    public static void setInvokedFrom(int from) {
        invokedFrom = from;
    }

    public void findUsbPrinters() {
        Set<UsbDevice> printers = new HashSet<>();
        for (UsbDevice device : mUsbManager.getDeviceList().values()) {
            if (printerInterface(device) != null) {
                printers.add(device);
            }
        }
        if (mHandler != null) {
            mHandler.obtainMessage(MESSAGE_USB_DEVICE_SET, printers.isEmpty() ? null : printers)
                    .sendToTarget();
        }
    }

    /**
     * Opens the device; false when it has no printer interface with a bulk OUT endpoint, or the
     * app has no permission for it.
     */
    public boolean connect(UsbDevice device) {
        disconnect();
        UsbInterface usbInterface = printerInterface(device);
        if (usbInterface == null) {
            return false;
        }
        UsbEndpoint endpointOut = null;
        for (int i = 0; i < usbInterface.getEndpointCount(); i++) {
            UsbEndpoint endpoint = usbInterface.getEndpoint(i);
            if (endpoint.getType() == UsbConstants.USB_ENDPOINT_XFER_BULK
                    && endpoint.getDirection() == UsbConstants.USB_DIR_OUT) {
                endpointOut = endpoint;
                break;
            }
        }
        if (endpointOut == null) {
            return false;
        }
        UsbDeviceConnection connection = mUsbManager.openDevice(device);
        if (connection == null) {
            return false;
        }
        if (!connection.claimInterface(usbInterface, true)) {
            connection.close();
            return false;
        }
        mDevice = device;
        mConnection = connection;
        mInterface = usbInterface;
        mEndpointOut = endpointOut;
        return true;
    }

    public boolean isConnected() {
        return mConnection != null;
    }

    public UsbDevice getDevice() {
        return mDevice;
    }

    public void disconnect() {
        if (mConnection != null) {
            mConnection.releaseInterface(mInterface);
            mConnection.close();
        }
        mConnection = null;
        mInterface = null;
        mEndpointOut = null;
    }

    /**
     * Writes the bytes in chunks; false when not connected or a transfer fails.
     */
    public boolean write(byte[] data) {
        if (mConnection == null) {
            return false;
        }
        for (int offset = 0; offset < data.length; offset += CHUNK) {
            int length = Math.min(CHUNK, data.length - offset);
            byte[] chunk = new byte[length];
            System.arraycopy(data, offset, chunk, 0, length);
            if (mConnection.bulkTransfer(mEndpointOut, chunk, length, TRANSFER_TIMEOUT) < 0) {
                return false;
            }
        }
        if (mHandler != null) {
            mHandler.obtainMessage(MESSAGE_PRINT_COMPLETE).sendToTarget();
        }
        return true;
    }

    /**
     * GS ( L fn 64: asks the printer for the key codes of its defined NV graphics.
     */
    public void getDefinedNvImageKeyCodes() {
        write(new byte[]{0x1D, 0x28, 0x4C, 0x04, 0x00, 0x30, 0x40, 0x4B, 0x43});
    }

    private static UsbInterface printerInterface(UsbDevice device) {
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            UsbInterface usbInterface = device.getInterface(i);
            if (usbInterface.getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                return usbInterface;
            }
        }
        return null;
    }
}
