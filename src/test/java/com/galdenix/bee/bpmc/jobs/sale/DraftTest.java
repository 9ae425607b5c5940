package com.galdenix.bee.bpmc.jobs.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.BpDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashADao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.regevent.PopulateSaleEvent;
import com.galdenix.bee.bpmc.ui.activity.landscape.MainActivity;
import com.galdenix.bee.bpmc.ui.fragment.potrait.paymentfragment_p.GopayFragment_p;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Drafts (MainActivity_p on a phone): a sale saved as draft is listed in the drafts drawer and
 * reopens with its lines and total, from the drawer and from the drafts list (List Antrian) that
 * the drawer opens under its one title, whose Ubah leads to the landscape sale screen; a draft paid
 * in cash or by GOPAY keeps one cash entry; a GOPAY QR whose first status check failed is waited
 * on, and an expired one replaced by a new one, when GOPAY is chosen again; a GOPAY sale paid after
 * a failed status check is saved, and one paid meanwhile is not reported cancelled when the screen
 * is left; the cancelling dialog closes when a GOPAY cancel request fails; the GOPAY screen left
 * for another method leaves the event bus, and a sale paid meanwhile is saved when GOPAY is chosen
 * again; a draft named in the customer name dialog keeps the member chosen before it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class DraftTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void aSavedDraftIsListedAndReopensWithItsLinesAndTotal() throws Exception {
        Activity sale = saveDraft();

        // The first draft of the default customer is listed as number 1 with CASH.
        tapDrawerRow(sale, "No. Draft : 1 | CASH");
        // Moving the draft into the open sale needs a confirmation.
        yes("Pindah Draft");

        assertDraftOnScreen(sale);
    }

    @Test
    public void aDraftPaidInCashKeepsOneCashEntryWithTheAmountPaid() throws Exception {
        Activity sale = saveDraft();
        tapDrawerRow(sale, "No. Draft : 1 | CASH");
        yes("Pindah Draft");

        // Keys 2, 5, 0, 00 tender 25000 against the 23500 total; the cash entry records the total,
        // not the amount handed over.
        SaleSetup.payCash(sale, R.id.numpad_btn2, R.id.numpad_btn5,
                R.id.fragment_pembayaran_numpad_btn0, R.id.fragment_pembayaran_numpad_btn00);

        StringBuilder entries = new StringBuilder();
        for (CashA entry : CashADao.getmCashADao().read()) {
            entries.append(entry.getReftype()).append(' ')
                    .append(entry.getAmount().stripTrailingZeros().toPlainString()).append(';');
        }
        // Exactly the session's opening POSSES entry and one sale entry of 15000 + 5000 + 3500 =
        // 23500; any further entry would lengthen the string.
        assertEquals("POSSES 100000;sale 23500;", entries.toString());
    }

    @Test
    public void aDraftPaidByGopayKeepsOneCashEntryWithTheAmountPaid() throws Exception {
        SaleSetup.openDatabase();
        String[] account = SaleSetup.backendAccount("Nasi Goreng", "15000", "Es Teh", "5000", "Kerupuk", "3500");
        // the back office's GOPAY EDC and its surcharge row
        JsonObject tables = SaleSetup.standInTables(account[1]);
        tables.add("edc", JsonParser.parseString("[{\"id\":1,\"code\":\"GOPAY\",\"name\":\"GOPAY\",\"branch_id\":1,\"cash_id\":1}]"));
        tables.add("edc_surcharge", JsonParser.parseString("[{\"id\":1,\"edc_id\":1,\"edcsurcno\":1,\"cctype\":\"GOPAY\","
                + "\"edcsurctype\":\"GOPAY\",\"surcexp\":\"0\",\"mdrexp\":\"0\"}]"));
        SaleSetup.login(account[0], account[1]);
        SaleSetup.download();
        // The opened cashier's sale screen is where the draft is built.
        Activity sale = saveDraft(SaleSetup.openCashier("100000", true));
        tapDrawerRow(sale, "No. Draft : 1 | CASH");
        yes("Pindah Draft");

        SaleSetup.tap(sale.findViewById(R.id.activity_main_p_rlDetail));
        SaleSetup.tap(sale.findViewById(R.id.fragment_invoice_btnBayar));
        Activity payment = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        SaleSetup.tap(payment.findViewById(R.id.fragment_pembayaran_numpad_btnDebit));
        Activity methods = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        SaleSetup.waitFor(() -> SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY") != null, 10);
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        // The sticky event holds the sale being paid; its master is read once here and polled in
        // the waits below as the payment screens change it.
        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        SaleSetup.waitFor(() -> master.getGopay_transactionid() != null, 10);
        StandIns.backend().markGoPayChargePaidForTest(master.getGopay_transactionid());
        SaleSetup.waitFor(() -> !master.isDraft(), 10);

        StringBuilder entries = new StringBuilder();
        for (CashA entry : CashADao.getmCashADao().read()) {
            entries.append(entry.getReftype()).append(' ')
                    .append(entry.getAmount().stripTrailingZeros().toPlainString()).append(';');
        }
        // GOPAY must leave the same two entries as cash: the opening 100000 and one sale of 23500.
        assertEquals("POSSES 100000;sale 23500;", entries.toString());
    }

    @Test
    public void aGopayQrWhoseFirstStatusCheckFailedIsWaitedOnWhenGopayIsChosenAgain() throws Exception {
        Activity methods = gopayChoice();
        // The helper returns the id of the charge whose first status check failed.
        String id = LandscapeSaleTest.chooseGopayAndFailTheFirstStatusCheck(methods);
        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        methods.onBackPressed();

        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        // Choosing GOPAY again waits on the same charge: its status turns pending and its id is
        // unchanged.
        SaleSetup.waitFor(() -> "pending".equals(master.getGopay_paymentstatus()), 10);
        assertEquals(id, master.getGopay_transactionid());
    }

    @Test
    public void aGopaySaleIsSavedWhenPaidAfterAFailedStatusCheck() throws Exception {
        Activity methods = gopayChoice();
        String id = LandscapeSaleTest.chooseGopayAndFailTheFirstStatusCheck(methods);

        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        StandIns.backend().markGoPayChargePaidForTest(id);
        // A termtype of GOPAY shows the sale was completed by GOPAY; one row in the sale table
        // shows it was saved once.
        SaleSetup.waitFor(() -> "GOPAY".equals(master.getTermtype()), 10);
        assertEquals(1, SaleDao.getInstance().read().size());
    }

    @Test
    public void aGopayPaymentPaidMeanwhileIsNotReportedCancelledWhenLeft() throws Exception {
        Activity methods = gopayChoice();
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        SaleSetup.waitFor(() -> "pending".equals(master.getGopay_paymentstatus()), 10);
        StandIns.backend().markGoPayChargePaidForTest(master.getGopay_transactionid());
        methods.onBackPressed(); // to the methods list
        // The second back leaves the methods screen, which asks whether to cancel the payment.
        methods.onBackPressed();
        yes("membatalkan pembayaran?");
        Dialog canceling = ShadowDialog.getLatestDialog();
        SaleSetup.waitFor(() -> !canceling.isShowing(), 10);
        // The charge was paid before the cancel, so the cancelled toast must not appear.
        assertFalse(ShadowToast.showedToast("Payment Successfull Canceled"));
    }

    @Test
    public void theCancellingDialogClosesWhenTheGopayCancelRequestFails() throws Exception {
        Activity methods = gopayChoice();
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        SaleSetup.waitFor(() -> "pending".equals(master.getGopay_paymentstatus()), 10);
        synchronized (LandscapeSaleTest.standInState()) { // the back end no longer knows the charge
            LandscapeSaleTest.goPayCharges().remove(master.getGopay_transactionid());
        }
        SaleSetup.tap(methods.findViewById(R.id.fragment_gopay_circularbtn));
        yes("membatalkan pembayaran GO-PAY");
        Dialog canceling = ShadowDialog.getLatestDialog();
        // Passes once the cancelling dialog closes in spite of the failure.
        SaleSetup.waitFor(() -> !canceling.isShowing(), 10);
    }

    @Test
    public void theGopayScreenLeftForAnotherMethodLeavesTheEventBus() throws Exception {
        Activity methods = gopayChoice();
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        Fragment gopay = ((FragmentActivity) methods).getSupportFragmentManager().findFragmentById(R.id.activity_main_FLcontentpayment);
        // The fragment's own string is the failure message when the content pane holds something
        // else.
        assertTrue(String.valueOf(gopay), gopay instanceof GopayFragment_p);
        methods.onBackPressed(); // to the methods list

        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "Debit Card"));
        // Choosing Debit Card replaced the GOPAY fragment, which must no longer be registered for
        // events.
        assertFalse(EventBus.getDefault().isRegistered(gopay));
    }

    @Test
    public void aGopaySalePaidWhileAnotherMethodWasShownIsSavedWhenGopayIsChosenAgain() throws Exception {
        Activity methods = gopayChoice();
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        SaleSetup.waitFor(() -> "pending".equals(master.getGopay_paymentstatus()), 10);
        methods.onBackPressed(); // to the methods list
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "Debit Card"));
        // The charge is paid while Debit Card is shown, so no GOPAY screen is there to see it.
        StandIns.backend().markGoPayChargePaidForTest(master.getGopay_transactionid());
        LandscapeSaleTest.nextPollDue();
        // Back from Debit Card to the methods list.
        methods.onBackPressed();

        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        // Choosing GOPAY again must find the paid charge and complete the sale with it.
        SaleSetup.waitFor(() -> "GOPAY".equals(master.getTermtype()), 10);
    }

    @Test
    public void anExpiredGopayQrIsReplacedByANewOneWhenGopayIsChosenAgain() throws Exception {
        Activity methods = gopayChoice();
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        SaleSetup.waitFor(() -> "pending".equals(master.getGopay_paymentstatus()), 10);
        String id = master.getGopay_transactionid();
        synchronized (LandscapeSaleTest.standInState()) { // the QR lapses unpaid
            LandscapeSaleTest.goPayCharges().getAsJsonObject(id).addProperty("transaction_status", "expired");
        }
        SaleSetup.waitFor(() -> "expired".equals(master.getGopay_paymentstatus()), 10);
        methods.onBackPressed();

        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        // A different transaction id with a pending status shows a new QR replaced the expired
        // one.
        SaleSetup.waitFor(() -> !id.equals(master.getGopay_transactionid()) && "pending".equals(master.getGopay_paymentstatus()), 10);
    }

    @Test
    public void aDraftNamedByTheCustomerNameDialogKeepsTheChosenMember() throws Exception {
        Context c = SaleSetup.context();
        // Turns on asking for the customer's name, so the Draft button leads to the name dialog;
        // commit writes the settings before the sale screen starts.
        PreferenceManager.getDefaultSharedPreferences(c).edit()
                .putBoolean(c.getString(R.string.pref_util_enable_choose_cust), true)
                .putString(c.getString(R.string.pref_util_lpChoose_Cust), c.getString(R.string.cust_name))
                .commit();
        Activity sale = SaleSetup.startSale("Es Teh", "5000");
        // a favourite member, as the member screen's add dialog saves one
        Bp cash = BpDao.getBpDao().getDefaultBPBranch();
        // The member takes its price level and tax flags from the branch's default customer, and
        // an id one past the number of customers held.
        Bp member = new Bp();
        member.setId(BpDao.getBpDao().readAllBp().size() + 1);
        member.setNama("Budi");
        member.setPricelvl_id(cash.getPricelvl_id());
        member.setSaleistaxed(cash.getSaleistaxed());
        member.setSaletaxinc(cash.getSaletaxinc());
        member.setIsfavorit(true);
        BpDao.getBpDao().save(member);
        SaleSetup.tapItem(sale, "Makanan", "Es Teh");
        SaleSetup.tap(sale.findViewById(R.id.activity_main_p_rlDetail));

        SaleSetup.tap(sale.findViewById(R.id.rippleMember));
        Activity members = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        SaleSetup.waitFor(() -> SaleSetup.findText(members.getWindow().getDecorView(), "Budi") != null, 10);
        View row = SaleSetup.findText(members.getWindow().getDecorView(), "Budi");
        // Climbs from the name to the row view that selects the member.
        while (row.getId() != R.id.rippleMemberSelected) {
            row = (View) row.getParent();
        }
        SaleSetup.tap(row);
        SaleSetup.tap(sale.findViewById(R.id.fragment_invoice_btnDraft));
        yes("draft");
        // After Yes, the customer name dialog is the latest dialog.
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.dialog_namapemesan_etNama)).setText("Meja Budi");
        SaleSetup.tap(name.findViewById(R.id.dialog_namapemesan_btnLanjut));

        List<Sale> drafts = SaleDao.getInstance().read();
        assertEquals(1, drafts.size());
        // The typed name becomes the draft's cust, while id_cust keeps the chosen member's id.
        assertEquals("Meja Budi", drafts.get(0).getCust());
        assertEquals(member.getId(), drafts.get(0).getId_cust());
    }

    @Test
    public void theDraftsDrawerIsEmptyOnceTheLastDraftIsDeleted() throws Exception {
        Activity sale = saveDraft();
        tapDrawerRow(sale, "No. Draft : 1 | CASH");
        yes("Pindah Draft");
        SaleSetup.tap(sale.findViewById(R.id.activity_main_p_rlDetail));
        // Batal on a reopened draft asks to delete it.
        SaleSetup.tap(sale.findViewById(R.id.fragment_invoice_btnBatal));
        yes("Draft yang terpilih akan terhapus");

        View root = sale.getWindow().getDecorView();
        // The drawer opens only as frames are drawn, so each turn of the wait draws into an
        // offscreen bitmap, as tapDrawerRow does.
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        SaleSetup.tap(sale.findViewById(R.id.menu_main_draft));
        SaleSetup.waitFor(() -> {
            root.draw(frame);
            return SaleSetup.findText(root, "List Antrian") != null;
        }, 5);
        // With the only draft deleted, the drawer shows its title but no draft row.
        assertNull(SaleSetup.findText(root, "No. Draft : 1 | CASH"));
    }

    @Test
    public void aDraftReopensFromTheDraftsListOnTheLandscapeSaleScreen() throws Exception {
        Activity sale = saveDraft();
        SaleSetup.licenceGranted();
        tapDrawerRow(sale, "List Antrian");
        // the saved draft's customer reloads the item grids in the background, and a grid whose
        // load ends after its screen has ended fails in onPostExecute: the screen ends once they have
        SaleSetup.backgroundDone();
        sale.finish(); // the list is started with CLEAR_TASK, which ends the sale screen on Android
        Activity list = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        List<String> texts = AppRun.visibleTexts(list.getWindow().getDecorView());
        // The list's title appears once and the app name not at all.
        assertEquals(texts.toString(), 1, Collections.frequency(texts, "Draft Penjualan"));
        assertFalse(texts.toString(), texts.contains(list.getString(R.string.app_name)));
        View edit = SaleSetup.listRow(list, R.id.fragment_draft_rvContent, 0).findViewById(R.id.item_draft_btnEdit);
        // Ubah must be visible and have width, so a tap on it lands.
        assertTrue("Ubah is " + edit.getWidth() + " px wide", edit.isShown() && edit.getWidth() > 0);

        SaleSetup.tap(edit);
        list.finish(); // CLEAR_TASK again
        Activity main = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        // Ubah leads to the landscape MainActivity, not back to the phone sale screen.
        assertTrue(main.toString(), main instanceof MainActivity);
        yes("Pindah Draft");

        assertDraftOnScreen(main);
    }

    /** Three items on the sale screen, saved as a draft with the order's Draft button. */
    private static Activity saveDraft() throws Exception {
        // 15000 + 5000 + 3500 = 23500, the total assertDraftOnScreen expects.
        return saveDraft(SaleSetup.startSale("Nasi Goreng", "15000", "Es Teh", "5000", "Kerupuk", "3500"));
    }

    /**
     * The payment methods screen, GOPAY and Debit Card listed, of a sale of Es Teh on an account
     * with the back office's GOPAY EDC and its surcharge rows.
     */
    private static Activity gopayChoice() throws Exception {
        SaleSetup.openDatabase();
        String[] account = SaleSetup.backendAccount("Nasi Goreng", "15000", "Es Teh", "5000");
        JsonObject tables = SaleSetup.standInTables(account[1]);
        tables.add("edc", JsonParser.parseString("[{\"id\":1,\"code\":\"GOPAY\",\"name\":\"GOPAY\",\"branch_id\":1,\"cash_id\":1}]"));
        // Two surcharge rows on one EDC; the second, of type DC, gives the methods screen a choice
        // beside GOPAY.
        tables.add("edc_surcharge", JsonParser.parseString("[{\"id\":1,\"edc_id\":1,\"edcsurcno\":1,\"cctype\":\"GOPAY\","
                + "\"edcsurctype\":\"GOPAY\",\"surcexp\":\"0\",\"mdrexp\":\"0\"},{\"id\":2,\"edc_id\":1,\"edcsurcno\":2,"
                + "\"cctype\":\"VISA\",\"edcsurctype\":\"DC\",\"surcexp\":\"0\",\"mdrexp\":\"0\"}]"));
        SaleSetup.login(account[0], account[1]);
        SaleSetup.download();
        Activity sale = SaleSetup.openCashier("100000", true);
        SaleSetup.tapItem(sale, "Makanan", "Es Teh");
        SaleSetup.tap(sale.findViewById(R.id.activity_main_p_rlDetail));
        SaleSetup.tap(sale.findViewById(R.id.fragment_invoice_btnBayar));
        Activity payment = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        // The Debit key on the payment screen opens the methods screen.
        SaleSetup.tap(payment.findViewById(R.id.fragment_pembayaran_numpad_btnDebit));
        Activity methods = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        // Returns once GOPAY is listed, which needs the downloaded EDC rows.
        SaleSetup.waitFor(() -> SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY") != null, 10);
        return methods;
    }

    /** The three items on the given sale screen, saved as a draft. */
    private static Activity saveDraft(Activity sale) {
        for (String item : new String[]{"Nasi Goreng", "Es Teh", "Kerupuk"}) {
            // Every item is in the Makanan category.
            SaleSetup.tapItem(sale, "Makanan", item);
        }
        SaleSetup.tap(sale.findViewById(R.id.activity_main_p_rlDetail));
        SaleSetup.tap(sale.findViewById(R.id.fragment_invoice_btnDraft));
        yes("draft");
        // Saving a draft empties the presenter's order, leaving the sale screen ready for a new
        // one.
        assertTrue(InvoiceListP.getInstance().getSaleTrans().getListDetail().isEmpty());
        return sale;
    }

    /**
     * Opens the drafts drawer from the toolbar and taps the row with the given text. The drawer
     * slides in as frames are drawn (DrawerLayout.computeScroll), which the test draws itself.
     */
    static void tapDrawerRow(Activity sale, String text) {
        View root = sale.getWindow().getDecorView();
        Canvas frame = new Canvas(Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888));
        SaleSetup.tap(sale.findViewById(R.id.menu_main_draft));
        SaleSetup.waitFor(() -> {
            root.draw(frame);
            return SaleSetup.findText(root, text) != null;
        }, 5);
        View row = SaleSetup.findText(root, text);
        // Climbs to the RecyclerView's direct child so the tap lands on the row itself, not on its
        // text.
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        SaleSetup.tap(row);
    }

    /** Answers Yes to the question shown last, once it is the one with the given words. */
    static void yes(String words) {
        // Matches on the text as well as type and visibility, since an earlier dialog can still be
        // the latest when the wait starts.
        SaleSetup.waitFor(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog
                && ShadowDialog.getLatestDialog().isShowing()
                && ((MaterialDialog) ShadowDialog.getLatestDialog()).getContentView().getText().toString().contains(words), 5);
        SaleSetup.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
    }

    private static void assertDraftOnScreen(Activity screen) {
        SaleTrans trans = InvoiceListP.getInstance().getSaleTrans();
        // Three lines totalling 23500 in the presenter, and the last item and the formatted total
        // on screen.
        assertEquals(3, trans.getListDetail().size());
        assertEquals(0, new BigDecimal("23500").compareTo(trans.getMaster().getTotal()));
        String texts = AppRun.visibleTexts(screen.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("Kerupuk") && texts.contains("23,500"));
    }
}
