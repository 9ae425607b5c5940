/*
 * Handles USB attach and detach broadcasts for devices that expose a printer-class interface, and
 * ignores all other devices. On attach it posts a connected status event and shows a toast. On
 * detach it acts only when the device's product id matches the one held by BeePrinterHandler and
 * that handler still holds a printer. It then disconnects, refreshes PrinterUsbActivity if one
 * exists, shows a toast and posts the "Not Connected" events.
 */
package com.galdenix.bee.bpmc.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.widget.Toast;

import com.galdenix.bee.bpmc.printer.usb.BeePrinterHandler;
import com.galdenix.bee.bpmc.regevent.PrinterUsbEvent;
import com.galdenix.bee.bpmc.regevent.PrinterUsbStatusEvent;
import com.galdenix.bee.bpmc.ui.activity.landscape.PrinterUsbActivity;

import org.greenrobot.eventbus.EventBus;

public class USBPrinterHandlerReceiver extends BroadcastReceiver {

    public USBPrinterHandlerReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        UsbDevice device = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE);
        // The first printer-class interface decides the outcome, and the return after it means a
        // device with several such interfaces is handled only once.
        for (int i = 0; i < device.getInterfaceCount(); i++) {
            if (device.getInterface(i).getInterfaceClass() == UsbConstants.USB_CLASS_PRINTER) {
                if (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(intent.getAction())) {
                    EventBus.getDefault().post(new PrinterUsbStatusEvent(true));
                    Toast.makeText(context,
                            "Koneksi dengan printer USB terpasang",
                            Toast.LENGTH_SHORT).show();
                } else if(UsbManager.ACTION_USB_DEVICE_DETACHED.equals(intent.getAction())){
                    // The int product id is compared as its decimal string, so id 1234 must match
                    // the stored "1234".
                    if (String.valueOf(device.getProductId()).equals(BeePrinterHandler.getInstance().getPrinterProductId()) && BeePrinterHandler.getInstance().getPrinter() != null) {
                        BeePrinterHandler.getInstance().disconnectPrinter();
                        if (PrinterUsbActivity.getInstance() != null)
                            PrinterUsbActivity.getInstance().setPrinterNameAndStatus("Tidak ada printer yang terdeteksi", "Not Connected");
                        android.widget.Toast.makeText(context, "Koneksi dengan printer USB terputus", android.widget.Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new PrinterUsbEvent("Not Connected"));
                        EventBus.getDefault().post(new PrinterUsbStatusEvent(false));
                    }
                }
                return;
            }
        }
    }
}
