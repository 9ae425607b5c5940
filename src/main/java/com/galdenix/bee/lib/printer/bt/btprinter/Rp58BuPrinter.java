/*
 * One print call sends the base BTextPrint text and then a second fixed line; preparePrint does
 * nothing.
 */
package com.galdenix.bee.lib.printer.bt.btprinter;

import com.galdenix.bee.lib.printer.bt.abstraction.BluetoothPrinter;

public class Rp58BuPrinter extends BluetoothPrinter{

    @Override
    public void print() {
        super.print();
        try{
            mBluetoothService.sendMessage("tes aja kok\n", "CMD");
        }catch (Exception e){
            throw e;
        }

    }

    @Override
    public void preparePrint() {

    }
}
