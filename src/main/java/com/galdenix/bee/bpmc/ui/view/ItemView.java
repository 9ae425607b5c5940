/*
 * Takes Items through two entry points, deployItemList and deployItemLoadMore, plus showLoading
 * and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.beebl.model.Item;

import java.util.List;

public interface ItemView {
    public void deployItemList(List<Item> data);

    public void deployItemLoadMore(List<Item> data);

    public void showLoading();

    public void hideLoading();
}
