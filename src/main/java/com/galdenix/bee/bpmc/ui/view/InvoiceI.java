/*
 * View contract that takes a list of Saled records, plus showLoading and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.beebl.model.Saled;

import java.util.List;

public interface InvoiceI {
    public void deployItem(List<Saled> saledList);
    public void showLoading();
    public void hideLoading();
}
