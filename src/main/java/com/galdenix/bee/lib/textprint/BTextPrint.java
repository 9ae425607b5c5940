package com.galdenix.bee.lib.textprint;

/**
 * toString returns fixed text, which BluetoothPrinter.print sends followed by a newline.
 */
public class BTextPrint {

    // bentuk text apa adanya, belum ada langsung escape code pos

    @Override
    public String toString() {
        return "syalalalala";
    }
}
