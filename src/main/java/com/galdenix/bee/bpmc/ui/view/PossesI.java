/*
 * View contract that receives a list of Posses records, plus showLoading and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.Posses;

import java.util.List;

public interface PossesI {

    public void deployItemPosses(List<Posses> possesList);

    public void showLoading();

    public void hideLoading();
}
