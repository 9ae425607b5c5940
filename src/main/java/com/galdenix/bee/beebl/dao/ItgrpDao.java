/*
 * Queries item group rows through ORMLite: by id, by name, by the ispos flag, excluding the ADDON
 * code, and by the lowest or highest itgrpid. The class is reached through a lazily created
 * instance.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Itgrp;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class ItgrpDao extends BaseDaoCrud<Itgrp, Integer>{

    private static ItgrpDao itgrpDao;
    
    public static ItgrpDao getItgrpDao(){        
        if(itgrpDao == null){
            itgrpDao = new ItgrpDao();
        }
        return itgrpDao;
    }
    
    public List<Itgrp> readItgrpIsPos() throws SQLException{
        return getDao().queryForEq("ispos", true);
    }
    
    public Itgrp getById(Integer id) throws SQLException{
        return getDao().queryForId(id);
    }
    
    /**
     * Compares id with the itgrpid column rather than the primary key and can return several rows.
     */
    public List<Itgrp> getItgrpByItem(Integer id) throws SQLException{
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        Where<Itgrp, Integer> where = qb.where();
        where.eq("itgrpid", id);        
        PreparedQuery<Itgrp> query = qb.prepare();
        return getDao().query(query);
    }
    
    public List<Itgrp> getItgrpNotAddon() throws SQLException{
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.where().ne("code", "ADDON")
                .and().eq("ispos", true);
        PreparedQuery<Itgrp> query = qb.prepare();
        return getDao().query(query);
    }
    
    /**
     * Sorts by itgrpid, highest first, and returns getId() of the first row. On an empty table
     * queryForFirst returns null and this call throws NullPointerException.
     */
    public Integer getLastItgrpId() throws SQLException{
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.orderBy("itgrpid", false);
        return getDao().queryForFirst(qb.prepare()).getId();
    }
    
    /**
     * Returns the first group whose name matches exactly, or null when none does.
     */
    public Itgrp getByName(String itgrpName) throws SQLException{
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        Where<Itgrp, Integer> where = qb.where();
        where.eq("name", itgrpName);
        PreparedQuery<Itgrp> query = qb.prepare();
        return getDao().queryForFirst(query);
    }
    
    /**
     * Ascending order picks the row with the lowest itgrpid, and 0 is returned when that row's id
     * is null. An empty table gives a null row and a NullPointerException instead.
     */
    public Integer getFirstItgrpID() throws SQLException{
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.orderBy("itgrpid", true);
        return (getDao().queryForFirst(qb.prepare()).getId() != null ? getDao().queryForFirst(qb.prepare()).getId() : 0);
    }
    
    /**
     * Runs the same query and gives the same result as getFirstItgrpID.
     */
    public Integer getFirstItgrpIDFavorit() throws SQLException{
        QueryBuilder<Itgrp, Integer> qb = getDao().queryBuilder();
        qb.orderBy("itgrpid", true);
        return (getDao().queryForFirst(qb.prepare()).getId() != null ? getDao().queryForFirst(qb.prepare()).getId() : 0);
    }
}
