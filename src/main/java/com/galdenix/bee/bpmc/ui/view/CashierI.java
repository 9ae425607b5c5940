/*
 * View contract that receives a list of Cashier records, plus showLoading and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.beebl.model.Cashier;

import java.util.List;

public interface CashierI {

    public void deployCashier(List<Cashier> cashierList);

    public void showLoading();

    public void hideLoading();
}
