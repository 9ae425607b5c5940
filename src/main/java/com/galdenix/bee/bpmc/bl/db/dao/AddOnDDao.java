/*
 * Looks up add-on detail rows by joining item add-ons to their add-on and then to the selection,
 * and serves one shared instance of this DAO.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.model.AddOnD;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.bpmc.util.BGenericRowMapper;
import com.j256.ormlite.dao.GenericRawResults;

import java.sql.SQLException;
import java.util.List;

public class AddOnDDao extends com.galdenix.bee.beebl.dao.AddOnDDao{
    private static AddOnDDao singleton;

    /**
     * Synchronized so that concurrent first calls still create only one instance, and every later
     * call returns that same object.
     */
    public static synchronized AddOnDDao getAddOnDDao(){
        if (singleton == null){
            singleton = new AddOnDDao();
        }
        return singleton;
    }

    public AddOnD getAddOnDByDetail(Item itemAddOn, Item item) throws SQLException {
        String sql = "select b.* from itemaddon a " +
                "JOIN addond b ON b.addon = a.addon "+
                "JOIN selectiond c ON c.selection = b.selection "+
                " where a.item = " + itemAddOn.getId() + " AND c.item = " + item.getId();
        GenericRawResults<AddOnD> results = getDao().queryRaw(sql, new BGenericRowMapper<AddOnD>(AddOnD.class));
        List<AddOnD> addOnDList = results.getResults();

        // Several rows can match, but only the first one returned is used; null means nothing
        // matched.
        return addOnDList.size() > 0? addOnDList.get(0) : null;
    }
}
