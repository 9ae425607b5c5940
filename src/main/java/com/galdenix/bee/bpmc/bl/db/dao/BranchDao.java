/*
 * Reads Branch rows through one lazily created shared DAO. The three lookups differ in which row
 * they pick and in what they do when nothing matches.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Branch;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class BranchDao extends BaseDaoCrud<Branch, Integer> {
    private static BranchDao branchDao;

    public static BranchDao getBranchDao() {
        if (branchDao == null) {
            branchDao = new BranchDao();
        }
        return branchDao;
    }

    /**
     * Get BranchCode from Branch table
     * @param id
     * @return Branch
     * @throws SQLException
     */
    public com.galdenix.bee.bpmc.bl.db.model.Branch getBranchCode(Long id) throws SQLException {
        // queryForFirst returns null when no branch has this id.
        return getDao().queryForFirst(getDao().queryBuilder().where().eq("id", id).prepare());
    }

    public com.galdenix.bee.bpmc.bl.db.model.Branch getBranchById(Long id) throws SQLException {
        QueryBuilder<Branch, Integer> qb = getDao().queryBuilder();
        qb.where().eq("id", id);
        PreparedQuery<Branch> pq = qb.prepare();

        List<Branch> branchList  = getDao().query(pq);
        // Unlike getBranchCode, an empty result makes get(0) throw IndexOutOfBoundsException
        // instead of returning null.
        return branchList.get(0);
    }


    /**
     * Get BranchCode from Branch table in ALL table
     * @return Branch
     * @throws SQLException
     */
    public com.galdenix.bee.bpmc.bl.db.model.Branch getBranchCodeAll() throws SQLException {
        // Grouping by id leaves one row per branch. The first of those rows is returned, or null
        // when the table is empty.
        return getDao().queryForFirst(getDao().queryBuilder().groupBy("id").prepare());
    }
}
