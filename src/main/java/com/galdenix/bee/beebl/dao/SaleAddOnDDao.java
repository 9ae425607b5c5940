/*
 * Lists the SaleAddOnD detail rows linked to one SaleAddOn, through a lazily created instance.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.SaleAddOn;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class SaleAddOnDDao extends BaseDaoCrud<SaleAddOnD, Integer>{

    private static SaleAddOnDDao singleton;
    
    public static SaleAddOnDDao getSaleAddOnDDao(){
        if(singleton == null){
            singleton = new SaleAddOnDDao();
        }

        return singleton;
    }
    
    /**
     * Passes the SaleAddOn object itself to eq on the saledaddon column; ORMLite compares a
     * foreign object by its id.
     */
    public List<SaleAddOnD> getSaleAddOnD(SaleAddOn saleaddon) throws SQLException{
        QueryBuilder<SaleAddOnD, Integer> qb = getDao().queryBuilder();
        Where<SaleAddOnD, Integer> where = qb.where();
        where.eq("saledaddon", saleaddon);        
        return getDao().query(qb.prepare());
    }    
}
