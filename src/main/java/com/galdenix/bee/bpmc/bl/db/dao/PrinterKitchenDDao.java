/*
 * Manages PrinterKitchenD detail rows, which point to a kitchen printer entry through
 * printer_kitchen_id. Through one lazily created instance, callers can list, save, fetch by id,
 * and bulk-delete the details that belong to one entry.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.PrinterKitchenD;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class PrinterKitchenDDao extends BaseDaoCrud<PrinterKitchenD, Integer> {

    private static PrinterKitchenDDao printerKitchenDDao;

    public static PrinterKitchenDDao getInstance() {
        if (printerKitchenDDao == null) {
            printerKitchenDDao = new PrinterKitchenDDao();
        }
        return printerKitchenDDao;
    }

    /**
     * Lists every detail whose printer_kitchen_id equals the given header id, or an empty list
     * when there are none.
     */
    public List<PrinterKitchenD> getByPrinterKitchen(int printer_h_id) throws SQLException {
        QueryBuilder<PrinterKitchenD, Integer> qb = getDao().queryBuilder();
        qb.where().eq("printer_kitchen_id", printer_h_id);
        return getDao().query(qb.prepare());
    }

    /**
     * When no row has the id, get(0) throws IndexOutOfBoundsException.
     */
    public PrinterKitchenD getById(int id) throws SQLException {
        QueryBuilder<PrinterKitchenD, Integer> qb = getDao().queryBuilder();
        qb.where().eq("id", id);
        return getDao().query(qb.prepare()).get(0);
    }

    /**
     * Failures are printed and swallowed, so the caller cannot tell that a save failed.
     */
    public void createOrUpdate(PrinterKitchenD printerKitchenD) {
        try {
            getDao().createOrUpdate(printerKitchenD);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * A single prepared DELETE removes every detail of that header id at once; an id with no
     * details deletes nothing.
     */
    public void deletePrinterKitchenD(int printer_h_id) throws SQLException {
        DeleteBuilder<PrinterKitchenD, Integer> db = getDao().deleteBuilder();
        db.where().eq("printer_kitchen_id", printer_h_id);
        getDao().delete(db.prepare());
    }
}
