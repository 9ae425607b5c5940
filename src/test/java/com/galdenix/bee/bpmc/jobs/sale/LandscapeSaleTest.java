/*
 * Drives the landscape sale screen of MainActivity end to end under Robolectric at a 1280x800
 * landscape qualifier, against the back end reached through StandIns.backend(). Most tests go
 * through startLandscapeSale, which logs in, downloads, grants the licence and opens the cashier.
 * They then tap items and payment keys, follow each started activity, and assert on visible texts,
 * DAO rows, the master sale held by the sticky PopulateSaleEvent, or dialogs and toasts. The GOPAY
 * tests reach the methods screen through gopayChoice. They use reflection on the back end's
 * private state to hold its lock, remove, restore or alter charges. nextPollDue advances the main
 * looper so a status poll runs with its io work done inline.
 */
package com.galdenix.bee.bpmc.jobs.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.BpDao;
import com.galdenix.bee.bpmc.bl.db.dao.CashADao;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.regevent.PopulateSaleEvent;
import com.galdenix.bee.bpmc.ui.activity.landscape.MainActivity;
import com.galdenix.bee.bpmc.ui.fragment.landscape.paymentfragment.GopayFragment;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import rx.plugins.RxJavaHooks;
import rx.schedulers.Schedulers;

import woyou.aidlservice.jiuiv5.ILcdCallback;
import woyou.aidlservice.jiuiv5.IWoyouService;

import stubs.backend.BackendStandIn;

/**
 * Landscape sale (MainActivity on a tablet): cash sales are saved with the sale screen's customer
 * and the landscape sales list shows them and opens each; the customer display follows the
 * quantity of an item tapped again; a draft named in the customer name dialog keeps the member
 * chosen before it; a draft paid by GOPAY keeps one cash entry; a GOPAY QR whose first status
 * check failed is waited on, and an expired one replaced by a new one, when GOPAY is chosen again;
 * a GOPAY sale paid after a failed status check is saved, and one paid meanwhile is not reported
 * cancelled when the screen is left; the GOPAY screen left for another method leaves the event
 * bus, and a sale paid meanwhile is saved when GOPAY is chosen again; the cashier still opens
 * after a refused opening amount.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LandscapeSaleTest {

    @Before
    public void setUp() throws Exception {
        // Obtains the back end before every test; later steps such as markGoPayChargePaidForTest
        // and standInState reach it through the same call.
        StandIns.backend();
    }

    @Test
    public void cashSalesAreSavedWithTheirCustomerAndTheSalesListOpensEach() throws Exception {
        // Each round sells one item for cash; the receipt's finish button starts a new sale
        // screen, which replaces sale for the next round.
        Activity sale = startLandscapeSale();
        for (String item : new String[]{"Es Teh", "Nasi Goreng"}) {
            tapItem(sale, item);
            sale.findViewById(R.id.fragment_invoice_btnBayar).performClick();
            Activity payment = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
            // Keys 2, 00 and 00 enter 20000, enough for either item (5,000 or 15,000), and the
            // cash key pays with that amount.
            for (int key : new int[]{R.id.numpad_btn2, R.id.fragment_pembayaran_numpad_btn00,
                    R.id.fragment_pembayaran_numpad_btn00, R.id.fragment_pembayaran_numpad_btnTunai}) {
                SaleSetup.tap(payment.findViewById(key));
            }
            Activity receipt = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
            List<String> texts = AppRun.visibleTexts(receipt.getWindow().getDecorView());
            // The receipt must name the customer of the sale screen, which is CASH when none was
            // chosen.
            assertTrue(texts.toString(), texts.contains("Cust : CASH"));
            receipt.findViewById(R.id.fragment_cetakstruk_btnSelesai).performClick();
            sale = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        }
        // Checks every saved sale, here the two paid rounds, not only the last one.
        for (Sale paid : SaleDao.getInstance().read()) {
            assertEquals("CASH", paid.getCust());
        }

        Activity list = AppRun.follow(IntentChooser.getTransPenjualanIntent(SaleSetup.context()), 0);
        // Each row pairs the total shown in the list with the item shown once that sale is opened;
        // the totals match the prices given to backendAccount in startLandscapeSale.
        String[][] rows = {{"Rp. 5,000", "Es Teh"}, {"Rp. 15,000", "Nasi Goreng"}};
        for (String[] row : rows) {
            // the list loads its sales in the background once it shows
            SaleSetup.waitFor(() -> SaleSetup.findText(list.getWindow().getDecorView(), row[0]) != null, 10);
            // Tapping the total opens that sale, whose detail must show both its item and the CASH
            // customer.
            SaleSetup.tap(SaleSetup.findText(list.getWindow().getDecorView(), row[0]));
            List<String> texts = AppRun.visibleTexts(list.getWindow().getDecorView());
            assertTrue(texts.toString(), texts.contains(row[1]) && texts.contains("CASH"));
        }
    }

    @Test
    public void theCustomerDisplayShowsTheNewQuantityOfAnItemTappedAgain() throws Exception {
        // Collects the top line of each two-line message sent to the customer display.
        List<String> display = new ArrayList<>();
        // Binding the intent for that service resolves to the stub below, so the app's display
        // calls land here; only sendLCDDoubleString records anything.
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("woyou.aidlservice.jiuiv5.IWoyouService").setPackage("woyou.aidlservice.jiuiv5"),
                new ComponentName("woyou.aidlservice.jiuiv5", "LcdService"), new IWoyouService.Stub() {
                    public void sendLCDCommand(int flag) {
                    }

                    public void sendLCDBitmap(Bitmap bitmap, ILcdCallback callback) {
                    }

                    public void sendLCDDoubleString(String top, String bottom, ILcdCallback callback) {
                        display.add(top);
                    }
                });
        Activity sale = startLandscapeSale();

        tapItem(sale, "Es Teh");
        tapItem(sale, "Es Teh"); // the group opened again lists the items anew

        // After the second tap the quantity is 2, so a top line of exactly "2 x Es Teh" must have
        // been sent at some point.
        assertTrue(display.toString(), display.contains("2 x Es Teh"));
    }

    @Test
    public void aDraftNamedByTheCustomerNameDialogKeepsTheChosenMember() throws Exception {
        // Turns on customer choosing and sets the choose option to the cust_name value, so saving
        // a draft is expected to open the customer name dialog.
        PreferenceManager.getDefaultSharedPreferences(SaleSetup.context()).edit()
                .putBoolean(SaleSetup.context().getString(R.string.pref_util_enable_choose_cust), true)
                .putString(SaleSetup.context().getString(R.string.pref_util_lpChoose_Cust), SaleSetup.context().getString(R.string.cust_name))
                .commit();
        Activity sale = startLandscapeSale();
        // a favourite member, as the member screen's add dialog saves one
        Bp cash = BpDao.getBpDao().getDefaultBPBranch();
        Bp member = new Bp();
        // The id is one more than the number of Bp rows already saved.
        member.setId(BpDao.getBpDao().readAllBp().size() + 1);
        member.setNama("Budi");
        member.setCode("0811223344");
        member.setPricelvl_id(cash.getPricelvl_id());
        member.setSaleistaxed(cash.getSaleistaxed());
        member.setSaletaxinc(cash.getSaletaxinc());
        // Marked favourite; the members screen is expected to list it without a search.
        member.setIsfavorit(true);
        BpDao.getBpDao().save(member);
        tapItem(sale, "Es Teh");

        SaleSetup.tap(sale.findViewById(R.id.rippleMember));
        Activity members = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        SaleSetup.waitFor(() -> SaleSetup.findText(members.getWindow().getDecorView(), "Budi") != null, 10);
        View row = SaleSetup.findText(members.getWindow().getDecorView(), "Budi");
        // Climbs from the name's text view to the row that carries rippleMemberSelected, which is
        // the view that handles the tap.
        while (row.getId() != R.id.rippleMemberSelected) {
            row = (View) row.getParent();
        }
        SaleSetup.tap(row);
        SaleSetup.tap(sale.findViewById(R.id.fragment_invoice_btnDraft));
        // Confirms the draft question; the customer name dialog opens after it and becomes the
        // latest dialog.
        SaleSetup.tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        Dialog name = ShadowDialog.getLatestDialog();
        ((TextView) name.findViewById(R.id.dialog_namapemesan_etNama)).setText("Meja Budi");
        SaleSetup.tap(name.findViewById(R.id.dialog_namapemesan_btnLanjut));

        List<Sale> drafts = SaleDao.getInstance().read();
        // Exactly one draft must exist, carrying the typed name as customer yet the chosen
        // member's id, so the name must not replace the member.
        assertEquals(1, drafts.size());
        assertTrue(drafts.get(0).isDraft());
        assertEquals("Meja Budi", drafts.get(0).getCust());
        assertEquals(member.getId(), drafts.get(0).getId_cust());
    }

    @Test
    public void aDraftPaidByGopayKeepsOneCashEntryWithTheAmountPaid() throws Exception {
        SaleSetup.openDatabase();
        // Two items priced 15000 and 5000; account[1] is the key whose tables are extended before
        // login.
        String[] account = SaleSetup.backendAccount("Nasi Goreng", "15000", "Es Teh", "5000");
        // the back office's GOPAY EDC and its surcharge row
        JsonObject tables = SaleSetup.standInTables(account[1]);
        // One GOPAY EDC on cash account 1, with a surcharge row whose surcharge and MDR are both
        // 0, so the amount paid stays at the item's 5000.
        tables.add("edc", JsonParser.parseString("[{\"id\":1,\"code\":\"GOPAY\",\"name\":\"GOPAY\",\"branch_id\":1,\"cash_id\":1}]"));
        tables.add("edc_surcharge", JsonParser.parseString("[{\"id\":1,\"edc_id\":1,\"edcsurcno\":1,\"cctype\":\"GOPAY\","
                + "\"edcsurctype\":\"GOPAY\",\"surcexp\":\"0\",\"mdrexp\":\"0\"}]"));
        Activity sale = startLandscapeSale(account);
        tapItem(sale, "Es Teh");
        // Saves the sale as a draft, then reopens it from the drawer row of draft 1 for CASH and
        // confirms moving to it.
        SaleSetup.tap(sale.findViewById(R.id.fragment_invoice_btnDraft));
        DraftTest.yes("draft");
        DraftTest.tapDrawerRow(sale, "No. Draft : 1 | CASH");
        DraftTest.yes("Pindah Draft");

        SaleSetup.tap(sale.findViewById(R.id.fragment_invoice_btnBayar));
        Activity payment = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        SaleSetup.tap(payment.findViewById(R.id.fragment_pembayaran_numpad_btnDebit));
        Activity methods = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        SaleSetup.waitFor(() -> SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY") != null, 10);
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        // The master read from the sticky event is the live sale the payment updates, so the waits
        // below poll its fields directly.
        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        SaleSetup.waitFor(() -> master.getGopay_transactionid() != null, 10);
        // Once the charge is paid, the app's status poll finishes the sale and clears its draft
        // flag.
        StandIns.backend().markGoPayChargePaidForTest(master.getGopay_transactionid());
        SaleSetup.waitFor(() -> !master.isDraft(), 10);

        StringBuilder entries = new StringBuilder();
        for (CashA entry : CashADao.getmCashADao().read()) {
            // Each entry becomes "reftype amount;", with trailing zeros stripped so 5000.00 prints
            // as 5000.
            entries.append(entry.getReftype()).append(' ')
                    .append(entry.getAmount().stripTrailingZeros().toPlainString()).append(';');
        }
        // The cashier's opening of 100000 plus exactly one sale entry of 5000; a second entry for
        // the same draft would make the string longer.
        assertEquals("POSSES 100000;sale 5000;", entries.toString());
    }

    @Test
    public void aGopayQrWhoseFirstStatusCheckFailedIsWaitedOnWhenGopayIsChosenAgain() throws Exception {
        Activity methods = gopayChoice();
        String id = chooseGopayAndFailTheFirstStatusCheck(methods);
        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        // The failed first check leaves the payment status unset.
        assertNull(master.getGopay_paymentstatus());

        // Choosing GOPAY again must check the existing charge: its status becomes pending while
        // the transaction id stays the same.
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        SaleSetup.waitFor(() -> "pending".equals(master.getGopay_paymentstatus()), 10);
        assertEquals(id, master.getGopay_transactionid());
    }

    @Test
    public void aGopaySaleIsSavedWhenPaidAfterAFailedStatusCheck() throws Exception {
        Activity methods = gopayChoice();
        String id = chooseGopayAndFailTheFirstStatusCheck(methods);

        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        // The charge is paid only after the failed check; the sale must still finish as GOPAY and
        // be the only saved sale.
        StandIns.backend().markGoPayChargePaidForTest(id);
        SaleSetup.waitFor(() -> "GOPAY".equals(master.getTermtype()), 10);
        assertEquals(1, SaleDao.getInstance().read().size());
    }

    @Test
    public void aGopayPaymentPaidMeanwhileIsNotReportedCancelledWhenLeft() throws Exception {
        Activity methods = gopayChoice();
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        SaleSetup.waitFor(() -> "pending".equals(master.getGopay_paymentstatus()), 10);
        // The charge is paid while the QR is still shown, then the screen is left and the
        // cancellation confirmed.
        StandIns.backend().markGoPayChargePaidForTest(master.getGopay_transactionid());
        methods.onBackPressed();
        DraftTest.yes("membatalkan pembayaran?");
        Dialog canceling = ShadowDialog.getLatestDialog();
        // Waits until the canceling progress dialog closes, so any toast from the cancel path has
        // been shown by then.
        SaleSetup.waitFor(() -> !canceling.isShowing(), 10);
        assertFalse(ShadowToast.showedToast("Payment Successfull Canceled"));
    }

    @Test
    public void anExpiredGopayQrIsReplacedByANewOneWhenGopayIsChosenAgain() throws Exception {
        Activity methods = gopayChoice();
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        SaleSetup.waitFor(() -> "pending".equals(master.getGopay_paymentstatus()), 10);
        String id = master.getGopay_transactionid();
        synchronized (standInState()) { // the QR lapses unpaid
            goPayCharges().getAsJsonObject(id).addProperty("transaction_status", "expired");
        }
        // The app's own poll must pick up the expired status before GOPAY is chosen again.
        SaleSetup.waitFor(() -> "expired".equals(master.getGopay_paymentstatus()), 10);

        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        // Choosing GOPAY again must create a new charge: a different transaction id whose status
        // is pending.
        SaleSetup.waitFor(() -> !id.equals(master.getGopay_transactionid()) && "pending".equals(master.getGopay_paymentstatus()), 10);
    }

    @Test
    public void theGopayScreenLeftForAnotherMethodLeavesTheEventBus() throws Exception {
        Activity methods = gopayChoice();
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        // The GOPAY choice must place a GopayFragment in the payment content frame.
        Fragment gopay = ((FragmentActivity) methods).getSupportFragmentManager().findFragmentById(R.id.activity_main_FLcontentpayment);
        assertTrue(String.valueOf(gopay), gopay instanceof GopayFragment);

        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "Debit Card"));
        // Switching to Debit Card must unregister that fragment, so it no longer receives bus
        // events while hidden.
        assertFalse(EventBus.getDefault().isRegistered(gopay));
    }

    @Test
    public void aGopaySalePaidWhileAnotherMethodWasShownIsSavedWhenGopayIsChosenAgain() throws Exception {
        Activity methods = gopayChoice();
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        Sale master = EventBus.getDefault().getStickyEvent(PopulateSaleEvent.class).getSaleTrans().getMaster();
        SaleSetup.waitFor(() -> "pending".equals(master.getGopay_paymentstatus()), 10);
        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "Debit Card"));
        // The charge is paid while another method is shown; nextPollDue then lets a status poll
        // run.
        StandIns.backend().markGoPayChargePaidForTest(master.getGopay_transactionid());
        nextPollDue();

        SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        // Choosing GOPAY again must finish the sale as GOPAY.
        SaleSetup.waitFor(() -> "GOPAY".equals(master.getTermtype()), 10);
    }

    @Test
    public void theCashierOpensAfterAnAmountTooLargeWasRefused() throws Exception {
        SaleSetup.openDatabase();
        String[] account = SaleSetup.backendAccount("Es Teh", "5000");
        SaleSetup.login(account[0], account[1]);
        SaleSetup.download();
        SaleSetup.licenceGranted();
        Activity open = AppRun.follow(IntentChooser.getBukaKasirIntent(SaleSetup.context()), 0);
        ((TextView) open.findViewById(R.id.fragment_bukakasir_etModal)).setText("99999999999999999999");
        SaleSetup.tap(open.findViewById(R.id.fragment_bukakasir_btnBukaKasir));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        ((TextView) open.findViewById(R.id.fragment_bukakasir_etModal)).setText("100000");
        SaleSetup.tap(open.findViewById(R.id.fragment_bukakasir_btnBukaKasir));
        Activity sale = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 3);
        assertTrue(sale.toString(), sale instanceof MainActivity);
    }

    /** The landscape sale screen after the download, behind the licence row, cashier opened. */
    private static Activity startLandscapeSale() throws Exception {
        // A fresh database comes before the account and the login.
        SaleSetup.openDatabase();
        return startLandscapeSale(SaleSetup.backendAccount("Nasi Goreng", "15000", "Es Teh", "5000"));
    }

    /** The landscape sale screen of the given back-end account (email, key), as above. */
    private static Activity startLandscapeSale(String[] account) throws Exception {
        SaleSetup.login(account[0], account[1]);
        SaleSetup.download();
        SaleSetup.licenceGranted();
        Activity open = AppRun.follow(IntentChooser.getBukaKasirIntent(SaleSetup.context()), 0);
        ((TextView) open.findViewById(R.id.fragment_bukakasir_etModal)).setText("100000");
        open.findViewById(R.id.fragment_bukakasir_btnBukaKasir).performClick();
        Activity sale = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 3);
        assertTrue(sale.toString(), sale instanceof MainActivity);
        return sale;
    }

    /**
     * The payment methods screen, GOPAY and Debit Card listed, of a sale of Es Teh on an account
     * with the back office's GOPAY EDC and its surcharge rows.
     */
    private static Activity gopayChoice() throws Exception {
        SaleSetup.openDatabase();
        String[] account = SaleSetup.backendAccount("Nasi Goreng", "15000", "Es Teh", "5000");
        JsonObject tables = SaleSetup.standInTables(account[1]);
        // The same GOPAY EDC as in the draft test, plus a second surcharge row of type DC, so
        // Debit Card is listed next to GOPAY.
        tables.add("edc", JsonParser.parseString("[{\"id\":1,\"code\":\"GOPAY\",\"name\":\"GOPAY\",\"branch_id\":1,\"cash_id\":1}]"));
        tables.add("edc_surcharge", JsonParser.parseString("[{\"id\":1,\"edc_id\":1,\"edcsurcno\":1,\"cctype\":\"GOPAY\","
                + "\"edcsurctype\":\"GOPAY\",\"surcexp\":\"0\",\"mdrexp\":\"0\"},{\"id\":2,\"edc_id\":1,\"edcsurcno\":2,"
                + "\"cctype\":\"VISA\",\"edcsurctype\":\"DC\",\"surcexp\":\"0\",\"mdrexp\":\"0\"}]"));
        Activity sale = startLandscapeSale(account);
        tapItem(sale, "Es Teh");
        SaleSetup.tap(sale.findViewById(R.id.fragment_invoice_btnBayar));
        Activity payment = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        SaleSetup.tap(payment.findViewById(R.id.fragment_pembayaran_numpad_btnDebit));
        Activity methods = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        // The methods screen loads its list in the background, so the GOPAY text is awaited before
        // returning.
        SaleSetup.waitFor(() -> SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY") != null, 10);
        return methods;
    }

    /**
     * Taps GOPAY on the methods screen; the back end knows the charge it answers with only once
     * the first status check of it has failed. Returns the charge's transaction id.
     */
    static String chooseGopayAndFailTheFirstStatusCheck(Activity methods) throws Exception {
        // Holds the back end's lock around the tap, so the charge request cannot be answered until
        // the tap returns.
        Object backEnd = standInState();
        int known = goPayCharges().size();
        synchronized (backEnd) { // the charge is answered only once the screen has been built
            SaleSetup.tap(SaleSetup.findText(methods.getWindow().getDecorView(), "GOPAY"));
        }
        // Polls every 20 ms for up to 10 s until the back end holds one more charge than before
        // the tap.
        for (long end = System.currentTimeMillis() + 10000; goPayCharges().size() == known && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        String id = null;
        JsonObject charge;
        synchronized (backEnd) {
            // Gson's JsonObject keeps insertion order, so the last key is the charge just added.
            for (String each : goPayCharges().keySet()) {
                id = each;
            }
            // Removing the charge makes the app's first status check for it fail.
            charge = goPayCharges().remove(id).getAsJsonObject();
        }
        // Waits until the app logs that failure under the GopayStatus tag, then puts the charge
        // back under the same id.
        SaleSetup.waitFor(() -> ShadowLog.getLogsForTag("GopayStatus").stream().anyMatch(l -> l.msg.equals("Pembayaran Gagal")), 10);
        synchronized (backEnd) {
            goPayCharges().add(id, charge);
        }
        return id;
    }

    /**
     * Runs the main looper past the 3 s between two GoPay status checks; a request made meanwhile
     * is answered before the looper goes on, as the io scheduler runs it where it is made.
     */
    static void nextPollDue() {
        // Replaces the io scheduler with the immediate one, so a status request made while the
        // looper idles runs inline and is answered before the next message.
        RxJavaHooks.setOnIOScheduler(io -> Schedulers.immediate());
        try {
            // Three seconds cover the interval between two GoPay status checks, so exactly the
            // next poll falls due.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        } finally {
            // Passing null restores the default io scheduler, even if idling throws.
            RxJavaHooks.setOnIOScheduler(null);
        }
    }

    /** The stand-in's state, whose lock its answers hold. */
    static Object standInState() throws Exception {
        // Reads the private field state of BackendStandIn by reflection.
        Field state = BackendStandIn.class.getDeclaredField("state");
        state.setAccessible(true);
        return state.get(StandIns.backend());
    }

    /** The GoPay charges the stand-in holds, by transaction id. */
    static JsonObject goPayCharges() throws Exception {
        Object held = standInState();
        // The state's private root object holds the back end's tables; its gopay member maps
        // transaction ids to charges.
        Field root = held.getClass().getDeclaredField("root");
        root.setAccessible(true);
        // Gson returns the member itself, not a copy, so edits here change what the back end
        // answers.
        return ((JsonObject) root.get(held)).getAsJsonObject("gopay");
    }

    /** Opens the Makanan group in the group list and taps the item's card in the grid. */
    private static void tapItem(Activity sale, String name) {
        // Taps the Makanan group every time, since the item grid is listed again for the opened
        // group.
        SaleSetup.tap(SaleSetup.findText(sale.getWindow().getDecorView(), "Makanan"));
        SaleSetup.waitFor(() -> SaleSetup.findText(sale.getWindow().getDecorView(), name) != null, 10);
        View card = SaleSetup.findText(sale.getWindow().getDecorView(), name);
        // Climbs from the name's text view to the card with id item_grid_rvContent_cv, which
        // handles the tap.
        while (card.getId() != R.id.item_grid_rvContent_cv) {
            card = (View) card.getParent();
        }
        SaleSetup.tap(card);
    }
}
