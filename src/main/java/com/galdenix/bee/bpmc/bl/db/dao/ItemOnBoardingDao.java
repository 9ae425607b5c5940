/*
 * Supplies one lazily created DAO for ItemOnBoarding rows. It declares no queries of its own, so
 * callers rely on what BaseDaoCrud provides.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.ItemOnBoarding;

public class ItemOnBoardingDao extends BaseDaoCrud<ItemOnBoarding, Integer>{
    
    private static ItemOnBoardingDao itemOnBoardingDao;

    public static ItemOnBoardingDao getItemOnBoardingDao() {
        if(itemOnBoardingDao == null){
            itemOnBoardingDao = new ItemOnBoardingDao();
        }
        return itemOnBoardingDao;
    }
    
}
