/*
 * Looks up Variant rows by equality on a single column, through one synchronized, lazily created
 * instance.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Variant;

import java.util.List;

public class VariantDao extends BaseDaoCrud<Variant, Integer> {

    private static VariantDao singleton;
    
    public static synchronized VariantDao getVariantDao() {
        if(singleton == null) {
            singleton = new VariantDao();
        }
        return singleton;
    }
    
    /**
     * Returns an empty list when no variant has this itgrp.
     */
    public List<Variant> getByItgrp(int itgrp) throws Exception {
        return getDao().queryForEq("itgrp", itgrp);
    }
    
    public Variant getById(int idVariant) throws Exception {
        // Takes the first row with this id; when there is none, get(0) throws
        // IndexOutOfBoundsException.
        return getDao().queryForEq("id", idVariant).get(0);
    }
    
    public List<Variant> getFavorit() throws Exception {
        // Matches rows whose isfavorit column is true.
        return getDao().queryForEq("isfavorit", true);
    }
    
    public List<Variant> getAvailable() throws Exception {
        return getDao().queryForEq("isavaiable", false);
    }
}
