/*
 * Lazily created singleton giving the base CRUD operations for SaledTemp rows, which are keyed by
 * a String id.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.SaledTemp;

public class SaledTempDao extends BaseDaoCrud<SaledTemp, String> {

    private static SaledTempDao singleton;

    public static SaledTempDao getInstance() {
        if (singleton == null) {
            singleton = new SaledTempDao();
        }
        return singleton;
    }
}
