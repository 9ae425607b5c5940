package com.galdenix.bee.bpmc.jobs.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.dao.SaleDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledDao;
import com.galdenix.bee.bpmc.ui.activity.potrait.DetailTransaksiActivity_p;
import com.galdenix.bee.bpmc.ui.fragment.potrait.CetakStrukFragment_p;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.math.BigDecimal;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Payment: a sale paid in cash on the payment screen's numpad is saved as paid, with its line,
 * and the app moves on to the receipt step showing the change; the sales list then opens its
 * detail, and a search, in the box above the list and within a date range set on its filter,
 * lists the sales whose number or customer holds the term.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class PaymentTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void cashPaymentSavesThePaidSaleAndShowsTheReceiptStep() throws Exception {
        Activity sale = SaleSetup.startSale("Nasi Goreng", "15000");
        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");

        Activity receipt = SaleSetup.payCash(sale, R.id.numpad_btn2,
                R.id.fragment_pembayaran_numpad_btn00, R.id.fragment_pembayaran_numpad_btn00);

        assertTrue(((FragmentActivity) receipt).getSupportFragmentManager()
                .findFragmentById(R.id.activity_invoice_pembayaran_FLcontent1) instanceof CetakStrukFragment_p);
        List<Sale> sales = SaleDao.getInstance().read();
        assertEquals(1, sales.size());
        Sale paid = sales.get(0);
        assertFalse(paid.isDraft());
        assertEquals("tunai", paid.getTermtype());
        assertEquals(0, new BigDecimal("15000").compareTo(paid.getTotal()));
        assertEquals(0, new BigDecimal("20000").compareTo(paid.getTotPaid()));
        assertEquals(0, new BigDecimal("5000").compareTo(paid.getTotChange()));
        List<Saled> lines = SaledDao.getInstance().getSaled(paid);
        assertEquals(1, lines.size());
        assertEquals("Nasi Goreng", lines.get(0).getName());
        String texts = AppRun.visibleTexts(receipt.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("5,000") || texts.contains("5.000"));
    }

    @Test
    public void thePaidSaleOpensFromTheSalesListWithItsLine() throws Exception {
        Activity sale = SaleSetup.startSale("Nasi Goreng", "15000");
        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");
        SaleSetup.payCash(sale, R.id.numpad_btn2,
                R.id.fragment_pembayaran_numpad_btn00, R.id.fragment_pembayaran_numpad_btn00);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity list = AppRun.follow(IntentChooser.getTransPenjualanIntentP(SaleSetup.context()), 0);
        SaleSetup.waitFor(() -> list.findViewById(R.id.item_transaksiPenjualan_tvTotal) != null, 10);

        list.findViewById(R.id.item_transaksiPenjualan_tvTotal).performClick();

        Activity detail = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        assertTrue(detail.toString(), detail instanceof DetailTransaksiActivity_p);
        String texts = AppRun.visibleTexts(detail.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("Nasi Goreng"));
    }

    @Test
    public void aSearchWithinTheSalesListsDateRangeListsTheMatchingSales() throws Exception {
        Activity sale = SaleSetup.startSale("Nasi Goreng", "15000", "Es Teh", "5000");
        for (String item : new String[]{"Nasi Goreng", "Es Teh"}) {
            SaleSetup.tapItem(sale, "Makanan", item);
            Activity receipt = SaleSetup.payCash(sale, R.id.numpad_btn2,
                    R.id.fragment_pembayaran_numpad_btn00, R.id.fragment_pembayaran_numpad_btn00);
            SaleSetup.tap(receipt.findViewById(R.id.fragment_cetakstruk_btnSelesai));
            // Selesai's intent clears the task, so on Android the old sale screen is destroyed and
            // its item grids leave the bus; here it stays (Robolectric keeps one list of receivers
            // for the whole app, so destroying it would unregister the new screen's too), so its
            // grids leave the bus here, lest their loads clear "onproses" before the new grids read it
            for (Fragment grid : ((FragmentActivity) sale).getSupportFragmentManager().getFragments()) {
                EventBus.getDefault().unregister(grid);
            }
            sale = AppRun.follow(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity(), 0);
        }
        String number = SaleDao.getInstance().read().get(0).getTrxno();
        Activity list = AppRun.follow(IntentChooser.getTransPenjualanIntentP(SaleSetup.context()), 0);
        int box = R.id.fragment_transaksiPenjualan_etCari;
        List<String> found = search(list, box, number.substring(number.length() - 4));
        assertTrue(found.toString(), found.contains("Rp. 15,000") && !found.contains("Rp. 5,000"));
        found = search(list, box, "CASH");
        assertTrue(found.toString(), found.contains("Rp. 15,000") && found.contains("Rp. 5,000"));
        assertTrue(search(list, box, "XYZ").contains("Belum ada transaksi"));
        found = search(list, box, "");
        assertTrue(found.toString(), found.contains("Rp. 15,000") && found.contains("Rp. 5,000"));
        SaleSetup.tap(list.findViewById(R.id.menu_filter));
        View sheet = ((FragmentActivity) list).getSupportFragmentManager().findFragmentByTag("Tes").getView();
        SaleSetup.tap(sheet.findViewById(R.id.dialog_filter_transaksi_btnSubmit)); // today to today
        SaleSetup.tap(list.findViewById(R.id.menu_search));

        int field = androidx.appcompat.R.id.search_src_text;
        List<String> one = search(list, field, number.substring(number.length() - 4));
        assertTrue(one.toString(), one.contains("Rp. 15,000") && !one.contains("Rp. 5,000"));
        List<String> both = search(list, field, "CASH");
        assertTrue(both.toString(), both.contains("Rp. 15,000") && both.contains("Rp. 5,000"));
        assertTrue(search(list, field, "XYZ").contains("Belum ada transaksi"));
    }

    /**
     * Types the term in the sales list's search field of the given id, once the list's earlier load
     * has ended, and returns the texts shown once the search has loaded.
     */
    private static List<String> search(Activity list, int field, String term) {
        View loading = list.findViewById(R.id.fragment_transaksiPenjualan_pbItem);
        SaleSetup.waitFor(() -> !loading.isShown(), 10);
        ((TextView) list.findViewById(field)).setText(term);
        SaleSetup.waitFor(() -> !loading.isShown(), 10);
        return AppRun.visibleTexts(list.getWindow().getDecorView());
    }
}
