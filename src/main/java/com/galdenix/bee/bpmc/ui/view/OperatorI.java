/*
 * View contract that receives a list of Operator records, plus showLoading and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.Operator;

import java.util.List;

public interface OperatorI {

    public void deployOperator(List<Operator> operatorList);

    public void showLoading();

    public void hideLoading();
}
