/*
 * Looks up ItemVariant links for one Variant or one Item by matching the variant or item column
 * against that object's id. The DAO behind these lookups is created once.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.ItemVariant;
import com.galdenix.bee.beebl.model.Variant;

import java.sql.SQLException;
import java.util.List;

public class ItemVariantDao extends BaseDaoCrud<ItemVariant, Integer> {

    private static ItemVariantDao itemVariantDao;

    /**
     * The method is synchronized, so threads that call it together for the first time still share
     * a single instance.
     */
    public synchronized static ItemVariantDao getInstance() {
        if (itemVariantDao == null) {
            itemVariantDao = new ItemVariantDao();
        }
        return itemVariantDao;
    }

    public List<ItemVariant> getByVariant(Variant variant) throws SQLException {
        return getDao().queryForEq("variant", variant.getId());
    }

    public List<ItemVariant> getByItem(Item item) throws SQLException {
        return getDao().queryForEq("item", item.getId());
    }
}
