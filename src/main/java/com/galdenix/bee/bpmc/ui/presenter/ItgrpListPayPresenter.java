/*
 * Loads the card types from the EDC surcharge table and passes them to the view, between
 * showLoading and hideLoading.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.bpmc.bl.db.dao.EdcSurcDao;
import com.galdenix.bee.bpmc.bl.db.model.EdcSurc;
import com.galdenix.bee.bpmc.ui.view.ItgrpListPayView;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class ItgrpListPayPresenter {

    private ItgrpListPayView mItgrpListPayView;

    public ItgrpListPayPresenter(ItgrpListPayView mItgrpListPayView) {
        this.mItgrpListPayView = mItgrpListPayView;
    }

    public void loadData() {
        mItgrpListPayView.showLoading();
        List<EdcSurc> cardTypes = new ArrayList<>();
        try {
            cardTypes = EdcSurcDao.getEdcSurcDao().getCardType();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // When the query throws SQLException, the view still gets a list, but an empty one, and
        // hideLoading is still called.
        mItgrpListPayView.deployItgrpPay(cardTypes);
        mItgrpListPayView.hideLoading();
    }
}
