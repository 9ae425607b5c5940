/*
 * Resolves the items of a Selection. One raw query reads the item ids stored in selectiond rows
 * for that selection. Each id is then loaded as a full Item through ItemDao.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Selection;
import com.galdenix.bee.beebl.model.SelectionD;
import com.j256.ormlite.dao.GenericRawResults;

import java.util.ArrayList;
import java.util.List;

public class SelectionDDao extends BaseDaoCrud<SelectionD, Integer> {

    private static SelectionDDao singleton;

    public static synchronized SelectionDDao getSelectionDDao() {
        if (singleton == null) {
            singleton = new SelectionDDao();
        }
        return singleton;
    }

    public List<Item> readBySelection(Selection ms) throws Exception {
        List<Item> listItem = new ArrayList<>();
        // The selection id is written into the SQL with %d, so it goes in unquoted as a number.
        String sql = String.format("SELECT %s FROM %s WHERE %s = %d", "item", "selectiond",
                "selection", ms.getId());
        GenericRawResults<String[]> grawResults = getDao().queryRaw(sql);
        if (grawResults != null) {
            for (String[] gr : grawResults) {
                if (gr[0] != null && !gr[0].equals(null)) {
                    // One lookup runs per row, so a selection of n items costs n + 1 queries; rows
                    // with a null item are skipped, and list order follows the raw result.
                    Item item = ItemDao.getItemDao().getById(Integer.valueOf(gr[0]));
                    listItem.add(item);
                }
            }
        }
        grawResults.close();
        return listItem;
    }
}
