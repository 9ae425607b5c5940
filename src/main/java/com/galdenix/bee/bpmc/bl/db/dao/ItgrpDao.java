/*
 * Overrides and extends the shared item-group DAO with Itgrp queries: non-ADDON POS groups,
 * lookups by itgrpid, the first and last itgrpid, a check for a row with itgrpid -1, and searches
 * by exact or partial name. Methods that use queryForFirst return only the first row in the order
 * they set.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.model.Itgrp;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ItgrpDao extends com.galdenix.bee.beebl.dao.ItgrpDao {

    private static ItgrpDao itgrpDao;

    public static ItgrpDao getItgrpDao() {
        if (itgrpDao == null) {
            itgrpDao = new ItgrpDao();
        }
        return itgrpDao;
    }

    @Override
    public List<Itgrp> getItgrpNotAddon() throws SQLException {
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        // Excludes groups by code here, whereas ItemDao finds ADDON by name.
        qb.where().ne("code", "ADDON").and().eq("ispos", true);
        PreparedQuery<Itgrp> preparedQuery = qb.prepare();
        return getDao().query(preparedQuery);
    }
    
    @Override
    public Itgrp getById(Integer id) throws SQLException {
        return getDao().queryForId(id);
    }

    public List<Itgrp> checkDobel(Integer itgrpid) throws SQLException {
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.where().eq("itgrpid", itgrpid);
        PreparedQuery<Itgrp> preparedQuery = qb.prepare();
        return getDao().query(preparedQuery);
    }

    @Override
    public List<Itgrp> getItgrpByItem(Integer itgrpid) throws SQLException {
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.where().eq("itgrpid", itgrpid);
        PreparedQuery<Itgrp> preparedQuery = qb.prepare();
        return getDao().query(preparedQuery);
    }

    /**
     * Descending order on itgrpid makes the first row the one with the highest itgrpid.
     */
    @Override
    public Integer getLastItgrpId() throws SQLException {
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.orderBy("itgrpid", false);
        return getDao().queryForFirst(qb.prepare()).getId();
    }

    /**
     * True exactly when at least one row has itgrpid -1.
     */
    public Boolean checkItgrpFavorit() throws SQLException {
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.where().eq("itgrpid", -1);
        PreparedQuery<Itgrp> preparedQuery = qb.prepare();

        return (!getDao().query(preparedQuery).isEmpty()) ? true : false;
    }

    /**
     * Ascending order makes the first row the one with the lowest itgrpid. If that row's id is
     * null, the method returns 0.
     */
    @Override
    public Integer getFirstItgrpID() throws SQLException {
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.orderBy("itgrpid", true);
        return (getDao().queryForFirst(qb.prepare()).getId() != null) ? getDao().queryForFirst(qb.prepare()).getId() : 0;
    }

    /**
     * Runs the same query as getFirstItgrpID, so both methods always return the same value.
     */
    @Override
    public Integer getFirstItgrpIDFavorit() throws SQLException {
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.orderBy("itgrpid", true);
        return (getDao().queryForFirst(qb.prepare()).getId() != null) ? getDao().queryForFirst(qb.prepare()).getId() : 0;
    }

    /**
     * Returns the first group whose name equals name exactly, or null when none does. ItemDao uses
     * this to find ADDON.
     */
    @Override
    public Itgrp getByName(String name) throws SQLException {
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.where().eq("name", name);
        PreparedQuery<Itgrp> preparedQuery = qb.prepare();
        return getDao().queryForFirst(preparedQuery);
    }

    /**
     * Matches name anywhere in the group name and returns only the first hit, with no ordering
     * set.
     */
    public Itgrp getLikeName(String name) throws SQLException {
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.where().like("name", "%" + name + "%");
        PreparedQuery<Itgrp> preparedQuery = qb.prepare();
        return getDao().queryForFirst(preparedQuery);
    }

}
