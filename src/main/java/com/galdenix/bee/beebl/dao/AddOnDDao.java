/*
 * Reads AddOnD rows tied to one AddOn through a single lazily created shared instance. The entity
 * class and ORMLite Dao come from BaseDaoCrud.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.AddOn;
import com.galdenix.bee.beebl.model.AddOnD;
import com.j256.ormlite.stmt.QueryBuilder;

import java.util.List;

public class AddOnDDao extends BaseDaoCrud<AddOnD, Integer>{
    
    private static AddOnDDao singleton;
    /**
     * Synchronized so that two threads making the first call at the same time cannot each create
     * their own instance.
     */
    public static synchronized AddOnDDao getAddOnDDao() {
        if (singleton == null) {
            singleton = new AddOnDDao();
        }
        
        return singleton;
    }
    
    
    /**
     * Returns only the rows for this add-on whose selection is set, or an empty list when none
     * match.
     */
    public List<AddOnD> readByAddON(AddOn addon) throws Exception {
        QueryBuilder<AddOnD, Integer> queryBuilder = getDao().queryBuilder();
        queryBuilder.where().eq("addon",addon).and().isNotNull("selection").and().isNotNull("addon");
                
        return getDao().query(queryBuilder.prepare());
    }
    
}
