/*
 * Exercises the portrait printer screens: adding and listing a network printer, reprinting a
 * receipt, closing the USB screen, Bluetooth state broadcasts at add and edit time, and giving a
 * stored Bluetooth printer another device. setUp creates a temporary file and passes it to
 * StandIns.printer, whose port the network printer is given. text() reads the receipt back from
 * that file, and tearDown closes the printer object and deletes the file. Dialog steps go through
 * ShadowDialog's latest dialog, so each tap must come after the dialog it targets has opened.
 */
package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Looper;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterDao;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.jobs.sale.SaleSetup;
import com.galdenix.bee.bpmc.ui.activity.landscape.ListDevicesBluetoothActivity;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubs.printer.PrinterStandIn;

/**
 * Printers: a network printer added on the printer list's add screen at the printer's address with
 * 58 mm paper is saved and listed, and a sale's receipt reprinted from its detail screen reaches it
 * at 32 characters a line.
 */
@RunWith(RobolectricTestRunner.class)
public class PrinterJobTest {

    /**
     * Created in setUp and closed in tearDown; the tests use only its port.
     */
    private PrinterStandIn printerStandIn;
    /**
     * Temporary file handed to StandIns.printer; text() decodes it as ISO-8859-1, so each byte
     * becomes one char and the dashes and spaces of a receipt line can be counted.
     */
    private File printed;

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
        printed = File.createTempFile("printed", ".bin");
        printerStandIn = StandIns.printer(printed);
    }

    @After
    public void tearDown() throws Exception {
        printerStandIn.close();
        printed.delete();
    }

    @Test
    public void aNetworkPrinterAddedWith58mmIsListedAndPrints32CharactersALine() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000", "Es Teh", "5000");
        Sale sale = OfficeSetup.sell(OfficeSetup.openCashier("100000"), "tunai", false,
                "Nasi Goreng", 2, 15000, "Es Teh", 1, 5000);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        Activity list = AppRun.follow(IntentChooser.getSettingListPrinterP(OfficeSetup.context(), true), 0);

        OfficeSetup.tap(list.findViewById(R.id.fragment_printer_fabAddPrinter));
        Activity add = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        // The add screen opens with a type picker dialog; choosing Network Printer then shows the
        // input dialog that type() fills with the address.
        OfficeSetup.tap(OfficeSetup.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Network Printer"));
        // Host and port form the address, pointing the printer at the port printerStandIn reports
        // on the loopback interface.
        type("127.0.0.1:" + printerStandIn.getPort());
        OfficeSetup.tap(add.findViewById(R.id.activity_add_printer_llName));
        type("Kasir 58");
        // The size radio tapped here sets the receipt width checked at the end: a line of 32
        // dashes and a 32-wide TOTAL line.
        OfficeSetup.tap(add.findViewById(R.id.activity_add_printer_rbSize1));
        OfficeSetup.tap(add.findViewById(R.id.activity_add_printer_btnSimpan));
        // Saving finishes the add screen; the list is then opened anew rather than reused, so it
        // reads the saved row.
        assertTrue(add.isFinishing());

        list = AppRun.follow(IntentChooser.getSettingListPrinterP(OfficeSetup.context(), true), 0);
        assertNotNull(OfficeSetup.findText(list.getWindow().getDecorView(), "Kasir 58"));
        Activity detail = AppRun.follow(IntentChooser.getDetailTransaksiP(OfficeSetup.context(), sale.getId()), 0);
        OfficeSetup.tap(detail.findViewById(R.id.activity_detail_transaksi_btnPrint));

        // The receipt is not written at once, so the file is polled through waitFor until it
        // contains Kembali, and only then is it read and checked.
        OfficeSetup.waitFor(() -> text().contains("Kembali"), 10);
        String receipt = text();
        // A whole line of exactly 32 dashes between newlines shows the width; the receipt is the
        // failure message so a miss prints it.
        assertTrue(receipt, receipt.contains("\n" + "-".repeat(32) + "\n"));
        // TOTAL, 21 spaces, then 35,000 or 35.000 (2 × 15000 + 1 × 5000) is 5 + 21 + 6 = 32
        // characters, so the total is right-aligned in the same width; either separator passes.
        assertTrue(receipt, receipt.matches("(?s).*\nTOTAL {21}35[.,]000\n.*"));
    }

    /** The USB printer screen, opened from the printer settings, closes with its back icon. */
    @Test
    public void theUsbPrinterScreenClosesWithItsBackIcon() throws Exception {
        Activity usb = AppRun.follow(IntentChooser.getSettingUsb(OfficeSetup.context()), 0);

        OfficeSetup.tap(usb.findViewById(R.id.activity_printerusb_ibBack));

        assertTrue(usb.isFinishing());
    }

    /** Bluetooth switched on at the add screen reopens the type picker 10 s later, without holding the screen meanwhile. */
    @Test
    public void bluetoothSwitchedOnReopensTheTypePickerLaterWithoutHoldingTheScreen() throws Exception {
        Activity add = AppRun.follow(IntentChooser.getAddPrinterP(OfficeSetup.context(), true, null), 0);
        // The type picker shown on open is dismissed, so the isShowing check at the end passes
        // only if a new picker is opened.
        ShadowDialog.getLatestDialog().dismiss();

        // Wall-clock timing: handling the broadcast must take under 5 s, so the 10 s delay has to
        // be scheduled on the looper rather than waited out while the screen is held.
        long start = System.nanoTime();
        add.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        // idle() runs only tasks already due, so a reopen scheduled 10 s ahead has not run yet at
        // this point.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(System.nanoTime() - start < 5_000_000_000L);

        // Advancing the main looper's clock by 10 s runs the scheduled reopen; the latest dialog
        // is then the new type picker.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** Bluetooth switched on while a stored printer is edited opens no type picker and does not crash its screen. */
    @Test
    public void bluetoothSwitchedOnWhileEditingAPrinterKeepsItsScreen() throws Exception {
        Printer printer = new Printer();
        printer.setPrintername("Kasir 58");
        printer.setTipe(1);
        printer.setAddress("127.0.0.1:" + printerStandIn.getPort());
        printer.setSize("58 mm");
        // The false flag and the printer open the add screen to edit this printer, the same call
        // form the last test uses for its stored one.
        Activity edit = AppRun.follow(IntentChooser.getAddPrinterP(OfficeSetup.context(), false, printer), 0);

        edit.sendBroadcast(new Intent(BluetoothAdapter.ACTION_STATE_CHANGED)
                .putExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.STATE_ON));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        // Even after the 10 s the add screen waits, getLatestDialog is null, so the edit screen
        // never created any dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }

    /** A stored Bluetooth printer given another device on its edit screen is saved as that same printer, with the new address. */
    @Test
    public void aStoredBluetoothPrinterGivenAnotherDeviceKeepsItsRow() throws Exception {
        // The database is opened before PrinterDao.add, so the row exists before the edit screen
        // opens.
        SaleSetup.openDatabase();
        Printer printer = new Printer();
        printer.setPrintername("Dapur");
        printer.setTipe(0);
        printer.setAddress("00:11:22:33:44:55");
        printer.setSize("58 mm");
        PrinterDao.getInstance().add(printer);
        Activity edit = AppRun.follow(IntentChooser.getAddPrinterP(OfficeSetup.context(), false, printer), 0);

        OfficeSetup.tap(edit.findViewById(R.id.activity_add_printer_llAturPrinter));
        OfficeSetup.tap(OfficeSetup.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Bluetooth Printer"));
        // The device list started for a result is answered directly with a new name and address,
        // so no Bluetooth scan runs.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent()
                .putExtra(ListDevicesBluetoothActivity.EXTRA_DEVICE_NAME, "Dapur 2")
                .putExtra(ListDevicesBluetoothActivity.EXTRA_DEVICE_ADDRESS, "66:77:88:99:AA:BB"));
        OfficeSetup.tap(edit.findViewById(R.id.activity_add_printer_btnSimpan));

        List<Printer> printers = PrinterDao.getInstance().read();
        // One row, not two: the save updates the stored printer rather than adding a second, and
        // its address becomes the picked device's.
        assertEquals(1, printers.size());
        assertEquals("66:77:88:99:AA:BB", printers.get(0).getAddress());
    }

    /** Types into the input dialog showing and presses its OK. */
    private static void type(String text) {
        // Assumes the latest dialog is a MaterialDialog with an input field; called while another
        // dialog is on top, the cast throws.
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        dialog.getInputEditText().setText(text);
        OfficeSetup.tap(dialog.getActionButton(DialogAction.POSITIVE));
    }

    private String text() {
        try {
            // Reads the whole file on every call, since waitFor calls it repeatedly; a read error
            // becomes an unchecked exception so the method can be used inside the lambda.
            return new String(Files.readAllBytes(printed.toPath()), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
