/*
 * Lists EDC rows through one lazily created instance, either those available to a branch or those
 * with code GOPAY.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Edc;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class EdcDao extends BaseDaoCrud<Edc, Integer> {

    private static EdcDao edcDao;

    public static EdcDao getEdcDao() {
        if (edcDao == null) {
            edcDao = new EdcDao();
        }
        return edcDao;
    }

    public List<Edc> getEdc(Integer id) throws SQLException {
        QueryBuilder<Edc, Integer> queryBuilder = getDao().queryBuilder();
        // Includes rows with no branch_id alongside the branch's own rows, so unassigned EDCs
        // appear for every branch id.
        queryBuilder.where().eq("branch_id", id).or().isNull("branch_id");

        return getDao().query(queryBuilder.prepare());
    }

    public List<Edc> getEdcGOPAY() throws SQLException {
        QueryBuilder<Edc, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("code", "GOPAY");

        return getDao().query(queryBuilder.prepare());
    }
}
