/*
 * Gives access to this package's Item model, not the beebl Item, through one lazily created
 * instance. Its primary-key lookup returns null when no row has that id.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Item;

import java.sql.SQLException;

public class ItemOldDao extends BaseDaoCrud<Item, Integer> {
    private static ItemOldDao itemOldDao;
    
    public static ItemOldDao getInstance() {
        if (itemOldDao == null) {
            itemOldDao = new ItemOldDao();
        }
        return itemOldDao;
    }
    
    public Item getById(int id) throws SQLException {
        return getDao().queryForId(id);
    }
}
