/*
 * Reads the ItemAddOn link for an item and tells whether that item has any add-on with a selection
 * set. checkAddon joins to the addond table in raw SQL and keeps rows whose selection is not null,
 * the same condition AddOnDDao.readByAddON uses. BGenericRowMapper turns each result row back into
 * an ItemAddOn.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemAddOn;
import com.galdenix.bee.beebl.util.BGenericRowMapper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ItemAddOnDao extends BaseDaoCrud<ItemAddOn, Integer>{
    
    private static ItemAddOnDao singleton;
    public static synchronized ItemAddOnDao getItemAddOnDao() {
        if (singleton == null) {
            singleton = new ItemAddOnDao();
        }
        
        return singleton;
    }
    
    
     public ItemAddOn readByItem(Item item) throws Exception{
        QueryBuilder<ItemAddOn, Integer> queryBuilder =this.getDao().queryBuilder();
        // Filters on the item foreign key, so ORMLite compares using the item's id.
        queryBuilder.where().eq("item", item);
        
        // Returns the first link found, or null when the item has none.
        return  getDao().queryForFirst(queryBuilder.prepare());
    }
     
     
    public boolean checkAddon(Item item){
        
        try {
            
            QueryBuilder<ItemAddOn, Integer> queryBuilder =this.getDao().queryBuilder();
            queryBuilder.where().eq("item", item);
            
            // Joins each item add-on to its addond rows on the addon column. It keeps only rows
            // with a selection, for this item's id.
            String sql = "SELECT a.* FROM itemaddon a JOIN addond b ON b.addon = a.addon WHERE selection is not null AND item = "+ item.getId();
           GenericRawResults<ItemAddOn>  queryRecordRaw = getDao().queryRaw(sql,
                    new BGenericRowMapper(ItemAddOn.class));
            
            List<ItemAddOn> results = queryRecordRaw.getResults();
            // Returns false when the join gives no rows, and true when it finds at least one.
            if(results.size() < 1){
                return false;
            }else{
                return true;
            }
            
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return true;
        
    }
     
}
