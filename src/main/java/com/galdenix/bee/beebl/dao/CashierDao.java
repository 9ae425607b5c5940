/*
 * Reads Cashier rows: the one marked active, the rows for a given cashier id or branch, and single
 * fields of the first matching row. BpDao calls getActiveCashier to choose the branch whose
 * default customer it uses.
 */
package com.galdenix.bee.beebl.dao;

import com.galdenix.bee.beebl.model.Cashier;
import com.j256.ormlite.stmt.PreparedQuery;
import com.j256.ormlite.stmt.QueryBuilder;

import java.sql.SQLException;
import java.util.List;

public class CashierDao extends BaseDaoCrud<Cashier, Integer> {

    private static CashierDao mCashierDao;

    public static CashierDao getCashierDao() {
        if (mCashierDao == null) {
            mCashierDao = new CashierDao();
        }
        return mCashierDao;
    }

    /**
     * Returns the first row with active set to true, or null when no cashier is active. In that
     * case BpDao falls back to the first branch.
     */
    public Cashier getActiveCashier() throws SQLException {
        return getDao().queryForFirst(getDao().queryBuilder().where()
            .eq("active", true).prepare());

    }
    public List<Cashier> getCashiernameByPosses(Long  pessCashier) throws SQLException{
        QueryBuilder<Cashier, Integer> appQuery =this.getDao().queryBuilder();
        // Returns every row whose cashier_id equals the argument, or an empty list when none
        // match.
        appQuery.where().eq("cashier_id", pessCashier);
        PreparedQuery<Cashier> prepare = appQuery.prepare();
        return this.getDao().query(prepare);        
    }
    
    public Long getCashIDCashier(Long  id) throws SQLException{
        QueryBuilder<Cashier, Integer> appQuery =this.getDao().queryBuilder();
        appQuery.where().eq("cashier_id", id);
        PreparedQuery<Cashier> prepare = appQuery.prepare();
        // Returns the cash id of the first row with this cashier_id, and throws
        // IndexOutOfBoundsException when no row matches.
        return this.getDao().query(prepare).get(0).getCash_id();        
    }
    public String getCashbranchIDCashier(String  cashbranch) throws SQLException{
        QueryBuilder<Cashier, Integer> appQuery =this.getDao().queryBuilder();
        appQuery.where().eq("cashbranch_id", cashbranch);
        PreparedQuery<Cashier> prepare = appQuery.prepare();
        // Filters on the same cashbranch column it returns, so a match gives a value equal to the
        // input. When nothing matches, get(0) throws.
        return this.getDao().query(prepare).get(0).getCashbranchId();        
    }
    
    public List<Cashier> getCashierByBranch(Integer branch) throws SQLException{    
            // Returns an empty list when the branch has no cashiers.
            return  this.getDao().queryForEq("branch_id", branch);
    }
}
