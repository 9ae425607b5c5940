/*
 * Screen for finding and checking a USB receipt printer through the shared BeePrinterHandler
 * singleton, showing its name and connection state and saving both to default shared preferences.
 * On each resume and on the search button it rebuilds the singleton's printer with this activity's
 * PrinterUsbHandler, asks it to look for USB printers, then redraws the status. Printer events
 * arrive as Handler messages: a device-set message connects each listed device, while status,
 * print-complete and other codes become toasts. Leaving via back posts a PrinterUsbEvent with the
 * shown name and stores it as the last USB printer; a Bluetooth state receiver is held from
 * onCreate to onDestroy.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbDevice;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.preference.PreferenceManager;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.printer.usb.BeePrinterHandler;
import com.galdenix.bee.bpmc.printer.usb.PrinterGCtrl;
import com.galdenix.bee.bpmc.regevent.PrinterUsbEvent;
import com.galdenix.bee.bpmc.service.BtPrinterHandlerReceiver;

import java.util.Iterator;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;

public class PrinterUsbActivity extends Activity implements View.OnClickListener {

    /**
     * Set in onCreate and returned by getInstance. It holds the most recently created instance and
     * is cleared when that instance is destroyed.
     */
    private static PrinterUsbActivity printerSettingRevisi;
    /**
     * True from registration in onCreate until the first onDestroy unregisters. onDestroy is also
     * called directly from the back and save paths, so this flag makes any later call skip
     * unregisterReceiver, which would throw for a receiver that is no longer registered.
     */
    private boolean receiverRegistered;
    /**
     * Built with the no-argument Handler constructor while the activity is created, so it is tied
     * to the main thread's looper and handleMessage may touch views and show toasts.
     */
    private final Handler handler = new PrinterUsbHandler();
    TextView tvPrinterName, tvPrinterStatus;
    Button btnSimpan, btnSearchPrinter, btnPrintTest;
    CardView cvPrinterName, cvPrinterStatus;
    ImageButton imageButtonBack;
    /**
     * Last label passed to setPrinterNameAndStatus; onBackPressed publishes and saves this value.
     */
    String printerName;
    Intent usbPrinterHandlerReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_printerusb);
        printerSettingRevisi = this;

        initializeViews();

        IntentFilter filter1 = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        registerReceiver(BtPrinterHandlerReceiver.getInstance(), filter1);
        receiverRegistered = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen disconnects any existing printer
        // and sets it up again.
        initializePrinters();
        if (BeePrinterHandler.getInstance().isPrinterConnected()) {
            setPrinterNameAndStatus("Generic USB Printer<" + BeePrinterHandler.getInstance().getPrinterProductId() + ">", "Connected");
        } else {
            setPrinterNameAndStatus("Tidak ada printer yang terdeteksi", "Not Connected");
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Returns null before any instance is created or after the latest one is destroyed, so callers
     * must check.
     */
    public static PrinterUsbActivity getInstance() {
        return printerSettingRevisi;
    }

    /**
     * Points the singleton at this activity, tears down any existing printer, re-initializes it
     * with this activity's handler, asks it to find USB printers, then shows the state that
     * isPrinterConnected reports at that moment. A MESSAGE_USB_DEVICE_SET message handled
     * afterwards updates the label again through checkAndConnectUSBPrinter.
     */
    void initializePrinters() {
        BeePrinterHandler.getInstance().setContext(this);
        if (BeePrinterHandler.getInstance().getPrinter() == null) {
            BeePrinterHandler.getInstance().initializePrinter(this, handler, null);
        } else {
            // The old printer is disconnected before initializePrinter so its link is closed
            // rather than replaced while still open.
            BeePrinterHandler.getInstance().disconnectPrinter();
            BeePrinterHandler.getInstance().initializePrinter(this, handler, null);
        }

        BeePrinterHandler.getInstance().getPrinter().findUsbPrinters();

        if (BeePrinterHandler.getInstance().isPrinterConnected()) {
            setPrinterNameAndStatus("Generic USB Printer<" + BeePrinterHandler.getInstance().getPrinterProductId() + ">", "Connected");
        } else {
            setPrinterNameAndStatus("Tidak ada printer yang terdeteksi", "Not Connected");
        }
    }

    /**
     * Must run after setContentView, because each findViewById reads the inflated
     * activity_printerusb layout; a missing id leaves a field null and the setOnClickListener
     * calls below would then throw.
     */
    void initializeViews() {
        tvPrinterName = (TextView) findViewById(R.id.printersetttingrevisi_tvPrinterName);
        tvPrinterStatus = (TextView) findViewById(R.id.printersettingrevisi_tvPrinterStatus);
        cvPrinterName = (CardView) findViewById(R.id.activity_printerusb_cvName);
        cvPrinterStatus = (CardView) findViewById(R.id.activity_printerusb_cvStatus);

        btnSearchPrinter = (Button) findViewById(R.id.printersettingrevisi_btnSearchPrinter);
        btnPrintTest = (Button) findViewById(R.id.printersettingrevisi_btnPrintTestPage);
        btnSimpan = (Button) findViewById(R.id.printersettingrevisi_btnPrintSimpan);
        imageButtonBack = (ImageButton) findViewById(R.id.activity_printerusb_ibBack);


        imageButtonBack.setOnClickListener(this);
        btnSimpan.setOnClickListener(this);
        btnSearchPrinter.setOnClickListener(this);
        btnPrintTest.setOnClickListener(this);
        imageButtonBack.setOnClickListener(this);

    }


    //set untuk preference di setella printer
    public void setPrinterNameAndStatus(String name, String status) {
        tvPrinterName.setText(name);
        tvPrinterStatus.setText(status);
        printerName = name;

        // The name is saved in both outcomes, so the no-printer text also becomes the stored USB
        // name; apply writes in the background.
        PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                .edit()
                .putString(getResources().getString(R.string.pref_print_usbname), printerName)
                .apply();
        if (status.equals("Not Connected")) {
            cvPrinterName.setCardBackgroundColor(getResources().getColor(R.color.primary));
            cvPrinterStatus.setCardBackgroundColor(getResources().getColor(R.color.primary));
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .edit()
                    .putBoolean(getResources().getString(R.string.pref_print_usbstatus), false)
                    .apply();
        } else {
            cvPrinterName.setCardBackgroundColor(getResources().getColor(R.color.md_green_700));
            cvPrinterStatus.setCardBackgroundColor(getResources().getColor(R.color.md_green_700));
            PreferenceManager.getDefaultSharedPreferences(getApplicationContext())
                    .edit()
                    .putBoolean(getResources().getString(R.string.pref_print_usbstatus), true)
                    .apply();
        }

    }


    /**
     * Connects every device in the set in iteration order and refreshes the label after each one.
     * With two printers the second connect runs last, and its product id is what stays on screen;
     * an empty set changes nothing.
     */
    void checkAndConnectUSBPrinter(Context context, Set<UsbDevice> printerList) {

        Iterator<UsbDevice> printerIterator = printerList.iterator();
        while (printerIterator.hasNext()) {
            UsbDevice printer = printerIterator.next();
            // The product id is passed as its decimal string, for example id 1234 becomes "1234".
            BeePrinterHandler.getInstance().connectPrinter(printer, String.valueOf(printer.getProductId()));
            setPrinterNameAndStatus("Generic USB Printer<" + BeePrinterHandler.getInstance().getPrinterProductId() + ">", "Connected");
        }
    }

    //cek status pada printer setelah terkoneksi
    private void dispatchMessage(Message paramMessage) {
        int statusPrinter;

        switch (paramMessage.arg1) {
            case 2:
                statusPrinter = paramMessage.arg2;
                if (statusPrinter == 0)
                    Toast.makeText(getApplicationContext(), "No error", Toast.LENGTH_SHORT).show();
                else {
                    StringBuffer sb = new StringBuffer();
                    if ((statusPrinter & 4) == 4) {
                        sb.append("Cover is open.\n");
                    }
                    // Both bits 0x20 and 0x40 must be set; either one alone does not add the paper
                    // line.
                    if ((statusPrinter & 0x60) == 0x60) {
                        sb.append("Paper end sensor: paper not present.\n");
                    }
                    Toast.makeText(getApplicationContext(), sb.toString(), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        PrinterGCtrl.setInvokedFrom(1);
        if (printerSettingRevisi == this) {
            printerSettingRevisi = null;
        }
        if (receiverRegistered) {
            receiverRegistered = false;
            unregisterReceiver(BtPrinterHandlerReceiver.getInstance());
        }
    }

    @Override
    public void onBackPressed() {
        PrinterUsbEvent printerUsbEvent = new PrinterUsbEvent(printerName);
        EventBus.getDefault().post(printerUsbEvent);
        //menyimpan nama printer usb terakhir
        PreferenceManager.getDefaultSharedPreferences(this)
                .edit()
                .putString(getResources().getString(R.string.pref_print_lastPrinterUsb_name), printerName)
                .apply();

        super.onBackPressed();
        this.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.printersettingrevisi_btnSearchPrinter:
                initializePrinters();
                break;
            case R.id.printersettingrevisi_btnPrintTestPage:
                BeePrinterHandler.getInstance().printText("Test Printer USB",5,1);
                break;
            case R.id.printersettingrevisi_btnPrintSimpan:
                if (BeePrinterHandler.getInstance().isPrinterConnected()) {
                    Toast.makeText(printerSettingRevisi, "Pengaturan Tersimpan!", Toast.LENGTH_SHORT).show();
                    onBackPressed();
                    this.onDestroy();
                } else
                    Toast.makeText(printerSettingRevisi, "Tidak ada pengaturan untuk disimpan, Printer USB belum tersambung !", Toast.LENGTH_SHORT).show();
                break;
            case R.id.activity_printerusb_ibBack:
                onBackPressed();
                this.onDestroy();
                break;
        }
    }


    /**
     * Dispatches on msg.what; codes with no case here are ignored.
     */
    class PrinterUsbHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // Only arg1 == 1 is checked, and the toast appears when the singleton reports
                    // no connection.
                    if (msg.arg1 == 1) {
                        if (!BeePrinterHandler.getInstance().isPrinterConnected()
                                && !BeePrinterHandler.getInstance().isPrinterConnected()) {
                            Toast.makeText(PrinterUsbActivity.this, "Printer belum siap digunakan", Toast.LENGTH_SHORT).show();
                        }
                    }
                    break;
                case 12:
                    // For this code only a null obj is reported; a non-null obj is ignored.
                    if (msg.obj == null) {
                        Toast.makeText(getApplicationContext(), "No connectable device", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 2:
                    dispatchMessage(msg);
                    break;
                case PrinterGCtrl.MESSAGE_PRINT_COMPLETE:
                    Toast.makeText(getApplicationContext(), "Complete to print", Toast.LENGTH_SHORT).show();
                    break;
                case PrinterGCtrl.MESSAGE_USB_DEVICE_SET:
                    if (msg.obj == null) {
                        Toast.makeText(getApplicationContext(), "No connected device", Toast.LENGTH_SHORT).show();
                    } else {
                        // The cast is unchecked: a non-Set obj throws here, and a Set of other
                        // element types throws when checkAndConnectUSBPrinter reads it.
                        Set<UsbDevice> printerList = (Set<UsbDevice>) msg.obj;
                        checkAndConnectUSBPrinter(PrinterUsbActivity.this, printerList);
                    }
                    break;
                case 3:
                    // Within this code, arg1 picks which completed operation to announce; other
                    // arg1 values do nothing.
                    switch (msg.arg1) {
                        case 10:
                            // Shows the "code_page" string from the message's bundle.
                            Toast.makeText(getApplicationContext(), msg.getData().getString("code_page"), Toast.LENGTH_SHORT).show();
                            break;
                        case 11:
                            handler.obtainMessage(2147483644).sendToTarget();
                            Toast.makeText(getApplicationContext(), "Complete to set double byte font.", Toast.LENGTH_SHORT).show();
                            break;
                        case 19:
                            // After an NV image is defined, and in the removal case below, the
                            // printer is asked for its defined key codes again.
                            BeePrinterHandler.getInstance().getPrinter().getDefinedNvImageKeyCodes();
                            Toast.makeText(getApplicationContext(), "Complete to define NV image", Toast.LENGTH_LONG).show();
                            break;
                        case 20:
                            BeePrinterHandler.getInstance().getPrinter().getDefinedNvImageKeyCodes();
                            Toast.makeText(getApplicationContext(), "Complete to remove NV image", Toast.LENGTH_LONG).show();
                            break;
                        case 21:
                            Toast.makeText(getApplicationContext(), "Complete to download firmware.\nPlease reboot the printer.", Toast.LENGTH_SHORT).show();
                            break;
                    }
                    break;
                case 9:
                    // arg1 and arg2 carry the bitmap width and height, and the bundle carries the
                    // mono pixel bytes. They are rebroadcast as one intent only when the pixel
                    // array is present.
                    byte[] monoPixels = msg.getData().getByteArray("mono_pixels");
                    if (monoPixels != null) {
                        Intent intent = new Intent();
                        intent.setAction("com.bixolon.anction.COMPLETE_PROCESS_BITMAP");
                        intent.putExtra("BitmapWidth", msg.arg1);
                        intent.putExtra("BitmapHeight", msg.arg2);
                        intent.putExtra("BitmapPixels", monoPixels);
                        sendBroadcast(intent);
                    }
                    break;
            }
        }
    }
}
