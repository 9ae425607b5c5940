/*
 * View contract that receives a list of Salecrcvs records, plus showLoading and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.Salecrcvs;

import java.util.List;

public interface SalecrcvsI {

    public void deploySalecrcvs(List<Salecrcvs> salecrcvses);

    public void showLoading();

    public void hideLoading();
}
