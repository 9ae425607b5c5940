/*
 * Builds text or ESC/POS bytes for receipts, kitchen slips, closing reports, a GO-PAY QR slip and
 * a test page, and routes them to the stored printers. Receipt and report jobs get their printers
 * from getPrinters, while kitchen slips use the kitchen printer query. Each printer's line width
 * from maxChar sizes the text built for it. send and sendBytes then split by tipe: tipe 0 is
 * handed to PrinterFactory as EventBus events, and any other tipe gets a complete byte stream
 * passed to WifiPrinterHandler. The single instance also listens on EventBus for the cash-drawer
 * kick.
 */
package com.galdenix.bee.bpmc.printer.helper;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.preference.PreferenceManager;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.Saled;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.ItemDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemKitchenDao;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterDao;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterKitchenDao;
import com.galdenix.bee.bpmc.bl.db.dao.SaledDao;
import com.galdenix.bee.bpmc.bl.db.model.ItemKitchen;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.bl.db.model.PrinterKitchen;
import com.galdenix.bee.bpmc.printer.EscPosCommand;
import com.galdenix.bee.bpmc.printer.factory.PrinterFactory;
import com.galdenix.bee.bpmc.printer.usb.BeePrinterHandler;
import com.galdenix.bee.bpmc.printer.wifi.WifiPrinterHandler;
import com.galdenix.bee.bpmc.regevent.ConnectBluetoothEvent;
import com.galdenix.bee.bpmc.regevent.KickDrawerOutEvent;
import com.galdenix.bee.bpmc.report.ReportGeneratorInvoice;
import com.galdenix.bee.bpmc.ui.dialog.DialogBuilder;
import com.galdenix.bee.bpmc.util.IntentChooser;
import com.galdenix.bee.bpmc.util.Utils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import java.math.BigDecimal;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Prints receipts, kitchen orders and reports to the printers stored in the printer table: a
 * Bluetooth printer (tipe 0) through PrinterFactory, a network printer (tipe 1) through
 * WifiPrinterHandler. Each printer gets the text at the width of its paper.
 */
public class PrinterHelper {

    /**
     * Decides which stored printers getPrinters returns: REPORT reads the active report printers,
     * and RECEIPT reads the active receipt printers.
     */
    public enum PrintType {
        RECEIPT, REPORT
    }

    /**
     * Only tipe 0 counts as Bluetooth. Every other tipe value takes the network path in send and
     * sendBytes.
     */
    private static final int TIPE_BLUETOOTH = 0;

    /**
     * Created lazily on the first getInstance call. Because the constructor subscribes to
     * EventBus, drawer-kick events are handled only after something has called getInstance.
     */
    private static PrinterHelper instance;

    public static PrinterHelper getInstance() {
        if (instance == null) {
            instance = new PrinterHelper();
        }
        return instance;
    }

    /**
     * The helper stays registered for the drawer kick from its first use on.
     */
    private PrinterHelper() {
        // EventBus rejects a subscriber class without a public @Subscribe method. onKickDrawerOut
        // is what lets this register call succeed.
        EventBus.getDefault().register(this);
    }

    /**
     * The cash drawer hangs on the receipt printer: the kick (ESC p) goes to every receipt printer,
     * and to the USB printer when one is connected.
     */
    @Subscribe
    public void onKickDrawerOut(KickDrawerOutEvent event) {
        // Receipt printers are read fresh on each kick. If that read fails, the list is empty and
        // only the USB branch below can fire.
        for (Printer printer : getPrinters(PrintType.RECEIPT)) {
            sendBytes(printer, EscPosCommand.KICK_DRAWER);
        }
        if (BeePrinterHandler.getInstance().isPrinterConnected()) {
            // The USB printer is not among the stored printers, so it receives the same ESC p
            // bytes directly through BeePrinterHandler's printer object.
            BeePrinterHandler.getInstance().getPrinter().write(EscPosCommand.KICK_DRAWER);
        }
    }

    /**
     * True when no printer is set for this kind of print, so the caller skips printing. With
     * showDialog the user is told and may open the settings; with connect the Bluetooth printers of
     * this kind are asked to connect.
     */
    public boolean checkPrinter(final Context context, PrintType type, boolean showDialog, boolean connect) {
        // Uses the same query as printing, so a database error counts as having no printer and
        // leads to the true result.
        List<Printer> printers = getPrinters(type);
        if (printers.isEmpty()) {
            if (showDialog) {
                MaterialDialog printerSetupDialog = DialogBuilder.showConnectingPrinterDialog(context, "Informasi", "Printer belum terkoneksi, untuk dapat melakukan cetak struk, harap koneksikan printer terlebih dahulu");
                printerSetupDialog.getBuilder().onPositive(new MaterialDialog.SingleButtonCallback() {
                    @Override
                    public void onClick(MaterialDialog dialog, DialogAction which) {
                        dialog.dismiss();
                        // The portrait settings intent opens only when Utils.getScreenResolution
                        // returns exactly "Portrait". Any other value opens getSettingIntent with
                        // false.
                        context.startActivity(Utils.getScreenResolution(context).equals("Portrait")
                                ? IntentChooser.getSettingIntentP(context) : IntentChooser.getSettingIntent(context, false));
                    }
                });
            }
            return true;
        }
        // Only tipe 0 printers are asked to connect, through one ConnectBluetoothEvent each. The
        // method returns false right after posting and never checks whether a link came up.
        if (connect) {
            for (Printer printer : printers) {
                if (printer.getTipe() == TIPE_BLUETOOTH) {
                    EventBus.getDefault().post(new ConnectBluetoothEvent(ConnectBluetoothEvent.TASK_CONNECT, printer));
                }
            }
        }
        return false;
    }

    public void printInvoice(Context context, Sale sale, String fontType, String align) {
        for (Printer printer : getPrinters(PrintType.RECEIPT)) {
            // The invoice is generated separately for each printer, because its layout depends on
            // that printer's width, for example 32 characters for "58 mm" paper.
            send(printer, ReportGeneratorInvoice.printRptInvoice(context, sale, maxChar(printer)), fontType, align);
        }
    }

    /**
     * The receipt again, marked as a copy.
     */
    public void printInvoiceDuplicate(Context context, Sale sale, String fontType, String align) {
        for (Printer printer : getPrinters(PrintType.RECEIPT)) {
            // The banner is centred by padding. At 48 characters, the 12-character "*** COPY ***"
            // gets (48 - 12) / 2 = 18 leading spaces.
            send(printer, center("*** COPY ***", maxChar(printer)) + "\n"
                    + ReportGeneratorInvoice.printRptInvoice(context, sale, maxChar(printer)), fontType, align);
        }
    }

    /**
     * Each kitchen printer gets one order slip per kitchen set on it, listing the sale's lines of
     * the items of that kitchen; a kitchen with none of them gets no slip. The kitchens hold items
     * or item groups, as the data-kitchen setting says.
     */
    public void printKitchen(Context context, Sale sale, String fontType, String align) throws SQLException {
        // With this setting, false by default, true takes the kitchen's items from its ItemKitchen
        // links and false takes the Item records assigned to it.
        boolean dataKitchen = PreferenceManager.getDefaultSharedPreferences(context)
                .getBoolean(context.getResources().getString(R.string.pref_sistem_dataKichen), false);
        // The sale's lines are read once and filtered separately for each kitchen, so an item held
        // by two kitchens on one printer appears on both slips.
        List<Saled> saleds = SaledDao.getInstance().getSaled(sale);
        // Kitchen printers come from their own query rather than from getPrinters, so an
        // SQLException here reaches the caller instead of becoming an empty list.
        for (Printer printer : PrinterDao.getInstance().readByActiveKitchen()) {
            for (PrinterKitchen printerKitchen : PrinterKitchenDao.getInstance().getByPrinter(printer.getId())) {
                // The set gives a constant-time lookup per sale line and absorbs an item listed
                // twice for the same kitchen.
                Set<Integer> itemIds = new HashSet<>();
                if (dataKitchen) {
                    for (ItemKitchen itemKitchen : ItemKitchenDao.getItemKitchenDao().getByPrinterKitchen(printerKitchen.getId())) {
                        itemIds.add(itemKitchen.getItem_id());
                    }
                } else {
                    for (Item item : ItemDao.getInstance().getItemByPrinterKitchen(printerKitchen.getId())) {
                        itemIds.add(item.getId());
                    }
                }
                // Matching lines keep the order in which getSaled returned them.
                List<Saled> lines = new ArrayList<>();
                for (Saled saled : saleds) {
                    if (itemIds.contains(saled.getIditem())) {
                        lines.add(saled);
                    }
                }
                if (!lines.isEmpty()) {
                    send(printer, kitchenOrder(printerKitchen.getKitchen_name(), sale, lines, maxChar(printer)), fontType, align);
                }
            }
        }
    }

    /**
     * The closing report of a cashier session; a non-empty note is printed below it.
     */
    public void printClosingCashier(Context context, Posses posses, BigDecimal endBal, BigDecimal total,
                                    BigDecimal totalVoid, BigDecimal totCountVoid, BigDecimal totCountNote,
                                    List<Saled> saleds, Long possesId, BigDecimal totalDebit,
                                    BigDecimal totalGopay, BigDecimal totalKredit, String note,
                                    String fontType, String align) {
        for (Printer printer : getPrinters(PrintType.REPORT)) {
            // The report is generated again for each report printer, at that printer's width from
            // maxChar.
            String report = ReportGeneratorInvoice.printRptClosingCashierNewUsb(posses, endBal, total, totalVoid,
                    totCountVoid, totCountNote, saleds, possesId, totalDebit, totalKredit, totalGopay,
                    maxChar(printer));
            // note is used without a null check, so a null note throws NullPointerException. A
            // non-empty note is printed after one line break.
            send(printer, note.isEmpty() ? report : report + "\n" + note, fontType, align);
        }
    }

    /**
     * The GO-PAY QR code, centred at the paper's width, with the order number and total below.
     */
    public void printBillGopay(Context context, Bitmap qrCode, Sale sale) {
        for (Printer printer : getPrinters(PrintType.RECEIPT)) {
            // Dot width follows the line width: 32 characters (58 mm) gives 384 dots, and any
            // other width gives 576.
            int width = maxChar(printer) == 32 ? 384 : 576;
            // The QR code is never enlarged. A 300-pixel code prints at 300 dots, and a 1000-pixel
            // code is scaled down to 384 or 576.
            int qrWidth = Math.min(width, qrCode.getWidth());
            // The whole slip goes out as one byte stream, so a Bluetooth printer receives it
            // through the raw-bytes event. INIT resets earlier settings, the total is rounded half
            // up to whole units (15250.5 prints as 15251), alignment returns to LEFT at the end,
            // and no cut is sent.
            sendBytes(printer, EscPosCommand.join(EscPosCommand.INIT, EscPosCommand.align("CENTER"),
                    EscPosCommand.raster(qrCode, qrWidth),
                    EscPosCommand.text("\nGO-PAY\nNo. " + sale.getTrx_ordernum() + "\nTotal "
                            + sale.getTotal().setScale(0, BigDecimal.ROUND_HALF_UP).toPlainString() + "\n"),
                    EscPosCommand.align("LEFT"), EscPosCommand.feed(3)));
        }
    }

    /**
     * A test page naming the printer, its type, address and paper size.
     */
    public void testPrint(Printer printer, Context context, String fontType, String align) {
        int width = maxChar(printer);
        // tipe 0 is labelled Bluetooth Printer and every other tipe Network Printer, which matches
        // how send routes the page.
        String text = center("TEST PRINT", width) + "\n"
                + line(width) + "\n"
                + "Nama   : " + printer.getPrintername() + "\n"
                + "Tipe   : " + (printer.getTipe() == TIPE_BLUETOOTH ? "Bluetooth Printer" : "Network Printer") + "\n"
                + "Alamat : " + printer.getAddress() + "\n"
                + "Kertas : " + printer.getSize() + "\n"
                + line(width) + "\n";
        send(printer, text, fontType, align);
    }

    private List<Printer> getPrinters(PrintType type) {
        try {
            // Any type other than REPORT reads the receipt printers.
            return type == PrintType.REPORT ? PrinterDao.getInstance().readByActiveReport()
                    : PrinterDao.getInstance().readByActiveReceipt();
        } catch (SQLException e) {
            e.printStackTrace();
            return new ArrayList<>();
        }
    }

    private void send(Printer printer, String text, String fontType, String align) {
        // For Bluetooth, PrinterFactory turns fontType and align into command bytes itself and
        // posts the text with feed set to true.
        if (printer.getTipe() == TIPE_BLUETOOTH) {
            PrinterFactory.print(printer, text, fontType, align, true);
        } else {
            // For other tipes the sequence is INIT, alignment, font, the text with an extra
            // newline, three feed lines and FEED_AND_CUT. INIT comes first so that settings from
            // an earlier job do not carry over.
            sendBytes(printer, EscPosCommand.join(EscPosCommand.INIT, EscPosCommand.align(align),
                    EscPosCommand.font(fontType), EscPosCommand.text(text + "\n"), EscPosCommand.feed(3),
                    EscPosCommand.FEED_AND_CUT));
        }
    }

    private void sendBytes(Printer printer, byte[] data) {
        if (printer.getTipe() == TIPE_BLUETOOTH) {
            PrinterFactory.print(printer, data);
        } else {
            // Any non-Bluetooth tipe is reached at the printer's stored address through
            // WifiPrinterHandler.
            WifiPrinterHandler.print(data, printer.getAddress());
        }
    }

    /**
     * Slip layout: the kitchen name in upper case and centred, the order number, an optional date
     * and cashier, a dashed rule, one line per item with its notes, and a closing rule.
     */
    private String kitchenOrder(String kitchenName, Sale sale, List<Saled> lines, int width) {
        StringBuilder sb = new StringBuilder();
        // A null kitchen name prints a blank centred line instead of throwing.
        sb.append(center(kitchenName == null ? "" : kitchenName.toUpperCase(Locale.getDefault()), width)).append("\n");
        sb.append("No. ").append(sale.getTrx_ordernum()).append("\n");
        // The date line is skipped when the sale has no date, and the cashier line is skipped when
        // the sale has no cashier name.
        if (sale.getTrxDate() != null) {
            sb.append(new SimpleDateFormat("dd-MM-yyyy HH:mm", Locale.getDefault()).format(sale.getTrxDate())).append("\n");
        }
        if (sale.getCashiername() != null) {
            sb.append("Kasir: ").append(sale.getCashiername()).append("\n");
        }
        sb.append(line(width)).append("\n");
        for (Saled saled : lines) {
            // Quantities lose trailing zeros without turning into exponent form: 2.000 prints as
            // 2, 1.50 as 1.5, and 10.00 as 10 rather than 1E+1.
            sb.append(saled.getQty().stripTrailingZeros().toPlainString()).append(" x ").append(saled.getName()).append("\n");
            // A note is printed only when it is present and non-empty, indented below its item.
            if (saled.getDnotes() != null && !saled.getDnotes().isEmpty()) {
                sb.append("  * ").append(saled.getDnotes()).append("\n");
            }
        }
        sb.append(line(width)).append("\n");
        return sb.toString();
    }

    /**
     * Characters per line: 32 on 58 mm paper, 48 on 80 mm.
     */
    private int maxChar(Printer printer) {
        // Only the exact text "58 mm" gives 32. Any other size, including null, falls through to
        // 48.
        return "58 mm".equals(printer.getSize()) ? 32 : 48;
    }

    private String center(String text, int width) {
        StringBuilder sb = new StringBuilder();
        // Pads with (width - length) / 2 spaces, rounded down. For example, "TEST PRINT" (10
        // characters) at width 32 gets 11 spaces. Text longer than the width gets no padding and
        // is not cut.
        for (int i = 0; i < (width - text.length()) / 2; i++) {
            sb.append(' ');
        }
        return sb.append(text).toString();
    }

    private String line(int width) {
        StringBuilder sb = new StringBuilder();
        // Builds a rule of width dashes, for example 48 dashes for paper that is not "58 mm".
        for (int i = 0; i < width; i++) {
            sb.append('-');
        }
        return sb.toString();
    }
}
