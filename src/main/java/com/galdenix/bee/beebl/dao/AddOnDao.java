/*
 * Looks up AddOn rows by primary key through one lazily created shared instance backed by
 * BaseDaoCrud.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.AddOn;

import java.sql.SQLException;

public class AddOnDao extends BaseDaoCrud<AddOn, Integer>{
    
    private static AddOnDao singleton;
    public static synchronized AddOnDao getAddOnDao() {
        if (singleton == null) {
            singleton = new AddOnDao();
        }
        
        return singleton;
    }
    
    
    /**
     * ORMLite's queryForId returns null when no row has this id.
     */
    public AddOn getAddOnById(int addon_id) throws SQLException{
    
        return this.getDao().queryForId(addon_id);
    }
    
}
