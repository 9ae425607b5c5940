/*
 * Loads the item groups that are not add-ons and hands them to the view, with a loading indicator
 * around the query. It also reports the last group id. An SQLException is printed, and the view
 * gets an empty list or the caller gets 0.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.ui.view.ItgrpListView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ItgrpListPresenter {

    private ItgrpListView mItgrpListView;

    public ItgrpListPresenter(ItgrpListView mItgrpListView) {
        this.mItgrpListView = mItgrpListView;
    }

    public void loadData() {
        mItgrpListView.showLoading();
        List<Itgrp> itgrps = new ArrayList<>();
        try {
            itgrps = ItgrpDao.getItgrpDao().getItgrpNotAddon();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        mItgrpListView.deployItgrp(itgrps);
        mItgrpListView.hideLoading();
    }

    public void itgrpClicked(Itgrp itgrp) {

    }

    /**
     * Returns 0 when the query throws, so a caller cannot tell a failure from a real id of 0.
     */
    public Integer getItgrpLastId(){
        Integer lastId = 0;
        try {
            lastId = ItgrpDao.getItgrpDao().getLastItgrpId();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return lastId;
    }
}
