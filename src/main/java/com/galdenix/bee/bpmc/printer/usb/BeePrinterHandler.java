package com.galdenix.bee.bpmc.printer.usb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.usb.UsbDevice;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.PreferenceManager;

import com.galdenix.bee.bpmc.printer.EscPosCommand;

/**
 * Holds the one USB printer of the app (a PrinterGCtrl) and the product id of the device it is
 * connected to, and prints text to it.
 */
public class BeePrinterHandler {

    private static BeePrinterHandler instance;

    private Context mContext;
    private PrinterGCtrl mPrinter;
    private String mPrinterProductId;

    public static BeePrinterHandler getInstance() {
        if (instance == null) {
            instance = new BeePrinterHandler();
        }
        return instance;
    }

    public void setContext(Context context) {
        mContext = context.getApplicationContext();
    }

    public void initializePrinter(Context context, Handler handler, Looper looper) {
        setContext(context);
        mPrinter = new PrinterGCtrl(mContext, handler, looper);
    }

    public PrinterGCtrl getPrinter() {
        return mPrinter;
    }

    public String getPrinterProductId() {
        return mPrinterProductId;
    }

    public void connectPrinter(UsbDevice device, String productId) {
        if (mPrinter != null && mPrinter.connect(device)) {
            mPrinterProductId = productId;
        } else {
            mPrinterProductId = null;
        }
    }

    public boolean isPrinterConnected() {
        return mPrinter != null && mPrinter.isConnected();
    }

    public void disconnectPrinter() {
        if (mPrinter != null) {
            mPrinter.disconnect();
        }
        mPrinterProductId = null;
    }

    /**
     * Closes and reopens the connection to the same device.
     */
    public void reconnectPrinter() {
        if (mPrinter != null && mPrinter.getDevice() != null) {
            UsbDevice device = mPrinter.getDevice();
            mPrinter.disconnect();
            mPrinter.connect(device);
        }
    }

    /**
     * Prints the text with the given alignment (0 left, 1 center, 2 right), then feeds the given
     * number of lines.
     */
    public void printText(String text, int feedLines, int alignment) {
        if (!isPrinterConnected()) {
            return;
        }
        mPrinter.write(EscPosCommand.join(EscPosCommand.INIT,
                new byte[]{0x1B, 0x61, (byte) alignment},
                EscPosCommand.text(text + "\n"),
                EscPosCommand.feed(feedLines)));
    }

    /**
     * Prints the branch logo (when the print-logo setting is on), scaled to logoSize dots wide,
     * then the text, then feeds and cuts.
     */
    public void printNew(Context context, String text, int logoSize) {
        if (!isPrinterConnected()) {
            return;
        }
        byte[] logo = new byte[0];
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("aktifkan_print_logo", false)) {
            String logoName = PreferenceManager.getDefaultSharedPreferences(context).getString("branch_logo", "");
            int logoId = context.getResources().getIdentifier(logoName, "drawable", context.getPackageName());
            if (logoId != 0) {
                Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), logoId);
                if (bitmap != null) {
                    logo = EscPosCommand.join(EscPosCommand.align("CENTER"),
                            EscPosCommand.raster(bitmap, logoSize), EscPosCommand.align("LEFT"));
                }
            }
        }
        mPrinter.write(EscPosCommand.join(EscPosCommand.INIT, logo, EscPosCommand.text(text),
                EscPosCommand.feed(3), EscPosCommand.FEED_AND_CUT));
    }
}
