/*
 * Gives shared access to Selection rows through a lazily created, synchronized singleton and a
 * lookup by primary key.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Selection;

import java.sql.SQLException;

public class SelectionDao extends BaseDaoCrud<Selection, Integer> {
    
    private static SelectionDao singleton;
    
    public static synchronized SelectionDao getSelectionDao() {
        if (singleton == null){
            singleton = new SelectionDao();
        }
        return singleton;
    }
    
    /**
     * queryForId returns null when no row has this id.
     */
    public Selection getSelectionById(int id) throws SQLException {
        return getDao().queryForId(id);
    }
}
