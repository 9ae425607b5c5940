/*
 * Stores and looks up Printer configurations through one lazily created instance of this DAO. Each
 * read builds an ORMLite equality query on a role flag (is_receipt, is_report, is_kitchen,
 * is_checker), the tipe column or the address. Every matching row is returned, so more than one
 * printer can hold the same role.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Printer;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class PrinterDao extends BaseDaoCrud<Printer, Integer> {

    private static PrinterDao printerDao;

    public static PrinterDao getInstance() {
        if (printerDao == null) {
            printerDao = new PrinterDao();
        }
        return printerDao;
    }

    /**
     * SQLException is caught and printed but not rethrown, so the caller gets no signal when the
     * save fails.
     */
    public void createOrUpdate(Printer mPrinter) {
        try {
            getDao().createOrUpdate(mPrinter);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Address matching is exact, and an unknown address yields an empty list.
     */
    public List<Printer> readByAddress(String address) throws SQLException {
        return getDao().queryForEq("address", address);
    }

    /**
     * Combines the receipt flag with tipe 0, so receipt printers of any other tipe are left out.
     */
    public List<Printer> readByActiveReceiptBluetooth() throws SQLException {
        QueryBuilder<Printer, Integer> qb = getDao().queryBuilder();
        qb.where().eq("is_receipt", true).and().eq("tipe", 0);
        PreparedQuery<Printer> query = qb.prepare();
        return getDao().query(query);
    }

    public List<Printer> readByActiveReceipt() throws SQLException {
        QueryBuilder<Printer, Integer> qb = getDao().queryBuilder();
        qb.where().eq("is_receipt", true);
        PreparedQuery<Printer> query = qb.prepare();
        return getDao().query(query);
    }

    public List<Printer> readByActiveReport() throws SQLException {
        QueryBuilder<Printer, Integer> qb = getDao().queryBuilder();
        qb.where().eq("is_report", true);
        PreparedQuery<Printer> query = qb.prepare();
        return getDao().query(query);
    }

    public List<Printer> readByActiveKitchen() throws SQLException {
        QueryBuilder<Printer, Integer> qb = getDao().queryBuilder();
        qb.where().eq("is_kitchen", true);
        PreparedQuery<Printer> query = qb.prepare();
        return getDao().query(query);
    }

    public List<Printer> readByActiveChecker() throws SQLException {
        QueryBuilder<Printer, Integer> qb = getDao().queryBuilder();
        qb.where().eq("is_checker", true);
        PreparedQuery<Printer> query = qb.prepare();
        return getDao().query(query);
    }


    /**
     * The tipe value is matched exactly against the column.
     */
    public List<Printer> readByType(int tipe) throws SQLException {
        QueryBuilder<Printer, Integer> qb = getDao().queryBuilder();
        qb.where().eq("tipe", tipe);
        PreparedQuery<Printer> query = qb.prepare();
        return getDao().query(query);
    }


    /**
     * Returns the whole Printer with the highest id, not just the id; on an empty table, get(0)
     * throws IndexOutOfBoundsException.
     */
    public Printer getLastId() throws SQLException {
        QueryBuilder<Printer, Integer> qb = getDao().queryBuilder();
        qb.orderBy("id", false).limit((long) 1);
        return getDao().query(qb.prepare()).get(0);
    }
}
