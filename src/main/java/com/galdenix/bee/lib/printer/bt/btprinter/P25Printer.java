package com.galdenix.bee.lib.printer.bt.btprinter;

import com.galdenix.bee.lib.printer.bt.abstraction.BluetoothPrinter;

/**
 * Keeps the base connect and print. preparePrint sets nothing, so print sends the BTextPrint that
 * create sets.
 */
public class P25Printer extends BluetoothPrinter {

    @Override
    public void preparePrint() {

    }
}
