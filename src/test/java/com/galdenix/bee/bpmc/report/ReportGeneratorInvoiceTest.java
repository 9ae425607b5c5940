/*
 * Checks that ReportGeneratorInvoice.buildInvoice lays out a paid two-line sale as a 32-column
 * text receipt. The receipt must keep every row within the width, print each item's name followed
 * by a quantity × price row with its subtotal right-aligned, show the total and the change, and
 * end with the footer. line builds each Saled with subtotal = qty × price, and row rebuilds the
 * expected right-aligned rows.
 */
package com.galdenix.bee.bpmc.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReportGeneratorInvoiceTest {

    @Test
    public void receiptOfTwoLineSaleListsBothLinesAndTotals() {
        // Sets the JVM-wide default locale to US, so grouping uses a comma: 5000 is printed as
        // "5,000".
        Locale.setDefault(Locale.US);
        Sale sale = new Sale();
        sale.setTrxno("1-2-200305-0001");
        sale.setCashiername("Kasir 1");
        sale.setSubtotal(new BigDecimal("35000"));
        sale.setTotal(new BigDecimal("35000"));
        sale.setTotPaid(new BigDecimal("50000"));
        sale.setTotChange(new BigDecimal("15000"));
        sale.setTermtype("tunai");

        String receipt = ReportGeneratorInvoice.buildInvoice(sale,
                Arrays.asList(line("Es Teh", "2", "5000"), line("Nasi Goreng", "1", "25000")),
                32, "Toko Contoh", "Terima kasih", false);

        // The receipt is split on newlines, so each row is checked against the 32-column limit on
        // its own.
        String[] rows = receipt.split("\n");
        for (String row : rows) {
            assertTrue(row, row.length() <= 32);
        }
        assertTrue(receipt.contains("Toko Contoh"));
        assertTrue(receipt.contains("No      : 1-2-200305-0001"));
        // 2 × 5000 gives the right-aligned subtotal of 10,000 on the row under the name.
        assertTrue(receipt.contains("Es Teh\n" + row("  2 x 5,000", "10,000") + "\n"));
        assertTrue(receipt.contains("Nasi Goreng\n" + row("  1 x 25,000", "25,000") + "\n"));
        assertTrue(receipt.contains(row("TOTAL", "35,000")));
        assertTrue(receipt.contains(row("Kembali", "15,000")));
        // trim lets the footer pass whatever padding surrounds it on its row.
        assertEquals("Terima kasih", rows[rows.length - 1].trim());
    }

    private static Saled line(String name, String qty, String price) {
        Saled saled = new Saled();
        saled.setName(name);
        saled.setQty(new BigDecimal(qty));
        saled.setListprice(new BigDecimal(price));
        // The subtotal is computed here as qty × price, rather than left to the code under test.
        saled.setSubtotal(new BigDecimal(qty).multiply(new BigDecimal(price)));
        return saled;
    }

    private static String row(String label, String value) {
        StringBuilder sb = new StringBuilder(label);
        // Pads the label to 32 minus the value's length. For example, "TOTAL" (5) and "35,000" (6)
        // get 21 spaces, giving 32 columns. A label already that long gets no padding.
        while (sb.length() < 32 - value.length()) {
            sb.append(' ');
        }
        return sb.append(value).toString();
    }
}
