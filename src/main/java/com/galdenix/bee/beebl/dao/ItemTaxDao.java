/*
 * Reads ItemTax rows through ORMLite, either the whole table or the sale tax of one item code,
 * using a lazily created instance.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.ItemTax;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.stmt.Where;

import java.sql.SQLException;
import java.util.List;

public class ItemTaxDao extends BaseDaoCrud<ItemTax, Integer>{

    private static ItemTaxDao itemTaxDao;
    
    public static ItemTaxDao getItemTaxDao(){
        if(itemTaxDao==null){
            itemTaxDao = new ItemTaxDao();
        }
        return itemTaxDao;
    }
    
    public List<ItemTax> readOptimized() throws SQLException {
        QueryBuilder<ItemTax, Integer> qb = getDao().queryBuilder();
        return getDao().query(qb.prepare());
    }
    
    /**
     * Orders rows whose code equals itemid by id, highest first, and returns saletax of the first.
     * When nothing matches, get(0) throws IndexOutOfBoundsException.
     */
    public String getItemTaxItem(String itemid) throws SQLException{
        QueryBuilder<ItemTax, Integer> qb = getDao().queryBuilder();
        Where where = qb.orderBy("id", false).where();
        where.eq("code", itemid);
        return getDao().query(qb.prepare()).get(0).getSaletax();
        
    }
}
