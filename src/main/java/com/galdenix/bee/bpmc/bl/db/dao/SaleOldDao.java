/*
 * Queries a second sale model, from the bpmc package, through ORMLite builders. It can look up
 * rows by a list of posses ids, or return rows not yet uploaded combined with a posses list or a
 * date range. One shared instance comes from getSaleOldDao.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Sale;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.Date;
import java.util.List;

@SuppressWarnings("unused")
public class SaleOldDao extends BaseDaoCrud<Sale, Integer> {

    private static SaleOldDao instance;

    public static SaleOldDao getSaleOldDao() {
        if (instance == null) {
            instance = new SaleOldDao();
        }
        return instance;
    }

    public List<Sale> getSaleByPosses(List<Integer> possesId) throws SQLException {
        QueryBuilder<Sale, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().in("posses_id", possesId);

        return getDao().query(queryBuilder.prepare());
    }

    public List<Sale> getSaleNotUploadOrPosses(List<Long> possesIdList) throws SQLException {

        QueryBuilder<Sale, Integer> queryBuilder = getDao().queryBuilder();
        // Returns rows not yet uploaded plus every row of the listed posses, whether uploaded or
        // not.
        queryBuilder.where().eq("isuploaded", false).or().in("posses_id", possesIdList);

        return getDao().query(queryBuilder.prepare());
    }

    public List<Sale> getSaleNotUploadOrDate(long startDate, long endDate) throws SQLException {
        QueryBuilder<Sale, Integer> queryBuilder = getDao().queryBuilder();
        // The nested calls build isuploaded = false OR (trx_date >= start AND trx_date <= end),
        // with both bounds inclusive millisecond times.
        Where<Sale, Integer> where = queryBuilder.where();
        where.or(where.eq("isuploaded", false),
                where.and(where.ge("trx_date", new Date(startDate)), where.le("trx_date", new Date(endDate))));

        return getDao().query(queryBuilder.prepare());
    }
}
