/*
 * View contract that receives a list of Itgrp records, plus showLoading and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.beebl.model.Itgrp;

import java.util.List;

public interface ItgrpListView {

    public void deployItgrp(List<Itgrp> itgroup);
    public void showLoading();
    public void hideLoading();
}
