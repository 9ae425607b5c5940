/*
 * Opens the portrait product recap after two cash sales and checks the rows of both items: first
 * for the period it opens with, then after Mingguan is chosen in the filter. A second test picks
 * Bulanan then Harian and checks the start date shown. Row checks look for ROWS as one consecutive
 * run within the screen's visible texts using Collections.indexOfSubList, so the six texts must
 * appear in that order with nothing between them.
 */
package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.util.IntentChooser;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

/**
 * Reports: the product sales recap lists each item sold with its quantity and subtotal, as opened
 * (today) and for the week picked in its filter.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class ProductRecapJobTest {

    /**
     * Name, quantity and subtotal for each item in screen order: 2 × 15000 = 30,000 and 1 × 5000 =
     * 5,000, with a comma as the thousands separator.
     */
    private static final List<String> ROWS = Arrays.asList("Nasi Goreng", "2", "30,000", "Es Teh", "1", "5,000");

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void recapListsTheSoldItemsForTodayAndTheWeek() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000", "Es Teh", "5000");
        Posses posses = OfficeSetup.openCashier("100000");
        // Two sales in one cashier session, one item each, so each recap row comes from a
        // different sale.
        OfficeSetup.sell(posses, "tunai", false, "Nasi Goreng", 2, 15000);
        OfficeSetup.sell(posses, "tunai", false, "Es Teh", 1, 5000);

        Activity recap = AppRun.follow(IntentChooser.getRekapTransProdukIntentP(OfficeSetup.context()), 0);
        View root = recap.getWindow().getDecorView();
        OfficeSetup.waitFor(() -> Collections.indexOfSubList(AppRun.visibleTexts(root), ROWS) >= 0, 10);

        // A touch-down event is dispatched rather than a click; the period picker dialog opens
        // from that touch.
        recap.findViewById(R.id.fragment_filterrekaptrans_etPeriode)
                .dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        Dialog periods = ShadowDialog.getLatestDialog();
        OfficeSetup.tapRow(periods.getWindow().getDecorView(), "Mingguan", R.id.dialog_rvcontent_rl);
        OfficeSetup.tap(recap.findViewById(R.id.fragment_filterrekaptrans_btnApply));
        // The recap reloads after Apply; the item progress bar turning GONE marks the reload done,
        // so the rows checked next belong to the new period.
        OfficeSetup.waitFor(() -> recap.findViewById(R.id.fragment_rekapTransProduk_pbItem).getVisibility() == View.GONE, 10);

        // The visible texts are the failure message, so a miss shows what the screen held.
        assertTrue(AppRun.visibleTexts(root).toString(), Collections.indexOfSubList(AppRun.visibleTexts(root), ROWS) >= 0);
    }

    @Test
    public void dailyPickedAfterMonthlyAppliesARangeStartingToday() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000");
        Activity recap = AppRun.follow(IntentChooser.getRekapTransProdukIntentP(OfficeSetup.context()), 0);
        View periode = recap.findViewById(R.id.fragment_filterrekaptrans_etPeriode);
        // Bulanan is picked before Harian, so a range left from the earlier choice would show up;
        // after Harian the range must start today.
        for (String period : Arrays.asList("Bulanan", "Harian")) {
            periode.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            OfficeSetup.tapRow(ShadowDialog.getLatestDialog().getWindow().getDecorView(), period, R.id.dialog_rvcontent_rl);
        }
        OfficeSetup.tap(recap.findViewById(R.id.fragment_filterrekaptrans_btnApply));

        // The expected date uses the dd-MM-yyyy pattern in the default time zone, the form the
        // start-date field is compared in.
        String today = new SimpleDateFormat("dd-MM-yyyy").format(new Date());
        assertEquals(today, ((TextView) recap.findViewById(R.id.fragment_rekapTransProduk_tvStartDate)).getText().toString());
    }
}
