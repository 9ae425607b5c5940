/*
 * Reads License rows through a lazily created shared instance.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.License;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class LicenseDao extends BaseDaoCrud<License, Integer>{
    
    private static LicenseDao licenseDao;
    
    public static LicenseDao getLicenseDao() {
        if (licenseDao == null) {
            licenseDao = new LicenseDao();
        }
        return licenseDao;
    }
    
    /**
     * Returns every License row, latest expdate first, so element 0 expires last. An empty table
     * yields an empty list.
     */
    public List<License> getUpdateLicense() throws SQLException{
        QueryBuilder<License, Integer> qb = getDao().queryBuilder();
        qb.orderBy("expdate", false);
        return getDao().query(qb.prepare());
    }
}
