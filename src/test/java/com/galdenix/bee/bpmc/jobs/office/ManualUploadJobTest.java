/*
 * These cases drive the manual sync screen through the app's own views and dialogs, using
 * OfficeSetup for the account, the cashier session and the sales. Robolectric only records a
 * started service, so each case that syncs takes the recorded UploadAllTask intent and runs the
 * service by hand. The outcome is then read from three places: the back end's saved tables, the
 * local DAOs and the shown dialog. The steps must run in order: loggedIn, then openCashier, then
 * sell, because each uses the rows the step before it wrote.
 */
package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.CadjDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.model.Cadj;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.service.UploadAllTask;
import com.galdenix.bee.bpmc.ui.presenter.CadjsListP;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.gson.JsonElement;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Sync: the manual upload screen's sync sends the sales not yet sent to the back end, with their
 * lines, which then holds them and takes the quantities sold off its stock; the app marks them sent
 * and the screen reports the upload done.
 */
@RunWith(RobolectricTestRunner.class)
public class ManualUploadJobTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every case; loggedIn calls StandIns.backend() again itself, so cases that
        // log in reach it twice.
        StandIns.backend();
    }

    @Test
    public void syncSendsTheUnsentSales() throws Exception {
        // The varargs are name, price pairs; here one item, "Nasi Goreng", at 15000.
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        // Starting cash 100000; returns the first session that PossesDao reports as active.
        Posses posses = OfficeSetup.openCashier("100000");
        // Quantities 1 and 2 in these two sales add up to the 3 units the stock check at the end
        // expects to be taken off.
        Sale first = OfficeSetup.sell(posses, "tunai", false, "Nasi Goreng", 1, 15000);
        Sale second = OfficeSetup.sell(posses, "tunai", false, "Nasi Goreng", 2, 15000);
        // Read from the back end's item-stocks list before anything is uploaded, so the later drop
        // can be measured against it.
        double stockBefore = OfficeSetup.stock("Nasi Goreng");

        Activity screen = AppRun.follow(IntentChooser.getManualSyncP(OfficeSetup.context()), 0);
        screen.findViewById(R.id.item_manual_sync_btnSync).performClick();
        // Idling the main looper lets the confirm dialog show before the next line reads the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idle();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        // The service is only recorded, not run, so this polls for up to 10 seconds until an
        // intent is queued.
        OfficeSetup.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 10);
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(UploadAllTask.class.getName(), service.getComponent().getClassName());
        // startCommand(0, 1) passes flags 0 and start id 1, which runs the upload once on this
        // thread.
        Robolectric.buildIntentService(UploadAllTask.class, service).create().startCommand(0, 1);
        // dialogText gives "" while no dialog is showing, so this holds only once the result
        // dialog is up, waiting up to 20 seconds.
        OfficeSetup.waitFor(() -> dialogText().contains("Upload Berhasil"), 20);

        // Collects the ids that the back end saved in its "sale" table for this account's
        // database.
        Set<String> held = new HashSet<>();
        for (JsonElement sale : OfficeSetup.standInTable("sale")) {
            held.add(sale.getAsJsonObject().get("id").getAsString());
        }
        // The set's text is the failure message, so a miss shows which ids did arrive.
        assertTrue(held.toString(), held.contains(String.valueOf(first.getId())) && held.contains(String.valueOf(second.getId())));
        assertTrue(sent(first) && sent(second));
        // With a delta of 0 the stock must fall by exactly 3 (1 + 2); for example, 100 before must
        // read 97 after.
        assertEquals(stockBefore - 3, OfficeSetup.stock("Nasi Goreng"), 0);
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void theUploadResultShownAgainOnReopeningClosesWithOk() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        OfficeSetup.sell(OfficeSetup.openCashier("100000"), "tunai", false, "Nasi Goreng", 1, 15000);
        Activity screen = AppRun.follow(IntentChooser.getManualSync(OfficeSetup.context()), 0);
        screen.findViewById(R.id.item_manual_sync_btnSync).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        OfficeSetup.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        OfficeSetup.waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedService() != null, 10);
        Robolectric.buildIntentService(UploadAllTask.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create().startCommand(0, 1);
        OfficeSetup.waitFor(() -> dialogText().contains("Upload Berhasil"), 20);
        // Closes the first result dialog before the screen is finished.
        OfficeSetup.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        screen.finish();

        // The result is posted sticky, so the screen opened again shows it again.
        Activity again = AppRun.follow(IntentChooser.getManualSync(OfficeSetup.context()), 0);
        // Only 5 seconds here, since no upload has to run again; the dialog should come up as soon
        // as the screen opens.
        OfficeSetup.waitFor(() -> dialogText().contains("Upload Berhasil"), 5);
        OfficeSetup.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));

        // After OK the latest dialog is no longer showing, so dialogText returns "".
        assertEquals("", dialogText());
        // OK closes only the dialog; the reopened screen stays open.
        assertFalse(again.isFinishing());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void theAppliedFilterListsTheUnsentSalesInItsOrder() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        Posses posses = OfficeSetup.openCashier("100000");
        Sale first = OfficeSetup.sell(posses, "tunai", false, "Nasi Goreng", 1, 15000);
        Sale second = OfficeSetup.sell(posses, "tunai", false, "Nasi Goreng", 2, 15000);
        Activity screen = AppRun.follow(IntentChooser.getManualSync(OfficeSetup.context()), 0);

        // Only an ACTION_DOWN at (1, 1) is sent, with no up event; the next line expects this
        // touch to have opened the order chooser dialog.
        screen.findViewById(R.id.fragment_filteruploadmanual_etOrderBy)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // tapRow waits up to 10 seconds for the "Terlama" row text, then taps the
        // dialog_rvcontent_rl view in that text's parent.
        OfficeSetup.tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Terlama", R.id.dialog_rvcontent_rl);
        OfficeSetup.tap(screen.findViewById(R.id.fragment_filteruploadmanual_btnApply));

        // The list is read only once its progress bar is GONE, so the rows are taken after loading
        // has ended.
        OfficeSetup.waitFor(() -> screen.findViewById(R.id.fragment_manual_activity_pbItem).getVisibility() == View.GONE, 10);

        // The "Terlama" order must list the earlier sale first.
        assertEquals(List.of(first.getTrxno(), second.getTrxno()), listedTrxNos(screen));
    }

    private static List<String> listedTrxNos(Activity screen) {
        RecyclerView list = screen.findViewById(R.id.fragment_manual_activity_rvContent);
        List<String> trxNos = new ArrayList<>();
        // Only rows the RecyclerView has attached count, so rows scrolled out of its view would be
        // missed.
        for (int i = 0; i < list.getChildCount(); i++) {
            trxNos.add(((TextView) list.getChildAt(i).findViewById(R.id.item_manual_sync_rvcontent_p_tvTrxNo)).getText().toString());
        }
        return trxNos;
    }

    @Test
    public void cashInSavedWhileTheUploadRunsStaysUnsent() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        Posses posses = OfficeSetup.openCashier("100000");
        cashIn(posses, "50000", "Tambah modal");
        Robolectric.buildIntentService(UploadAllTask.class, new Intent(OfficeSetup.context(), UploadAllTask.class)).create().startCommand(0, 1);
        // The reply is handled on the main looper, which runs only in waitFor: a cash-in saved now
        // is saved while the upload is on its way.
        for (long end = System.currentTimeMillis() + 20000; OfficeSetup.standInTable("cadj").size() == 0 && System.currentTimeMillis() < end; ) {
            // Polls every 20 ms, for up to 20 seconds, until the back end holds a cadj row,
            // without running the main looper.
            Thread.sleep(20);
        }
        // This second cash-in is saved after the first reached the back end but before the app has
        // handled the reply.
        cashIn(posses, "20000", "Beli es batu");
        // Running the looper here lets the reply be handled; it must clear the first cash-in and
        // leave the second unsent.
        OfficeSetup.waitFor(() -> !unsentCash().contains("Tambah modal"), 20);

        assertEquals(List.of("Beli es batu"), unsentCash());
    }

    /** A cash-in of the session's cash, saved as the cash-in screen saves it. */
    private static void cashIn(Posses posses, String amount, String note) throws Exception {
        // Uses the first cash row that CashDao reads, so there must be at least one after
        // loggedIn; an empty read makes get(0) throw.
        new CadjsListP(null).saveCashAIn(CashDao.getCashDao().read().get(0).getId(), posses.getOpId(), posses.getCashier_id(),
                'i', new BigDecimal(amount), note, "POSSES", false, new Cadj());
    }

    private static List<String> unsentCash() {
        List<String> notes = new ArrayList<>();
        try {
            // Checked exceptions become AssertionError, which lets this be called inside a waitFor
            // lambda.
            for (Cadj cadj : CadjDao.getmCadjDao().getCadjByReftypeInOutHaventUpload()) {
                notes.add(cadj.getNote());
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        return notes;
    }

    private static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog that has been dismissed counts as none, so callers can tell that a dialog has
        // closed.
        return dialog == null || !dialog.isShowing() ? "" : AppRun.visibleTexts(dialog.getWindow().getDecorView()).toString();
    }

    private static boolean sent(Sale sale) {
        try {
            // Reads the sale again by id, so the flag comes from the database and not from the
            // object that sell returned.
            return SaleDao.getInstance().getSale(sale.getId()).isUploaded();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
