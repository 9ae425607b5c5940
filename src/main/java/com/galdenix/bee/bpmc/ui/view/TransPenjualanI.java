/*
 * Receives Sale records either grouped under Long keys or as a flat list, plus showLoading and
 * hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.beebl.model.Sale;

import java.util.List;
import java.util.Map;

public interface TransPenjualanI {

    public void deployItem(Map<Long, List<Sale>> saleMap);

    public void deployItem(List<Sale> saleList);

    public void showLoading();

    public void hideLoading();
}
