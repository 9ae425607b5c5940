/*
 * Receives Sync records through deployItem and, each through its own method, separate lists of
 * Sale, CashA and Posses records that have not been uploaded, along with showLoading and
 * hideLoading hooks.
 */
package com.galdenix.bee.bpmc.ui.view;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.bl.db.model.CashA;
import com.galdenix.bee.bpmc.bl.db.model.Posses;
import com.galdenix.bee.bpmc.bl.db.model.Sync;

import java.util.List;

public interface ManualSyncI {
    public void deployItem(List<Sync> syncList);
    public void deploySaleHaventUpload(List<Sale> saleList);
    public void deployCashInOutHaventUpload(List<CashA> cashA);
    public void deployPossesHaventUpload(List<Posses> posses);
    public void showLoading();
    public void hideLoading();
}
