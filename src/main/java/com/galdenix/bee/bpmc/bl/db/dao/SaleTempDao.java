/*
 * Stores and loads SaleTemp rows, keyed by a string id, through one shared instance.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.SaleTemp;

import java.sql.SQLException;

@SuppressWarnings("unused")
public class SaleTempDao extends BaseDaoCrud<SaleTemp, String> {
    private static SaleTempDao singleton;

    public static SaleTempDao getInstance() {
        if (singleton == null) {
            singleton = new SaleTempDao();
        }
        return singleton;
    }

    public int create(SaleTemp saleTemp) throws SQLException {
        return getDao().create(saleTemp);
    }

    public SaleTemp getById(int saleId) throws SQLException {
        // The key is a String, so the int sale id is converted before the lookup.
        return getDao().queryForId(String.valueOf(saleId));
    }
}
