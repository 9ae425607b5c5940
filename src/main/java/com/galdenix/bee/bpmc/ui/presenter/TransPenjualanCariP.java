/*
 * Passes a sales search query to the beebl SaleDao and returns the matching sales.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import com.galdenix.bee.beebl.dao.SaleDao;
import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.ui.view.TransPenjualanI;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class TransPenjualanCariP {

    private TransPenjualanI mTransPenjualanI;

    public TransPenjualanCariP(TransPenjualanI transPenjualanI) {
        mTransPenjualanI = transPenjualanI;
    }

    public List<Sale> loadItem(CharSequence query) {
        List<Sale> mSaleList = new ArrayList<>();
        try {
            // A SQLException leaves the result as an empty list, so the caller cannot tell a
            // failed search from one with no matches.
            mSaleList = SaleDao.getInstance().cariSale(query);
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return mSaleList;
    }

}
