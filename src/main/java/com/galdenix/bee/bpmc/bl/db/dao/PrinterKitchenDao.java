/*
 * Gives a single shared DAO for PrinterKitchen rows, which link a printer to its kitchen groups.
 * Callers reach it through getInstance and run ORMLite queries over the shared getDao().
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.PrinterKitchen;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class PrinterKitchenDao extends BaseDaoCrud<PrinterKitchen, Integer> {

    private static PrinterKitchenDao printerKitchenDao;

    public static PrinterKitchenDao getInstance() {
        // The first call creates the DAO; every later call returns that same object.
        if (printerKitchenDao == null) {
            printerKitchenDao = new PrinterKitchenDao();
        }
        return printerKitchenDao;
    }

    /**
     * The kitchen groups of one printer.
     */
    public List<PrinterKitchen> getByPrinter(int printerId) throws SQLException {
        QueryBuilder<PrinterKitchen, Integer> qb = getDao().queryBuilder();
        // Matches on the raw column name "printer_id" rather than on a constant.
        qb.where().eq("printer_id", printerId);
        return getDao().query(qb.prepare());
    }

    /**
     * Returns the row with the highest id; an empty table throws IndexOutOfBoundsException.
     */
    public PrinterKitchen getLastId() throws SQLException {
        QueryBuilder<PrinterKitchen, Integer> qb = getDao().queryBuilder();
        // Sorting by id in descending order with limit 1 leaves at most the top row.
        qb.orderBy("id", false).limit((long) 1);
        return getDao().query(qb.prepare()).get(0);
    }
}
