/*
 * Reads and updates cashier records for a cashier view. The status setters change one flag on the
 * passed Cashier and save it. The load methods show loading, read either all cashiers or those of
 * one branch, hide loading and hand the list to the view, which gets an empty list when the read
 * throws.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.dao.CashierDao;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.bpmc.ui.view.CashierI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class CashierListP {

    private CashierI mCashierI;

    public CashierListP(CashierI cashierI){mCashierI = cashierI;}

    /**
     * Returns null if the read throws.
     */
    public Cashier getActiveCashier(){
        Cashier mCashier = null;
        try {
            mCashier = CashierDao.getCashierDao().getActiveCashier();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return mCashier;
    }

    /**
     * Sets the active flag and saves the cashier.
     */
    public void setStatusCashier(Cashier cashier,Boolean active){
        cashier.setActive(active);
        try {
            CashierDao.getCashierDao().save(cashier);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the status field rather than the active flag, then saves.
     */
    public void setStatusActiveCashier(Cashier cashier,Boolean active){
        cashier.setStatus(active);
        try {
            CashierDao.getCashierDao().save(cashier);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void loadData(){
        mCashierI.showLoading();
        List<Cashier> list = new ArrayList<>();
        try{
            list = CashierDao.getCashierDao().read();
        }catch (SQLException e){
            e.printStackTrace();
        }
        mCashierI.hideLoading();
        mCashierI.deployCashier(list);
    }

    public void loadDataByCashier(Integer branchId){
        mCashierI.showLoading();
        List<Cashier> list = new ArrayList<>();
        try{
            list = CashierDao.getCashierDao().getCashierByBranch(branchId);
        }catch (SQLException e){
            e.printStackTrace();
        }
        mCashierI.hideLoading();
        mCashierI.deployCashier(list);
    }

    /**
     * Returns the name of the first cashier found for the session, or null if there is none or the
     * read throws. Each pass adds to listCsh and rereads index 0, so [A, B] yields A's name.
     */
    public String getCashiername(Long posses){
        List<Cashier> list = new ArrayList<>();
        List<Cashier> listCsh = new ArrayList<>();
        try {
            list = CashierDao.getCashierDao().getCashiernameByPosses(posses);
        }catch (SQLException sql){
            sql.printStackTrace();
        }
        String csname = null;
        for (Cashier csh : list){
            listCsh.add(csh);
            csname = listCsh.get(0).getCashier();
        }
        return csname;
    }
}
