/*
 * Reads Branch rows through one lazily created shared instance. BpDao uses it to find a branch's
 * default customer.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.bpmc.bl.db.model.Branch;

import java.sql.SQLException;

public class BranchDao extends  BaseDaoCrud<Branch, Integer> {
   
    private static BranchDao branchDao;

    public static BranchDao getBranchDao() {
        if (branchDao == null) {
            branchDao = new BranchDao();
        }

        return branchDao;
    }
   
    /**
     * Looks the branch up by its id column and returns the first match, or null when none exists.
     */
    public Branch getBranchCode(Long id) throws SQLException{
     
        return  getDao().queryForFirst(getDao().queryBuilder().where().eq("id", id).prepare());
       
    }
}
