/*
 * Looks up ItemVariant rows by their variant or by their item column, matching each on the linked
 * object's id.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.Variant;

import java.sql.SQLException;
import java.util.List;

public class ItemVariantDao extends BaseDaoCrud<ItemVariant, Integer> {
    
    private static ItemVariantDao itemVariantDao; 
    
    /**
     * Synchronized, so concurrent first calls still create only one instance.
     */
    public static synchronized ItemVariantDao getInstance(){
        if (itemVariantDao == null){
            itemVariantDao = new ItemVariantDao();
        }
        return itemVariantDao;
    }
    
    public List<ItemVariant> getByVariant(Variant var) 
            throws SQLException{
        return getDao().queryForEq("variant", var.getId());
    }
    
    public List<ItemVariant> getByItem(Item item) 
            throws SQLException{
        return getDao().queryForEq("item", item.getId());
    }
    
}
