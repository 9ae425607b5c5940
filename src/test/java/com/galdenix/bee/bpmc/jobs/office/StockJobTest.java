package com.galdenix.bee.bpmc.jobs.office;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.google.gson.JsonElement;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Stock: the stock check screen lists each item with the quantity the back end reports for the
 * cashier's warehouse, here after another till's sale took 3 of one item; the filter's Apply keeps
 * the items within its price range.
 */
@RunWith(RobolectricTestRunner.class)
public class StockJobTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void stockScreenShowsTheBackEndsStock() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000", "Es Teh", "5000");
        String itemId = null;
        for (JsonElement item : OfficeSetup.standInTable("item")) {
            if ("Nasi Goreng".equals(item.getAsJsonObject().get("name1").getAsString())) {
                itemId = item.getAsJsonObject().get("id").getAsString();
            }
        }
        OfficeSetup.post("/api/upload/sales", "{\"salearray\":[{\"id\":\"1\",\"saleds\":[{\"item_id\":\""
                + itemId + "\",\"qty\":\"3\"}]}]}");

        Activity screen = AppRun.follow(IntentChooser.getCekStokIntentP(OfficeSetup.context()), 0);
        // Waiting for the second item's row means both rows are drawn before their quantities are
        // read.
        OfficeSetup.waitFor(() -> OfficeSetup.findText(screen.getWindow().getDecorView(), "Es Teh") != null, 10);

        // Es Teh, not in the sale, reads 0, so the 3 sold leave Nasi Goreng at 0 - 3 = -3.
        assertEquals("-3", qty(screen, "Nasi Goreng"));
        assertEquals("0", qty(screen, "Es Teh"));
    }

    @Test
    public void filterApplyKeepsTheItemsInItsPriceRange() throws Exception {
        OfficeSetup.loggedIn("Nasi Goreng", "15000", "Es Teh", "5000");
        Activity screen = AppRun.follow(IntentChooser.getCekStokIntentP(OfficeSetup.context()), 0);
        View root = screen.getWindow().getDecorView();
        OfficeSetup.waitFor(() -> OfficeSetup.findText(root, "Nasi Goreng") != null, 10);

        ((EditText) screen.findViewById(R.id.fragment_filterCekStok_etHargaMax)).setText("10000");
        // With 10000 typed as the maximum, between the two prices, Apply must drop Nasi Goreng at
        // 15000 and keep Es Teh at 5000; waiting for the drop shows the filter has run.
        OfficeSetup.tap(screen.findViewById(R.id.fragment_filterCekStok_btnApply));
        OfficeSetup.waitFor(() -> OfficeSetup.findText(root, "Nasi Goreng") == null, 10);

        assertNotNull(OfficeSetup.findText(root, "Es Teh"));
    }

    private static String qty(Activity screen, String name) {
        View row = (View) OfficeSetup.findText(screen.getWindow().getDecorView(), name).getParent();
        // Stops at the first ancestor holding a quantity view, which is the item's own row; going
        // up to the list would make findViewById return the first row's quantity instead.
        while (row.findViewById(R.id.item_cek_stok_rvContent_tvQty) == null) {
            row = (View) row.getParent();
        }
        return ((TextView) row.findViewById(R.id.item_cek_stok_rvContent_tvQty)).getText().toString();
    }
}
