/*
 * Presenter methods that read and update operators through OperatorDao and pass the results to an
 * OperatorI view. Every database call catches SQLException, prints it and falls back to a default,
 * so callers never see the exception: null for single lookups, an empty list for list loads.
 * loadData and loadDataByBranch follow the same order: show loading, query, hide loading, then
 * hand the list to the view.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.model.Operator;
import com.galdenix.bee.bpmc.ui.view.OperatorI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class OperatorListP {

    private OperatorI mOperatorI;

    public OperatorListP(OperatorI operatorI) {
        mOperatorI = operatorI;
    }

    /**
     * Returns null both when the DAO finds no active operator and when the query throws.
     */
    public Operator getActiveOperator() {
        Operator operator = null;
        try {
            operator = OperatorDao.getOperatorDao().getActiveOperator();
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
        return operator;
    }

    public void setStatusOperator(Operator operator, Boolean activate) {
        // The flag is set on the caller's object before the save, so if the save fails the
        // in-memory operator still carries the new status.
        operator.setActive(activate);
        try {
            OperatorDao.getOperatorDao().save(operator);
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    public void loadData() {
        mOperatorI.showLoading();

        // Starting with an empty list means the view gets an empty list, never null, when the read
        // throws.
        List<Operator> operators = new ArrayList<>();
        try {
            operators = OperatorDao.getOperatorDao().read();
        } catch (SQLException e) {
            e.printStackTrace();
        }

        mOperatorI.hideLoading();
        mOperatorI.deployOperator(operators);
    }

    public void loadDataByBranch(Integer branch_id) {
        mOperatorI.showLoading();

        List<Operator> operators = new ArrayList<>();
        try {
            operators = OperatorDao.getOperatorDao().getOperatorByBranch(branch_id);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        mOperatorI.hideLoading();
        mOperatorI.deployOperator(operators);
    }

    /**
     * Returns the operator name of the first row the DAO returns for the given id, or null when
     * there are no rows or the query fails.
     */
    public String getOprname(Long ids){
        List<Operator> listOprname = new ArrayList<>();
        List<Operator> operators = new ArrayList<>();
        try{
            listOprname = OperatorDao.getOperatorDao().getOprnameByPosses(ids);
        }catch (SQLException e){
            e.printStackTrace();
        }

        String op_name = null;
        for (Operator g : listOprname){
            operators.add(g);
            // Each pass reads index 0, so the result is always the first operator's name, however
            // many rows follow.
            op_name = operators.get(0).getOperator();
        }

        return op_name;
    }
}
