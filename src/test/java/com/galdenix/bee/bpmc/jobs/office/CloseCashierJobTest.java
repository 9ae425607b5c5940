/*
 * Checks closing a cashier session: the session's end balance, the deposit row in cstr and the
 * report that reaches a printer listening on a local port. setUp creates a temporary file and gets
 * a PrinterStandIn from StandIns.printer that writes into it, and tearDown closes that printer and
 * deletes the file. The test registers a report printer at that port, closes the session on the
 * portrait close-cashier screen, confirms the dialog and then reads the file as text.
 */
package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.CstrDao;
import com.galdenix.bee.bpmc.bl.db.dao.PossesDao;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterDao;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.io.File;
import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import stubs.printer.PrinterStandIn;

/**
 * Close cashier: closing the session on the close-cashier screen stores its end balance and the
 * cashier's deposit row, and prints the closing report on the report printer.
 */
@RunWith(RobolectricTestRunner.class)
public class CloseCashierJobTest {

    /**
     * Printer object created for each test and closed in tearDown; the app is pointed at its port.
     */
    private PrinterStandIn printerStandIn;
    /**
     * Temporary file that the printer writes received bytes into; text() reads it back.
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
    public void closingStoresTheEndBalanceAndDepositAndPrintsTheReport() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000", "Es Teh", "5000");
        Posses posses = OfficeSetup.openCashier("100000");
        // One cash sale of 2 × 15000 + 5000 = 35000 on a 100000 opening gives the 135000 end
        // balance asserted below.
        OfficeSetup.sell(posses, "tunai", false, "Nasi Goreng", 2, 15000, "Es Teh", 1, 5000);
        Printer printer = new Printer();
        printer.setPrintername("Kasir");
        printer.setTipe(1);
        printer.setAddress("127.0.0.1:" + printerStandIn.getPort());
        printer.setSize("58 mm");
        printer.setIs_report(true);
        PrinterDao.getInstance().createOrUpdate(printer);

        Activity screen = AppRun.follow(IntentChooser.getTutupKasirIntentP(OfficeSetup.context()), 0);
        // Pressing close opens a confirmation dialog, and its positive button is clicked on the
        // next line.
        OfficeSetup.tap(screen.findViewById(R.id.fragment_tutupkasir_btnTutupKasir));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();

        assertEquals(0, new BigDecimal("135000").compareTo(PossesDao.getPossesDao().getPossesById(posses.getId()).getEndBal()));
        // The deposit row is found by its note prefix "Setoran Kasir"; its refno must be the
        // session code and its amount1 the 135000 end balance.
        String[] deposit = CstrDao.getmCstrDao().getDao().queryRaw(
                "SELECT refno, amount1 FROM cstr WHERE note LIKE ?", "Setoran Kasir%").getFirstResult();
        assertEquals(posses.getKode_posses(), deposit[0]);
        assertEquals(0, new BigDecimal("135000").compareTo(new BigDecimal(deposit[1])));
        // The report is written to the file after the close, so the file is polled for up to 10
        // until it contains "Saldo Akhir".
        OfficeSetup.waitFor(() -> text().contains("Saldo Akhir"), 10);
        String report = text();
        assertTrue(report, report.contains("LAPORAN TUTUP KASIR") && report.contains("Modal Awal"));
        // (?s) lets . match across lines, and [.,] accepts either grouping separator in 135,000.
        assertTrue(report, report.matches("(?s).*Saldo Akhir +135[.,]000.*"));
    }

    private String text() {
        try {
            // ISO_8859_1 maps every byte to one character, so printer control bytes cannot make
            // the decoding fail.
            return new String(Files.readAllBytes(printed.toPath()), StandardCharsets.ISO_8859_1);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
