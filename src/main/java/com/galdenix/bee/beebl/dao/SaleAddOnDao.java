/*
 * Fetches a single SaleAddOn, either by the id of a given SaleAddOn or by its linked Sale, through
 * a lazily created instance.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.beebl.model.SaleAddOn;

import java.sql.SQLException;

public class SaleAddOnDao extends BaseDaoCrud<SaleAddOn, Integer>{
    
    private static SaleAddOnDao singleton;
    
    public static SaleAddOnDao getSaleAddOnDao(){
        if(singleton == null){
            singleton = new SaleAddOnDao();
        }

        return singleton;
    }
    
    /**
     * Reads the stored row again for the given object's id and returns null when none exists.
     */
    public SaleAddOn readById(SaleAddOn  mSaleAddOn) throws SQLException {
        
        return getDao().queryForFirst(
                getDao().queryBuilder()
                .where()
                .eq("id", mSaleAddOn.getId())
                .prepare()
        );
    }
    
    /**
     * Returns the first add-on linked to the sale, or null when there is none; the Sale is matched
     * by its id as a foreign object.
     */
    public SaleAddOn readBySale(Sale mSale) throws SQLException {
        
        return getDao().queryForFirst(
                getDao().queryBuilder()
                .where()
                .eq("sale", mSale)
                .prepare()
        );
    }
    
}
