/*
 * View contract that receives CashA records either grouped under Long keys or as a flat list, plus
 * showLoading and hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.bpmc.bl.db.model.CashA;

import java.util.List;
import java.util.Map;

public interface CashAI {

    public void deployItemCash(Map<Long, List<CashA>> cashAMap);

    public void deployItemCash(List<CashA> cashA);

    public void showLoading();

    public void hideLoading();
}
