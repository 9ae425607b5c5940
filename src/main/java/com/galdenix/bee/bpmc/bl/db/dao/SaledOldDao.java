/*
 * Lazily created singleton DAO over this module's Saled model (not the beebl one), typed by an
 * Integer id. It fetches all lines that belong to one given sale.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Sale;
import com.galdenix.bee.bpmc.bl.db.model.Saled;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class SaledOldDao extends BaseDaoCrud<Saled, Integer> {

    private static SaledOldDao inst;

    public static SaledOldDao getSaledOldDao() {
        if (inst == null) {
            inst = new SaledOldDao();
        }
        return inst;
    }

    /**
     * Passing the Sale object to eq on the foreign field makes ORMLite compare against that sale's
     * id.
     */
    public List<Saled> getSaledBySale(Sale sale) throws SQLException {
        QueryBuilder<Saled, Integer> qb = getDao().queryBuilder();
        Where<Saled, Integer> where = qb.where();
        where.eq("sale", sale);
        PreparedQuery<Saled> prepare = qb.prepare();
        return getDao().query(prepare);
    }

}
