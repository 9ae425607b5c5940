/*
 * Reads and removes ItemKitchen rows that tie items to kitchens: lookups by primary key, by
 * item_id and by kitchen_id, a bulk delete for one kitchen, and a raw join that finds the rows
 * reaching a given printer_kitchen through printer_kitchend.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.ItemKitchen;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;
import com.j256.ormlite.dao.GenericRawResults;
import com.j256.ormlite.stmt.DeleteBuilder;
import com.j256.ormlite.stmt.PreparedDelete;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class ItemKitchenDao extends BaseDaoCrud<ItemKitchen, Integer>{
    private static ItemKitchenDao itemKitchenDao;
    
    /**
     * Creates the shared instance on the first call only.
     */
    public static ItemKitchenDao getItemKitchenDao() {
        if (itemKitchenDao == null) {
            itemKitchenDao = new ItemKitchenDao();
        }
        return itemKitchenDao;
    }
    
    public ItemKitchen getById(int id) throws SQLException {
        return getDao().queryForId(id);
    }
    
    public List<ItemKitchen> getByItem(long id) throws SQLException{
        QueryBuilder<ItemKitchen, Integer> qb = getDao().queryBuilder();
        qb.where().eq("item_id", id);
        PreparedQuery<ItemKitchen> preparedQuery = qb.prepare();
        return getDao().query(preparedQuery);
    }
    
    public List<ItemKitchen> getByIdKitchen(long id_kitchen) throws SQLException{
        QueryBuilder<ItemKitchen, Integer> qb = getDao().queryBuilder();
        qb.where().eq("kitchen_id", id_kitchen);
        PreparedQuery<ItemKitchen> preparedQuery = qb.prepare();
       return getDao().query(preparedQuery);
    }
    
    /**
     * Removes every ItemKitchen row for this kitchen in one DELETE statement and leaves other
     * kitchens' rows untouched.
     */
    public void deleteByKitchen(int id_kitchen) throws SQLException {
        DeleteBuilder<ItemKitchen, Integer> db = getDao().deleteBuilder();
        db.where().eq("kitchen_id", id_kitchen);
        PreparedDelete<ItemKitchen> preparedDelete = db.prepare();
        getDao().delete(preparedDelete);
    }
    
    /**
     * The WHERE tests b.printer_kitchen_id, so the join to printer_kitchen only drops link rows
     * whose printer_kitchen_id has no printer_kitchen row. An ItemKitchen row repeats once for
     * each matching link row.
     */
    public List<ItemKitchen> getByPrinterKitchen(int id) throws SQLException {
        String sql = "SELECT a.* "
                + "FROM item_kitchen a "
                + "JOIN printer_kitchend b on b.kitchen_id = a.kitchen_id "
                + "JOIN printer_kitchen c ON c.id = b.printer_kitchen_id "
                + "WHERE b.printer_kitchen_id = " + id;
        GenericRawResults<ItemKitchen> rawResults = this.getDao().queryRaw(sql, new BGenericRowMapper<>(ItemKitchen.class));
        return rawResults.getResults();
    }    
}
