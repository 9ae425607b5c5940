/*
 * Turns one sale, or one cashier session, into plain receipt text in which each row ends with a
 * newline and is no wider than the given width. The two public methods gather the data: the
 * invoice reads the sale's line items through SaledDao and three switches from the default shared
 * preferences, then hands everything to buildInvoice. The shift report takes its figures as
 * arguments. Both use the same helpers: fit cuts a line to the width, center pads a line on the
 * left, row puts a value flush right after a label, and money and plain print null numbers as
 * zero.
 */
package com.galdenix.bee.bpmc.report;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galdenix.bee.beebl.dao.SaledDao;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.util.Currency;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Builds the plain-text receipts the printers print, one line per row, each line at most the
 * paper width in characters (32 for 58 mm paper, 48 for 80 mm).
 */
public class ReportGeneratorInvoice {

    /**
     * The pattern passed to Currency.formatCurrency for every amount on both reports.
     */
    private static final String MONEY = "#,###.##";

    /**
     * The sale receipt: the invoice header text (when the header setting is on), the sale's
     * number, date, cashier and customer, one block per line item (name, then qty x price and
     * the line subtotal), the totals and payment, then the footer text (when that setting is
     * on). The tax row is shown when the tax setting is on.
     */
    public static String printRptInvoice(Context context, Sale sale, int width) {
        List<Saled> lines = new ArrayList<>();
        try {
            // If the read fails, the exception below is thrown, so no receipt text is returned
            // when the line items cannot be read.
            lines = SaledDao.getInstance().getSaled(sale);
        } catch (SQLException e) {
            e.printStackTrace();
            throw new IllegalStateException("Cannot read the sale's line items", e);
        }
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        // Header and footer text are used only when their checkbox preference is on. Otherwise
        // they become "", which split gives back as one blank piece that the trim check in
        // buildInvoice skips.
        String header = prefs.getBoolean(context.getString(R.string.pref_invoice_cbp_header), false)
                ? prefs.getString(context.getString(R.string.pref_invoice_etpHeader), "") : "";
        String footer = prefs.getBoolean(context.getString(R.string.pref_invoice_cbp_footer), false)
                ? prefs.getString(context.getString(R.string.pref_invoice_etpFooter), "") : "";
        boolean showTax = prefs.getBoolean(context.getString(R.string.pref_invoice_cbp_tax), false);
        return buildInvoice(sale, lines, width, header, footer, showTax);
    }

    /**
     * Takes the settings as arguments and needs no Context or database, so the layout can be run
     * on its own.
     */
    static String buildInvoice(Sale sale, List<Saled> lines, int width, String header, String footer, boolean showTax) {
        StringBuilder sb = new StringBuilder();
        String rule = repeat('-', width);
        // Each header line is trimmed, cut to the width and centred; blank lines are dropped. At
        // width 32, "TOKO" gets (32 - 4) / 2 = 14 leading spaces.
        for (String h : header.split("\n")) {
            if (!h.trim().isEmpty()) {
                sb.append(center(h.trim(), width)).append('\n');
            }
        }
        sb.append(rule).append('\n');
        sb.append(fit("No      : " + nvl(sale.getTrxno()), width)).append('\n');
        // The date row is left out when the sale has no date.
        if (sale.getTrxDate() != null) {
            sb.append(fit("Tanggal : " + new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(sale.getTrxDate()), width)).append('\n');
        }
        sb.append(fit("Kasir   : " + nvl(sale.getCashiername()), width)).append('\n');
        // The customer row is printed only for a customer that is neither null nor empty.
        if (sale.getCust() != null && !sale.getCust().isEmpty()) {
            sb.append(fit("Pelanggan: " + sale.getCust(), width)).append('\n');
        }
        sb.append(rule).append('\n');
        for (Saled saled : lines) {
            sb.append(fit(nvl(saled.getName()), width)).append('\n');
            // The quantity goes through plain, so 2.000 prints as "2". The unit price goes through
            // money, and row then puts the line subtotal at the right edge.
            String qtyPrice = "  " + plain(saled.getQty()) + " x " + money(saled.getListprice());
            sb.append(row(qtyPrice, money(saled.getSubtotal()), width)).append('\n');
            // A line discount row is added only when the discount is non-null and non-zero, shown
            // with a leading minus.
            if (isNonZero(saled.getDiscamt())) {
                sb.append(row("  Diskon", "-" + money(saled.getDiscamt()), width)).append('\n');
            }
        }
        sb.append(rule).append('\n');
        sb.append(row("Subtotal", money(sale.getSubtotal()), width)).append('\n');
        if (isNonZero(sale.getDiscamt())) {
            sb.append(row("Diskon", "-" + money(sale.getDiscamt()), width)).append('\n');
        }
        // The tax row needs both the tax setting on and a non-zero tax amount.
        if (showTax && isNonZero(sale.getTaxamt())) {
            sb.append(row("Pajak", money(sale.getTaxamt()), width)).append('\n');
        }
        if (isNonZero(sale.getRounding())) {
            sb.append(row("Pembulatan", money(sale.getRounding()), width)).append('\n');
        }
        // The total, paid and change rows are always printed; a null amount prints as zero.
        sb.append(row("TOTAL", money(sale.getTotal()), width)).append('\n');
        sb.append(row("Bayar " + nvl(sale.getTermtype()), money(sale.getTotPaid()), width)).append('\n');
        sb.append(row("Kembali", money(sale.getTotChange()), width)).append('\n');
        sb.append(rule).append('\n');
        for (String f : footer.split("\n")) {
            if (!f.trim().isEmpty()) {
                sb.append(center(f.trim(), width)).append('\n');
            }
        }
        return sb.toString();
    }

    /**
     * The closing-cashier (shift) report: the session's code, shift and times, the opening
     * balance, the takings per payment kind, the session's income (sales plus cash in) and cash
     * out, the closing balance, the voids and the number of notes, then the items sold.
     */
    public static String printRptClosingCashierNewUsb(Posses posses, BigDecimal endBal, BigDecimal total,
                                                      BigDecimal totalVoid, BigDecimal totCountVoid,
                                                      BigDecimal totCountNote, List<Saled> saledList,
                                                      Long possesId, BigDecimal totalsDebit,
                                                      BigDecimal totalsKredit, BigDecimal totalsGopay,
                                                      Integer paperSize) {
        // A null paper size falls back to 32 characters.
        int width = paperSize == null ? 32 : paperSize;
        SimpleDateFormat fmt = new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault());
        String rule = repeat('-', width);
        StringBuilder sb = new StringBuilder();
        sb.append(center("LAPORAN TUTUP KASIR", width)).append('\n');
        sb.append(rule).append('\n');
        sb.append(fit("Kode  : " + nvl(posses.getKode_posses()), width)).append('\n');
        sb.append(fit("Sesi  : " + possesId + "  Shift: " + (posses.getShift() == null ? "" : posses.getShift()), width)).append('\n');
        if (posses.getStartTime() != null) {
            sb.append(fit("Buka  : " + fmt.format(posses.getStartTime()), width)).append('\n');
        }
        // A session with no end time is shown as closing now.
        sb.append(fit("Tutup : " + fmt.format(posses.getEndTime() == null ? new Date() : posses.getEndTime()), width)).append('\n');
        sb.append(rule).append('\n');
        sb.append(row("Modal Awal", money(posses.getStartBal()), width)).append('\n');
        sb.append(row("Tunai", money(total), width)).append('\n');
        sb.append(row("Debit", money(totalsDebit), width)).append('\n');
        sb.append(row("Kredit", money(totalsKredit), width)).append('\n');
        sb.append(row("GoPay", money(totalsGopay), width)).append('\n');
        sb.append(row("Pemasukan", money(posses.getTotin()), width)).append('\n');
        sb.append(row("Kas Keluar", money(posses.getTotout()), width)).append('\n');
        sb.append(row("Saldo Akhir", money(endBal), width)).append('\n');
        sb.append(rule).append('\n');
        // The void count goes into the label, so the row reads e.g. "Void (3)" with the voided
        // amount on the right.
        sb.append(row("Void (" + plain(totCountVoid) + ")", money(totalVoid), width)).append('\n');
        sb.append(row("Jumlah Nota", plain(totCountNote), width)).append('\n');
        // The sold-items section, with its own rule and title, appears only when the list is
        // non-null and non-empty.
        if (saledList != null && !saledList.isEmpty()) {
            sb.append(rule).append('\n');
            sb.append(fit("Produk Terjual", width)).append('\n');
            for (Saled saled : saledList) {
                sb.append(fit(nvl(saled.getName()), width)).append('\n');
                sb.append(row("  " + plain(saled.getQty()), money(saled.getSubtotal()), width)).append('\n');
            }
        }
        sb.append(rule).append('\n');
        return sb.toString();
    }

    /**
     * Null counts as zero, and signum ignores scale, so 0.00 is zero too.
     */
    private static boolean isNonZero(BigDecimal value) {
        return value != null && value.signum() != 0;
    }

    private static String money(BigDecimal value) {
        return Currency.formatCurrency(value == null ? BigDecimal.ZERO : value, MONEY);
    }

    /**
     * toPlainString keeps the stripped value out of exponent form: 10.00 strips to 1E+1 but prints
     * as "10".
     */
    private static String plain(BigDecimal value) {
        return value == null ? "0" : value.stripTrailingZeros().toPlainString();
    }

    private static String nvl(String s) {
        return s == null ? "" : s;
    }

    /**
     * A width of zero or less gives "".
     */
    private static String repeat(char c, int n) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            sb.append(c);
        }
        return sb.toString();
    }

    /**
     * Only cuts. A shorter string comes back unchanged, with no padding.
     */
    private static String fit(String s, int width) {
        return s.length() > width ? s.substring(0, width) : s;
    }

    private static String center(String s, int width) {
        s = fit(s, width);
        // The left pad is rounded down and no right pad is added: at width 32, "LAPORAN TUTUP
        // KASIR" (19 characters) gets 6 spaces.
        return repeat(' ', (width - s.length()) / 2) + s;
    }

    /**
     * The label on the left, the value on the right; a label too long is cut to leave one space.
     */
    private static String row(String label, String value, int width) {
        // room is the label space left after the value and one separating space.
        int room = width - value.length() - 1;
        // When the value alone fills the width or more, the label is dropped and the value is cut
        // to the width.
        if (room < 0) {
            return fit(value, width);
        }
        String l = label.length() > room ? label.substring(0, room) : label;
        // Spaces fill the gap, so the row is exactly width long. For example, at width 32 with
        // label "TOTAL" and a 7-character value: room is 24, the label fits, and 20 spaces go
        // between them.
        return l + repeat(' ', width - l.length() - value.length()) + value;
    }
}
