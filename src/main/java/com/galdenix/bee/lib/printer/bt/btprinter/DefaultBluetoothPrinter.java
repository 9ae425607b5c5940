/*
 * Printer used for devices not matched by name. connect skips the base's disconnect-first step,
 * and print sends the string that preparePrint stores rather than the BTextPrint text.
 */
package com.galdenix.bee.lib.printer.bt.btprinter;

import com.galdenix.bee.lib.printer.bt.abstraction.BluetoothPrinter;

public class DefaultBluetoothPrinter extends BluetoothPrinter{

    private String toBePrinted;

    @Override
    public void connect() {
        mBluetoothService.connect(mBluetoothDevice);
    }

    @Override
    public void disconnect() {
       mBluetoothService.stop();
    }

    @Override
    public void print() {
        // toBePrinted stays null until preparePrint runs, so call that first.
        mBluetoothService.sendMessage(toBePrinted, "CMD");
    }

    @Override
    public void preparePrint() {
        /**
         * Notes untuk printer,
         *  - susun line demin line
         *  - gunakan Escape Code Pos
         *  - implementasinya disini
         */
        toBePrinted = "ini hanya untuk coba-coba lho";
    }
}
