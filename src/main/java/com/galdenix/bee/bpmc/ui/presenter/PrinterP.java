/*
 * Presenter for printer setup. It lists printers to a PrinterI view with duplicates removed,
 * returns the printers active for receipt, kitchen, report or checker output, saves a printer with
 * its kitchen assignments, and deletes printers. Each printer links to PrinterKitchen rows by
 * printer id, and each PrinterKitchen links to PrinterKitchenD rows, one per Kitchen. getInstance
 * lazily builds a shared instance with no view. Methods that touch the view, such as loadPrinter,
 * therefore need an instance made through the PrinterI constructor.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import android.database.sqlite.SQLiteDatabase;
import android.os.Build;

import com.galdenix.bee.beebl.helper.Db;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterDao;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterKitchenDDao;
import com.galdenix.bee.bpmc.bl.db.dao.PrinterKitchenDao;
import com.galdenix.bee.bpmc.bl.db.model.Kitchen;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.galdenix.bee.bpmc.bl.db.model.PrinterKitchen;
import com.galdenix.bee.bpmc.bl.db.model.PrinterKitchenD;
import com.galdenix.bee.bpmc.ui.view.PrinterI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class PrinterP {

    /**
     * Shared instance built on the first getInstance call. It is separate from any instance made
     * directly with a constructor.
     */
    private static PrinterP mPrinterP;
    private PrinterI mPrinterI;

    public static PrinterP getInstance() {
        if (mPrinterP == null) {
            mPrinterP = new PrinterP();
            return mPrinterP;
        }
        return mPrinterP;
    }

    public PrinterP() {
    }

    public PrinterP(PrinterI printerI) {
        mPrinterI = printerI;
    }

    public void loadPrinter() {
        try {
            // The indicator is shown and hidden before the read, so it does not span the query.
            mPrinterI.showLoading();
            mPrinterI.hideLoading();

            List<Printer> printers = PrinterDao.getInstance().read();
            //CHECKING DUPLICATE PRINTER
            List<Printer> uniquePrinters = checkDuplicatePrinter(printers);

            mPrinterI.deployPrinter(uniquePrinters);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * @TODO CHECKING DUPLICATE PRINTER
     */
    private List<Printer> checkDuplicatePrinter(List<Printer> printerList) {
        // Keeps the first occurrence of each printer in its original order. contains compares with
        // Printer.equals, so what counts as a duplicate depends on that method.
        List<Printer> newListPrinter = new ArrayList<>();
        for (Printer item : printerList) {
            if (!newListPrinter.contains(item)) {
                newListPrinter.add(item);
            }
        }
        // On API 24 and later the list also passes through distinct(), which uses the same equals.
        // Both branches therefore return the same elements.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return newListPrinter.stream().distinct().collect(Collectors.toList());
        } else {
            return newListPrinter;
        }
    }

    /**
     * @TODO GET Printer Receipt active
     */
    public List<Printer> getPrinterByReceiptActive() {
        List<Printer> printerList = new ArrayList<>();
        try {
            printerList = PrinterDao.getInstance().readByActiveReceipt();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return printerList;
    }

    /**
     * @TODO GET Printer Kitchen active
     */
    public List<Printer> getPrinterByKitchenActive() {
        List<Printer> printerList = new ArrayList<>();
        try {
            printerList = PrinterDao.getInstance().readByActiveKitchen();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return printerList;
    }

    /**
     * @TODO GET Printer Report active
     */
    public List<Printer> getPrinterByReportActicve() {
        List<Printer> printerList = new ArrayList<>();
        try {
            printerList = PrinterDao.getInstance().readByActiveReport();
        } catch (SQLException e) {
            e.printStackTrace();
            // Unlike the receipt and kitchen getters, a failed query here yields null rather than
            // an empty list, so callers must check for null.
            printerList = null;
        }
        return printerList;
    }

    /**
     * @TODO GET Printer Checker active
     */
    public List<Printer> getPrinterByCheckerActicve() {
        List<Printer> printerList = new ArrayList<>();
        try {
            printerList = PrinterDao.getInstance().readByActiveChecker();
        } catch (SQLException e) {
            e.printStackTrace();
            printerList = null;
        }
        return printerList;
    }

    /**
     * A new printer is keyed by its address: if no printer has it, it is added; otherwise the first
     * match keeps its id and is updated. An edited printer is updated under its own id, whatever its
     * address. kitchenMapList must hold a list for every index of printerKitchen. The rows are
     * written in one transaction: a failure rolls them all back and is rethrown unchecked, so the
     * caller can tell that the printer was not saved.
     */
    public void createOrUpdatePrinter(Printer printer, List<PrinterKitchen> printerKitchen, Map<Integer, List<Kitchen>> kitchenMapList, boolean isAddnew) {
        SQLiteDatabase db = Db.getInstance().getDbHelper().getWritableDatabase();
        // Writes between beginTransaction and endTransaction are committed only if
        // setTransactionSuccessful runs first; otherwise endTransaction rolls them back.
        db.beginTransaction();
        //PROCESS CHECKING DUPLICATE ADDRESS
        try {
            List<Printer> printerCh = PrinterDao.getInstance().readByAddress(printer.getAddress());
            // Insert happens only for a new printer whose address is unused. Edits, and new
            // printers with a known address, go to the update branch.
            if (isAddnew && printerCh.size() <= 0) {
                //ADD PRINTER NEW
                PrinterDao.getInstance().add(printer);
                for (int w = 0; w < printerKitchen.size(); w++) {
                    //ADD PRINTER KITCHEN
                    PrinterKitchen printerKit = printerKitchen.get(w);
                    // The new printer's id is read back with getLastId after the insert, so this
                    // relies on the last stored printer being the one just added.
                    printerKit.setPrinter_id(PrinterDao.getInstance().getLastId().getId());
                    printerKit.setKitchen_name(printerKit.getKitchen_name());
                    PrinterKitchenDao.getInstance().add(printerKit);
                    int printerKitchen_id = PrinterKitchenDao.getInstance().getLastId().getId();

                    // One PrinterKitchenD row is written for each Kitchen in the list at the same
                    // index, each pointing at the PrinterKitchen id just read back.
                    for (Kitchen kitchen : kitchenMapList.get(w)) {
                        PrinterKitchenD printerKitchenD = new PrinterKitchenD();
                        printerKitchenD.setKitchen_id(kitchen.getId());
                        printerKitchenD.setPrinter_kitchen_id(printerKitchen_id);
                        PrinterKitchenDDao.getInstance().add(printerKitchenD);
                    }
                }
            } else {
                //Update Printer
                if (isAddnew)
                    printer.setId(printerCh.get(0).getId());
                PrinterDao.getInstance().update(printer);
                //Delete PrinterKitchen & PrinterKitchenD
                clearPrinterKitchen(printer.getId());
                for (int x = 0; x < printerKitchen.size(); x++) {
                    PrinterKitchen printerKit = printerKitchen.get(x);
                    printerKit.setPrinter_id(printer.getId());
                    printerKit.setKitchen_name(printerKit.getKitchen_name());
                    PrinterKitchenDao.getInstance().add(printerKit);
                    int printerKitchen_Id = PrinterKitchenDao.getInstance().getLastId().getId();

                    for (Kitchen kitchen : kitchenMapList.get(x)) {
                        PrinterKitchenD printerKitchenD = new PrinterKitchenD();
                        printerKitchenD.setKitchen_id(kitchen.getId());
                        printerKitchenD.setPrinter_kitchen_id(printerKitchen_Id);
                        PrinterKitchenDDao.getInstance().add(printerKitchenD);
                    }
                }
            }
            db.setTransactionSuccessful();
        } catch (SQLException ex) {
            ex.printStackTrace();
            // Rethrowing after endTransaction has rolled back lets the caller see the failure.
            throw new RuntimeException(ex);
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Removes each PrinterKitchen of the printer, deleting its detail rows first. An SQLException
     * while deleting details propagates to the caller. A failure deleting the PrinterKitchen row
     * itself is printed, and the loop goes on.
     */
    private void clearPrinterKitchen(int printer_id) throws SQLException {
        List<PrinterKitchen> pkitchens = PrinterKitchenDao.getInstance().getByPrinter(printer_id);
        for (PrinterKitchen pk : pkitchens) {
            PrinterKitchenDDao.getInstance().deletePrinterKitchenD(pk.getId());
            try {
                PrinterKitchenDao.getInstance().delete(pk);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }
    }

    public void deletePrinter(Printer printer) {
        try {
            // Only the printer row is deleted here; its kitchen link rows are not touched by this
            // method.
            PrinterDao.getInstance().delete(printer);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }
}
