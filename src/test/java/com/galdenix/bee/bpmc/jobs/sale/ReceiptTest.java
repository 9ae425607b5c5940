package com.galdenix.bee.bpmc.jobs.sale;

import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterDao;
import com.galdenix.bee.bpmc.bl.db.model.Printer;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import stubs.printer.PrinterStandIn;

/**
 * Receipts: on the receipt step of a paid sale, the print button sends the receipt with the sale's
 * lines and total to the network receipt printer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class ReceiptTest {

    private PrinterStandIn printerStandIn;
    private File printed;

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
        // A fresh file for each test, deleted in tearDown, so earlier output never mixes in.
        printed = File.createTempFile("printed", ".bin");
        printerStandIn = StandIns.printer(printed);
    }

    @After
    public void tearDown() throws Exception {
        printerStandIn.close();
        printed.delete();
    }

    @Test
    public void printButtonSendsTheReceiptToThePrinter() throws Exception {
        Activity sale = SaleSetup.startSale("Nasi Goreng", "15000", "Es Teh", "5000");
        Printer printer = new Printer();
        printer.setPrintername("Kasir");
        printer.setTipe(1);
        printer.setAddress("127.0.0.1:" + printerStandIn.getPort());
        printer.setSize("58 mm");
        printer.setIs_receipt(true);
        PrinterDao.getInstance().createOrUpdate(printer);
        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");
        SaleSetup.tapItem(sale, "Makanan", "Es Teh");
        Activity receipt = SaleSetup.payCash(sale, R.id.numpad_btn2,
                R.id.fragment_pembayaran_numpad_btn00, R.id.fragment_pembayaran_numpad_btn00);
        // Output containing the last line must already be fully written before the tap, so that
        // before marks where the button's output starts.
        SaleSetup.waitFor(() -> text().contains("Es Teh"), 10);
        int before = text().length();

        receipt.findViewById(R.id.fragment_cetakstruk_btnCetakStruk).performClick();

        SaleSetup.waitFor(() -> text().substring(before).contains("Es Teh"), 10);
        String copy = text().substring(before);
        assertTrue(copy, copy.contains("COPY") && copy.contains("Nasi Goreng"));
        // Nasi Goreng 15,000 plus Es Teh 5,000 gives 20,000, the same as the cash keyed as 2, 00,
        // 00; either grouping separator is accepted.
        assertTrue(copy, copy.contains("20,000") || copy.contains("20.000"));
    }

    private String text() {
        try {
            // ISO-8859-1 maps each byte to one char, so the length counts bytes and no byte fails
            // to decode.
            return new String(Files.readAllBytes(printed.toPath()), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
