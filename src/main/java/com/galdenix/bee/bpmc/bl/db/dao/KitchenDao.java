/*
 * Reads Kitchen rows through one lazily created instance: by exact name, by partial name, by
 * primary key, and the row with the highest id.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Kitchen;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class KitchenDao extends BaseDaoCrud<Kitchen, Integer>{
    private static KitchenDao kitchenDao;
    
    public static KitchenDao getKitchenDao(){
        if(kitchenDao == null){
            kitchenDao = new KitchenDao();
        }
        return kitchenDao;
    }
    
    /**
     * Returns the id of the first row whose name equals name. When names are duplicated, nothing
     * here fixes which row comes first.
     */
    public int getIdByName(String name) throws SQLException{
        QueryBuilder<Kitchen, Integer> qb = getDao().queryBuilder();
        qb.where().eq("name", name);
        PreparedQuery<Kitchen> query = qb.prepare();
        return getDao().query(query).get(0).getId();
    }
    
    public List<Kitchen> searchKitchen(String name) throws SQLException{
        QueryBuilder<Kitchen, Integer> qb = getDao().queryBuilder();
        qb.where().like("name","%" + name + "%");
        PreparedQuery<Kitchen> query = qb.prepare();
        return getDao().query(query);
    }
    
    public Kitchen getKitchenById(int id) throws SQLException{
        return getDao().queryForId(id);
    }
    
    /**
     * Sorting id descending makes queryForFirst return the kitchen with the highest id, or null
     * when the table is empty.
     */
    public Kitchen getLastKitchen() throws SQLException{
        QueryBuilder<Kitchen, Integer> qb = getDao().queryBuilder();
        qb.orderBy("id", false);
        return getDao().queryForFirst(qb.prepare());        
    }
    
}
