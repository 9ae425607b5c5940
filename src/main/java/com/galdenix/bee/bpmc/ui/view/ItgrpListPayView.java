/*
 * View contract that receives EdcSurc records through deployItgrpPay, plus showLoading and
 * hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.EdcSurc;

import java.util.List;

public interface ItgrpListPayView {

    public void deployItgrpPay(List<EdcSurc> edcSurcs);
    public void showLoading();
    public void hideLoading();
}
