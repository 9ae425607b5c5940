package com.galdenix.bee.bpmc.jobs.sale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.beebl.trans.SaleTrans;
import com.galdenix.bee.bpmc.AppRun;
import com.galdenix.bee.bpmc.StandIns;
import com.galdenix.bee.bpmc.ui.activity.potrait.MainActivity_p;
import com.galdenix.bee.bpmc.ui.presenter.InvoiceListP;

import java.math.BigDecimal;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Selling: after the first-run download and opening the cashier, the sale screen lists the
 * downloaded items; tapping one puts a line with its price on the sale and its total on screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-port")
public class SellingTest {

    @Before
    public void setUp() throws Exception {
        StandIns.backend();
    }

    @Test
    public void tappingADownloadedItemAddsASaleLine() throws Exception {
        Activity sale = SaleSetup.startSale("Nasi Goreng", "15000", "Es Teh", "5000");
        assertTrue(sale.toString(), sale instanceof MainActivity_p);

        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");
        SaleSetup.tapItem(sale, "Makanan", "Nasi Goreng");

        SaleTrans trans = InvoiceListP.getInstance().getSaleTrans();
        List<Saled> lines = trans.getListDetail();
        assertEquals(1, lines.size());
        assertEquals("Nasi Goreng", lines.get(0).getName());
        assertEquals(0, new BigDecimal("2").compareTo(lines.get(0).getQty()));
        assertEquals(0, new BigDecimal("15000").compareTo(lines.get(0).getListprice()));
        assertEquals(0, new BigDecimal("30000").compareTo(lines.get(0).getSubtotal()));
        assertEquals(0, new BigDecimal("30000").compareTo(trans.getMaster().getTotal()));
        String texts = AppRun.visibleTexts(sale.getWindow().getDecorView()).toString();
        assertTrue(texts, texts.contains("30.000") || texts.contains("30,000"));
    }
}
