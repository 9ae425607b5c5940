/*
 * Drives the cash recap screen of a logged-in cashier whose session opened with 100000. fillKas
 * picks a list by its position, opens that list's add dialog and submits an amount and a note;
 * addKas then waits for the note to show in the list. The saved entries and the cash balance are
 * read back through the DAOs. An empty amount is checked to be refused with a message dialog and
 * nothing saved.
 */
package com.galdenix.bee.bpmc.jobs.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CadjDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashDao;
import com.galdenix.bee.bpmc.bl.db.model.Cadj;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * Cash in and cash out on the cash recap screen, with a cashier session open: each entry is saved
 * against the session's cash, changes its balance and shows in its list.
 */
@RunWith(RobolectricTestRunner.class)
public class CashInOutTest {

    @Test
    public void cashInAndCashOutAreSavedAndListed() throws Exception {
        SaleSetup.openDatabase();
        SaleSetup.login("owner@example.com", "no-key");
        SaleSetup.openCashier("100000", false);
        Activity rekap = AppRun.follow(IntentChooser.getRekapKasIntentP(SaleSetup.context()), 0);

        // Position 1 is the cash-in list and 2 the cash-out list, as the DAO reads below confirm;
        // amounts are typed with a dot between the thousands.
        addKas(rekap, 1, R.id.fragment_kasmasuk_fabAddRekap, "50.000", "Tambah modal");
        addKas(rekap, 2, R.id.fragment_kaskeluar_fabAddRekap, "20.000", "Beli es batu");

        List<Cadj> in = CadjDao.getmCadjDao().getKasMasuk();
        List<Cadj> out = CadjDao.getmCadjDao().getKasKeluar();
        assertEquals(1, in.size());
        // compareTo, not equals, so a saved value with another scale, such as 50000.00, still
        // matches.
        assertEquals(0, new BigDecimal("50000").compareTo(in.get(0).getAmount()));
        assertEquals(1, out.size());
        // Cash out is stored as a negative amount.
        assertEquals(0, new BigDecimal("-20000").compareTo(out.get(0).getAmount()));
        // Balance: 100000 opening + 50000 in - 20000 out = 130000.
        assertEquals(0, new BigDecimal("130000").compareTo(CashDao.getCashDao().read().get(0).getBalance()));
    }

    @Test
    public void cashInWithNoAmountIsRefusedWithAMessage() throws Exception {
        SaleSetup.openDatabase();
        SaleSetup.login("owner@example.com", "no-key");
        SaleSetup.openCashier("100000", false);
        Activity rekap = AppRun.follow(IntentChooser.getRekapKasIntentP(SaleSetup.context()), 0);

        fillKas(rekap, 1, R.id.fragment_kasmasuk_fabAddRekap, "", "Tambah modal");
        // Runs the pending main-looper work so the refusal dialog is shown before it is read.
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(SaleSetup.findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(),
                "Pastikan Total Uang tidak ada karakter"));
        assertEquals(0, CadjDao.getmCadjDao().getKasMasuk().size());
    }

    /** Picks the list, adds one entry through its dialog and waits until the list shows it. */
    private void addKas(Activity rekap, int list, int addButton, String amount, String note) {
        fillKas(rekap, list, addButton, amount, note);
        SaleSetup.waitFor(() -> SaleSetup.findText(rekap.getWindow().getDecorView(), note) != null, 10);
    }

    /** Picks the list, opens its add dialog, fills it in and taps add. */
    private void fillKas(Activity rekap, int list, int addButton, String amount, String note) {
        // Tapping the row's content card selects which list the add buttons act on.
        SaleSetup.tap(SaleSetup.listRow(rekap, R.id.fragment_itgrpkas_rvcontent, list).findViewById(R.id.itgrp_cv_content));
        rekap.findViewById(addButton).performClick();
        // The add button's dialog appears only after the main looper runs, so it idles before
        // taking the latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_addrekapkas_etTotalUang)).setText(amount);
        ((EditText) dialog.findViewById(R.id.dialog_addrekapkas_etDeskripsi)).setText(note);
        dialog.findViewById(R.id.dialog_addrekapkas_btnTambah).performClick();
    }
}
