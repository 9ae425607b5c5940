/*
 * Reads price levels through one lazily created instance of this DAO and converts between a
 * level's name and its id by querying the price-level table.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.PriceLvl;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class PriceLvlDao extends BaseDaoCrud<PriceLvl, Integer> {

    private static PriceLvlDao priceLvlDao;

    public static PriceLvlDao getPriceLvlDao() {
        if (priceLvlDao == null) {
            priceLvlDao = new PriceLvlDao();
        }
        return priceLvlDao;
    }


    public List<PriceLvl> readOptimized() throws SQLException {
        QueryBuilder<PriceLvl, Integer> qb = getDao().queryBuilder();
        return getDao().query(qb.prepare());
    }

    /**
     * Ordering by id descending makes a duplicated name resolve to its highest id; a name with no
     * match throws IndexOutOfBoundsException.
     */
    public Integer getCodePriceLvl(String name) throws SQLException {
        QueryBuilder<PriceLvl, Integer> qb = getDao().queryBuilder();
        qb.orderBy("id", false).where().eq("name", name);
        List<PriceLvl> mPrcLvlList = getDao().query(qb.prepare());
        return mPrcLvlList.get(0).getId();

    }


    /**
     * The id arrives as text and is compared with the id column; the method returns that row's
     * name, and a missing id throws IndexOutOfBoundsException.
     */
    public String getNamaPriceLvl(String reflvl) throws SQLException {
        QueryBuilder<PriceLvl, Integer> qb = getDao().queryBuilder();
        qb.orderBy("id", false).where().eq("id", reflvl);
        List<PriceLvl> mPrcLvlList = getDao().query(qb.prepare());
        return mPrcLvlList.get(0).getName();

    }
}
