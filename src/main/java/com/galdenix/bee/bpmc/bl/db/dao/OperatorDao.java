/*
 * Looks up Operator rows through one lazily created instance of this DAO, each method building an
 * ORMLite query on the inherited DAO and returning the matching rows, the first match, or that
 * match's id. Lookups filter on the active flag, the id, the cloud_login email, the sandi PIN or
 * the ref_branch column.
 */
package com.galdenix.bee.bpmc.bl.db.dao;

import com.galdenix.bee.beebl.dao.BaseDaoCrud;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class OperatorDao extends BaseDaoCrud<Operator, Integer> {

    private static OperatorDao mOperatorDao;

    public static OperatorDao getOperatorDao() {
        if (mOperatorDao == null) {
            mOperatorDao = new OperatorDao();
        }
        return mOperatorDao;
    }

    /**
     * Returns only the first active row, so if several operators are active the choice follows the
     * database's row order; with none active, queryForFirst yields null.
     */
    public Operator getActiveOperator() throws SQLException {
        QueryBuilder<Operator, Integer> qb = getDao().queryBuilder();
        qb.where().eq("active", true);
        PreparedQuery<Operator> pq = qb.prepare();
        return getDao().queryForFirst(pq);
    }

    /**
     * The possesId value is compared with the operator's own id column, so the list holds only the
     * rows whose id equals it.
     */
    public List<Operator> getOprnameByPosses(Long possesId) throws SQLException {
        QueryBuilder<Operator, Integer> qb = getDao().queryBuilder();
        qb.where().eq("id", possesId);
        PreparedQuery<Operator> pq = qb.prepare();
        return getDao().query(pq);
    }

    public List<Operator> getActivOperator() throws SQLException {
        QueryBuilder<Operator, Integer> qb = getDao().queryBuilder();
        qb.where().eq("active", Boolean.TRUE);
        PreparedQuery<Operator> pq = qb.prepare();
        return getDao().query(pq);
    }

    /**
     * Takes the id of the first operator whose cloud_login equals the email; with no match, get(0)
     * throws IndexOutOfBoundsException instead of returning null.
     */
    public Integer getIdByEmail(String email) throws SQLException {
        QueryBuilder<Operator, Integer> qb = getDao().queryBuilder();
        qb.where().eq("cloud_login", email);
        PreparedQuery<Operator> pq = qb.prepare();
        return getDao().query(pq).get(0).getId();
    }

    /**
     * Same pattern on the sandi column: the first match's id, or IndexOutOfBoundsException when no
     * operator has that PIN.
     */
    public Integer getIdByPin(String pin) throws SQLException {
        QueryBuilder<Operator, Integer> qb = getDao().queryBuilder();
        qb.where().eq("sandi", pin);
        PreparedQuery<Operator> pq = qb.prepare();
        return getDao().query(pq).get(0).getId();
    }

    /**
     * queryForEq returns every operator of the branch, or an empty list when none match.
     */
    public List<Operator> getOperatorByBranch(Integer branchId) throws SQLException {
        return getDao().queryForEq("ref_branch", branchId);
    }

    public List<Operator> getOperatorPin(String pin) throws SQLException {
        return getDao().queryForEq("sandi", pin);
    }

    public List<Operator> getOperatorEmail(String email) throws SQLException {
        return getDao().queryForEq("cloud_login", email);
    }

}
