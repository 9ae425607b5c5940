/*
 * Keeps an add-on record as one SaleAddOn master with SaleAddOnD detail rows, stored through their
 * DAOs. New starts an empty master. Load fills the master and details from storage. Save writes
 * the master first, then each detail. The query methods select the details attached to a given
 * parent Saled.
 */
package com.galdenix.bee.beebl.trans;

import com.galdenix.bee.beebl.base.BTrans;
import com.galdenix.bee.beebl.dao.SaleAddOnDDao;
import com.galdenix.bee.beebl.dao.SaleAddOnDao;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.SaleAddOn;
import com.galdenix.bee.beebl.model.SaleAddOnD;
import com.galdenix.bee.beebl.model.Saled;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class AddOnTrans extends BTrans<SaleAddOn, SaleAddOnD> {

    public AddOnTrans() {
    }

    @Override
    public void New() {
        mTblMaster = new SaleAddOn();
    }

    @Override
    public void Save() {
        try {
            // On a SQLException the loop stops, the stack trace is printed and Save returns
            // normally, so the remaining details are not saved.
            SaleAddOnDao.getSaleAddOnDao().save(mTblMaster);
            for (SaleAddOnD s : getListDetail()) {
                SaleAddOnDDao.getSaleAddOnDDao().save(s);
            }
        } catch (SQLException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void Void() {
    }

    @Override
    public void Load(SaleAddOn saleAddOn) {
        try {
            // Replaces the master with the stored row and appends each stored detail through
            // addDetail. Any SQLException is rethrown as a RuntimeException.
            mTblMaster = SaleAddOnDao.getSaleAddOnDao().readById(saleAddOn);

            for (SaleAddOnD it : SaleAddOnDDao.getSaleAddOnDDao().getSaleAddOnD(saleAddOn)) {
                addDetail(it);
            }

        } catch (SQLException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    public boolean isExistUpSaled(Saled saled) {
        for (SaleAddOnD s : getListDetail()) {
            // equals is called on the argument, so a detail with a null up_saled simply does not
            // match.
            if (saled.equals(s.getUp_saled())) {
                return true;
            }
        }
        return false;
    }

    public List<Saled> getListSaledAddon(Saled parentSaled) {
        List<Saled> ret = new ArrayList<>();
        for (SaleAddOnD saoD : mTblDetail) {
            if (saoD.getUp_saled() != null && saoD.getUp_saled().equals(parentSaled)) {
                ret.add(saoD.getSaled());
            }
        }
        return ret;
    }

    public List<Item> getListItemAddon(Saled parentSaled) {
        List<Item> ret = new ArrayList<>();
        for (SaleAddOnD saoD : mTblDetail) {
            if (saoD.getUp_saled() != null && saoD.getUp_saled().equals(parentSaled)) {
                Item i = saoD.getSaled().getItem();
                // intValue cuts the quantity to an int, so a qty of 2.7 gives an itemqty of 2.
                i.setItemqty(saoD.getSaled().getQty().intValue());
                ret.add(i);
            }
        }
        return ret;
    }
}
