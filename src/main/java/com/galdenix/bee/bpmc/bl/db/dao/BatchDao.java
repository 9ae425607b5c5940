/*
 * Supplies one lazily created CRUD DAO for Batch rows keyed by Integer, with every operation
 * inherited from BaseDaoCrud.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Batch;

public class BatchDao extends BaseDaoCrud<Batch, Integer> {
    private static BatchDao batchDao;

    public static BatchDao getBatchDao() {
        if (batchDao == null) {
            batchDao = new BatchDao();
        }
        return batchDao;
    }

}
