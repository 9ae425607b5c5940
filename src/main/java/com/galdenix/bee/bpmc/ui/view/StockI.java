/*
 * Takes a list of Stock records and loading hooks; unlike deployItemList, deployItemLoadMore
 * receives no data.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.Stock;

import java.util.List;

public interface StockI {
    public void deployItemList(List<Stock> data);

    public void deployItemLoadMore();

    public void showLoading();

    public void hideLoading();
}
