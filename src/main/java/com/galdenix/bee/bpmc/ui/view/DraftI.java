/*
 * View contract that receives a list of Sale records through deployDraft, plus loading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.beebl.model.Sale;

import java.util.List;

public interface DraftI {
    public void deployDraft(List<Sale> saleList);

    public void showLoading();

    public void hideLoading();
}
