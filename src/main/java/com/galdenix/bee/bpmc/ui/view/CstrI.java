/*
 * View contract that receives a list of Cstr records, plus showLoading and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.Cstr;

import java.util.List;

public interface CstrI {

    public void deployCashCstr(List<Cstr> cstrList);

    public void showLoading();

    public void hideLoading();
}
