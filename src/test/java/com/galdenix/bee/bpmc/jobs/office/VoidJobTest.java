package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.PreferenceManager;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.jobs.sale.SaleSetup;
import com.galdenix.bee.bpmc.service.UploadVoidTask;
import com.galdenix.bee.bpmc.ui.presenter.TransPenjualanListP;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * Void: an uploaded cash sale, opened from the sales list, is voided on its detail screen with a
 * supervisor's PIN: the row is marked void with its note, the sales list shows it void, and the
 * next upload reaches the back end as the void of that sale (one sale held, marked void, its stock
 * back where it was).
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class VoidJobTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void supervisorsPinVoidsTheSaleAndTheUploadRestoresItsStock() throws Exception {
        OfficeSetup.loggedIn("Es Jeruk", "8000");
        // The PIN 654321 set here is the one typed digit by digit on the PIN screen below.
        OfficeSetup.supervisor("654321", "DEL");
        OfficeSetup.openCashier("100000");
        Activity saleScreen = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        // Three Es Jeruk at 8000 make 24000; the cash keys 5, 00, 00 then tender 50000.
        for (int i = 0; i < 3; i++) {
            SaleSetup.tapItem(saleScreen, "Makanan", "Es Jeruk");
        }
        SaleSetup.payCash(saleScreen, R.id.numpad_btn5, R.id.fragment_pembayaran_numpad_btn00, R.id.fragment_pembayaran_numpad_btn00);
        // Clears what payment started so the later getNextStartedActivity returns the detail
        // screen opened from the list.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Sale sale = SaleDao.getInstance().getSaleHaventUploaded().get(0);
        double stockBefore = OfficeSetup.stock("Es Jeruk");
        // The first upload sends the sale, taking its 3 off the back end's stock.
        OfficeSetup.upload();
        assertEquals(stockBefore - 3, OfficeSetup.stock("Es Jeruk"), 0);

        Activity list = AppRun.follow(IntentChooser.getTransPenjualanIntentP(OfficeSetup.context()), 0);
        OfficeSetup.waitFor(() -> list.findViewById(R.id.ll_item_transaksi) != null, 10);
        OfficeSetup.tap(list.findViewById(R.id.ll_item_transaksi));
        Activity detail = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        OfficeSetup.tap(detail.findViewById(R.id.activity_detail_transaksi_btnVoid));
        // The bottom sheet is the dialog fragment the Void button showed; its view holds the
        // reason field and the sheet's own Void button.
        View sheet = ((DialogFragment) ((FragmentActivity) detail).getSupportFragmentManager().findFragmentByTag("")).getView();
        ((TextView) sheet.findViewById(R.id.dialog_bottom_sheet_detail_transaksi_etAlasan)).setText("Salah input");
        OfficeSetup.tap(sheet.findViewById(R.id.fragment_bottom_sheet_dialog_bVoid));
        // The sheet's Void starts the PIN screen for a result; the request is kept so its intent
        // can be matched when the result is handed back.
        ShadowActivity.IntentForResult pinRequest = shadowOf(detail).getNextStartedActivityForResult();
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity pin = AppRun.follow(pinRequest.intent, 0);
        for (int key : new int[]{R.id.numpad_btn6, R.id.numpad_btn5, R.id.numpad_btn4, R.id.numpad_btn3,
                R.id.numpad_btn2, R.id.numpad_btn1}) {
            OfficeSetup.tap(pin.findViewById(key));
        }
        assertTrue(pin.isFinishing());
        // Robolectric does not pass results between activities by itself, so the PIN screen's
        // result code and data are handed to the detail screen here.
        shadowOf(detail).receiveResult(pinRequest.intent, shadowOf(pin).getResultCode(), shadowOf(pin).getResultIntent());
        // The wait is on the list, which shows the void marker on the row once the void is saved.
        OfficeSetup.waitFor(() -> list.findViewById(R.id.item_transaksiPenjualan_tvVoid).isShown(), 10);

        Sale row = SaleDao.getInstance().getSale(sale.getId());
        assertTrue(row.getIsvoid());
        assertEquals("Salah input", row.getVoid_note());
        OfficeSetup.upload();
        List<JsonObject> held = new ArrayList<>();
        for (JsonElement e : OfficeSetup.standInTable("sale")) {
            if (String.valueOf(sale.getId()).equals(e.getAsJsonObject().get("id").getAsString())) {
                held.add(e.getAsJsonObject());
            }
        }
        assertEquals(1, held.size());
        assertTrue(held.get(0).get("isvoid").getAsBoolean());
        // The void's upload puts the 3 back, so the stock returns to its level before the sale.
        assertEquals(stockBefore, OfficeSetup.stock("Es Jeruk"), 0);
    }

    @Test
    public void saleVoidedWhileTheVoidUploadRunsStaysUnsent() throws Exception {
        OfficeSetup.loggedIn("Es Jeruk", "8000");
        Posses posses = OfficeSetup.openCashier("100000");
        // Two cash sales of 1 and 2 Es Jeruk, both sent by the upload before either is voided.
        Sale first = OfficeSetup.sell(posses, "tunai", false, "Es Jeruk", 1, 8000);
        Sale second = OfficeSetup.sell(posses, "tunai", false, "Es Jeruk", 2, 8000);
        OfficeSetup.upload();
        voidSale(first);
        // Starts the void upload service once, outside the app's own scheduling, so the first void
        // is on its way before the second is made.
        Robolectric.buildIntentService(UploadVoidTask.class, new Intent(OfficeSetup.context(), UploadVoidTask.class)).create().startCommand(0, 1);
        // The reply is handled on the main looper, which runs only in waitFor: a void made now is
        // made while the first one is on its way.
        for (long end = System.currentTimeMillis() + 20000; !heldVoid(first) && System.currentTimeMillis() < end; ) {
            Thread.sleep(20);
        }
        // The back end already holds the first sale as void but its reply is still unhandled; the
        // second void made now must not be taken as sent by that reply.
        voidSale(second);
        // Either sale being marked uploaded shows the reply was handled; only the first may be.
        OfficeSetup.waitFor(() -> uploaded(first) || uploaded(second), 20);

        assertTrue(uploaded(first));
        assertFalse(uploaded(second));
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void leavingTheLandscapePinEntryRightAfterAWrongPinKeepsTheSalesList() throws Exception {
        OfficeSetup.loggedIn("Es Jeruk", "8000");
        OfficeSetup.sell(OfficeSetup.openCashier("100000"), "tunai", false, "Es Jeruk", 1, 8000);
        // getTransPenjualanIntent, not the P variant, opens a list that at this landscape size
        // holds the detail pane, bottom sheet and PIN pad in one activity, so all are found
        // through list.
        Activity list = AppRun.follow(IntentChooser.getTransPenjualanIntent(OfficeSetup.context()), 0);
        OfficeSetup.waitFor(() -> OfficeSetup.findText(list.getWindow().getDecorView(), "Rp. 8,000") != null, 10);
        OfficeSetup.tap(OfficeSetup.findText(list.getWindow().getDecorView(), "Rp. 8,000"));
        OfficeSetup.tap(list.findViewById(R.id.fragment_transaksiPenjualan_detail_btnVoid));
        View sheet = ((DialogFragment) ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("Tes")).getView();
        ((TextView) sheet.findViewById(R.id.dialog_bottom_sheet_detail_transaksi_etAlasan)).setText("Salah input");
        OfficeSetup.tap(sheet.findViewById(R.id.fragment_bottom_sheet_dialog_bVoid));
        // No supervisor is set in this test, so six 1s are a wrong PIN.
        for (int i = 0; i < 6; i++) {
            OfficeSetup.tap(list.findViewById(R.id.numpad_btn1));
        }
        // back within the second in which the wrong PIN is shown
        list.onBackPressed();
        OfficeSetup.waitFor(() -> list.findViewById(R.id.fragment_transaksiPenjualan_detail_btnVoid) != null, 10);
        // Idles two seconds on the main looper so anything the wrong PIN posted for later has run
        // before the detail pane is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        assertTrue(list.findViewById(R.id.fragment_transaksiPenjualan_detail_btnVoid).isShown());
    }

    /** The void as the detail screen saves it: the row marked void and unsent, its id kept as sale_no. */
    private static void voidSale(Sale sale) {
        new TransPenjualanListP(null).setStatusVoid(sale, true);
        PreferenceManager.getDefaultSharedPreferences(OfficeSetup.context()).edit()
                .putInt(OfficeSetup.context().getString(R.string.sale_no), sale.getId()).apply();
    }

    private static boolean heldVoid(Sale sale) throws Exception {
        for (JsonElement e : OfficeSetup.standInTable("sale")) {
            JsonObject row = e.getAsJsonObject();
            if (String.valueOf(sale.getId()).equals(row.get("id").getAsString()) && row.get("isvoid").getAsBoolean()) {
                return true;
            }
        }
        return false;
    }

    private static boolean uploaded(Sale sale) {
        // Wraps a failed read in AssertionError so callers, including wait lambdas, need not
        // declare a checked exception, and the failure still fails the test.
        try {
            return SaleDao.getInstance().getSale(sale.getId()).isUploaded();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
