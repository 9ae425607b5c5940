package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.jobs.sale.SaleSetup;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;

import java.math.BigDecimal;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The sale screen's note discount, for an operator without DISC_MASTER: touching the discount
 * field brings the PIN overlay; an unknown PIN and a PIN without the privilege are refused with the
 * screen's toast and the PIN cleared; a supervisor's PIN grants the discount, which then applies
 * to the sale. (A tall portrait screen, so that the item grid has room for the tap.)
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h3000dp-port")
public class MasterDiscountPinJobTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void refusedPinIsAnsweredAndASupervisorsPinGrantsTheDiscount() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        OfficeSetup.supervisor("654321", "DISC_MASTER");
        OfficeSetup.openCashier("100000");
        Activity sale = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        tapItem(sale, "Makanan", "Nasi Goreng");
        shadowOf(sale).clickMenuItem(R.id.action_diskon_nota);
        shadowOf(Looper.getMainLooper()).idle();
        MaterialDialog discountDialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        EditText discount = discountDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_etDiskon);

        discount.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, sale.findViewById(R.id.dialog_privilege).getVisibility());
        EditText pin = sale.findViewById(R.id.dialog_privilege_etPin);

        enterPin(sale, "999999");
        assertEquals("User tidak Valid...", ShadowToast.getTextOfLatestToast());
        assertEquals("", pin.getText().toString());
        enterPin(sale, OfficeSetup.PIN);
        assertEquals("Perizinan Gagal!", ShadowToast.getTextOfLatestToast());
        assertEquals("", pin.getText().toString());

        enterPin(sale, "654321");
        assertEquals("Perizinan Berhasil!", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, sale.findViewById(R.id.dialog_privilege).getVisibility());
        assertTrue(discountDialog.getWindow().getDecorView().isShown());
        discount.setText("10");
        OfficeSetup.tap(discountDialog.getCustomView().findViewById(R.id.dialog_editdiskonMaster_btnSimpan));

        assertEquals(0, new BigDecimal("13500").compareTo(InvoiceListP.getInstance().getSaleTrans().getMaster().getTotal()));
    }

    /**
     * Opens the item group's tab and taps the card of the named item, once it is listed, after the
     * grid loads have ended (SaleSetup.itemCard).
     */
    private static void tapItem(Activity sale, String group, String name) {
        OfficeSetup.tap(SaleSetup.itemCard(sale, group, name).findViewById(R.id.item_list_rvContent_cv));
    }

    /** The PIN typed on the overlay's number pad, then a second's pause for its answer. */
    private static void enterPin(Activity sale, String digits) {
        int[] keys = {R.id.fragment_login_btn0, R.id.numpad_btn1, R.id.numpad_btn2, R.id.numpad_btn3, R.id.numpad_btn4,
                R.id.numpad_btn5, R.id.numpad_btn6, R.id.numpad_btn7, R.id.numpad_btn8, R.id.numpad_btn9};
        for (char digit : digits.toCharArray()) {
            OfficeSetup.tap(sale.findViewById(keys[digit - '0']));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
