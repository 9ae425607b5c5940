package com.galdenix.bee.lib.printer.bt.factory;

import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.galdenix.bee.lib.printer.bt.abstraction.BluetoothPrinter;
import com.galdenix.bee.lib.printer.bt.btprinter.DefaultBluetoothPrinter;
import com.galdenix.bee.lib.printer.bt.btprinter.P25Printer;
import com.galdenix.bee.lib.printer.bt.btprinter.Rp58BuPrinter;

public class BluetoothPrinterFactory {

    public static BluetoothPrinter create(Context context, BluetoothDevice bluetoothDevice){

        BluetoothPrinter printer;
        // The printer is chosen by device name, ignoring case. A null getName() falls through to
        // the default printer.
        if("p25".equalsIgnoreCase(bluetoothDevice.getName())){
            printer = new P25Printer();
            // Every branch calls create before returning, so the printer is ready for connect.
            printer.create(context, bluetoothDevice);

            return printer;

        }else if("rp58bu".equalsIgnoreCase(bluetoothDevice.getName())) {
            printer = new Rp58BuPrinter();
            printer.create(context, bluetoothDevice);

            return printer;

        }else{
            // Any other name, including a blank one, gets the default printer.
            printer = new DefaultBluetoothPrinter();
            printer.create(context, bluetoothDevice);

            // default, usually support escape pos code (you can try doit manually)
            return printer;
        }

    }

}
