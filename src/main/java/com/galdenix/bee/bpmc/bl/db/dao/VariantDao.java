/*
 * Lazily created, synchronized singleton for reading Variant rows by item group, id, favourite
 * flag or isavaiable flag. It can also return variants that are linked through ItemVariant.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.beebl.model.Variant;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

public class VariantDao extends BaseDaoCrud<Variant, Integer> {

    private static VariantDao singleton;

    /**
     * Because the method is synchronized, two threads making the first call at the same time still
     * share one instance.
     */
    public synchronized static VariantDao getVariantDao() {
        if (singleton == null) {
            singleton = new VariantDao();
        }
        return singleton;
    }

    public List<Variant> getByItgrp(int itgrpId) throws Exception {
        return getDao().queryForEq("itgrp", itgrpId);
    }

    
    public Variant getById(int id) throws Exception {
        // queryForEq returns a list, and get(0) throws IndexOutOfBoundsException when no variant
        // has this id.
        return getDao().queryForEq("id", id).get(0);
    }
    
    public List<Variant> getFavorit() throws Exception {
        return getDao().queryForEq("isfavorit", true);
    }
    
    public List<Variant> getAvailable() throws Exception {
        // Returns the variants whose isavaiable column is false.
        return getDao().queryForEq("isavaiable", false);
    }
    
    public List<Variant> getVariantByItemVariant() throws Exception {
        QueryBuilder<Variant, Integer> qb = getDao().queryBuilder();
        
        // The inner join keeps only variants that have at least one ItemVariant row, and grouping
        // by id folds a variant linked several times into a single row.
        qb.join(ItemVariantDao.getInstance().getDao().queryBuilder());
        qb.groupBy("id");
        
        return getDao().query(qb.prepare());
    }
}
