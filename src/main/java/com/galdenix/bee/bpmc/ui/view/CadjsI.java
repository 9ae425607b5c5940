/*
 * View contract that receives Cadj records either grouped under Long keys or as a flat list, plus
 * showLoading and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.Cadj;

import java.util.List;
import java.util.Map;

public interface CadjsI {

    public void deployCashCadj(Map<Long, List<Cadj>> cadj);

    public void deployCashCadj(List<Cadj> cadjs);

    public void hideLoading();

    public void showLoading();

}
