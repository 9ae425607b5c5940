/*
 * Supplies one lazily created CRUD DAO for BatchContent rows keyed by Integer. Every query and
 * update it offers comes from BaseDaoCrud.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.BatchContent;

public class BatchContentDao extends BaseDaoCrud<BatchContent, Integer> {
    private static BatchContentDao batchContentDao;

    public static BatchContentDao getBatchContentDao() {
        if (batchContentDao == null) {
            batchContentDao = new BatchContentDao();
        }
        return batchContentDao;
    }
}
