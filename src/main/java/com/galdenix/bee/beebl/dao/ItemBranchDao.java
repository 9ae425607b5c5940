/*
 * Reads ItemBranch rows by id and can empty the whole table, through one lazily created shared
 * instance.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.ItemBranch;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;

import java.sql.SQLException;

public class ItemBranchDao extends BaseDaoCrud<ItemBranch, Integer> {

    private static ItemBranchDao itemBranchDao;
    
    public static ItemBranchDao getItemBranchDao(){
        if(itemBranchDao==null)
            itemBranchDao = new ItemBranchDao();
        
        return itemBranchDao;
    }
    
    public ItemBranch getById(Integer itembranchid) throws SQLException{
        
        // Returns null when no row has this id.
        return getDao().queryForId(itembranchid);
    }
    
    public void deleteAll() throws SQLException{
            DeleteBuilder<ItemBranch, Integer> deleteBuilder = getDao().deleteBuilder();
            // No where clause is added to the builder, so the prepared delete removes every row in
            // the table.
            PreparedDelete<ItemBranch> prepare = deleteBuilder.prepare();
            getDao().delete(prepare);
        
    }


}
