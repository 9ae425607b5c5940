/*
 * View contract that takes a list of Cash records through loadItem, plus loading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.Cash;

import java.util.List;

public interface CashI {

    public void showLoading();

    public void hideLoading();

    void loadItem(List<Cash> cashList);
}
