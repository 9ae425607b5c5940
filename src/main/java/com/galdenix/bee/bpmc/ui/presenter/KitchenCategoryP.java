/*
 * Creates, edits and deletes kitchen categories and their item links in the local database, and
 * builds the kitchen list the view shows. A new kitchen takes its id and code from the last stored
 * kitchen and its branch from the active cashier. It is saved first, and then one ItemKitchen row
 * is saved per selected item, so every link points at a stored kitchen id. Editing replaces all of
 * a kitchen's links by deleting them and adding them again. loadData lists either stored kitchens
 * or POS item groups, chosen by a boolean preference, and marks the ones in the passed list as
 * used. Failures are printed and swallowed, so callers get no signal, and rows written before a
 * failure stay written.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.galdenix.bee.beebl.dao.ItgrpDao;
import com.galdenix.bee.beebl.model.Cashier;
import com.galdenix.bee.beebl.model.Item;
import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CashierDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItemKitchenDao;
import com.galdenix.bee.bpmc.bl.db.dao.KitchenDao;
import com.galdenix.bee.bpmc.bl.db.dao.OperatorDao;
import com.galdenix.bee.bpmc.bl.db.model.ItemKitchen;
import com.galdenix.bee.bpmc.bl.db.model.Kitchen;
import com.galdenix.bee.bpmc.ui.view.KitchenCategoryI;

import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class KitchenCategoryP {

    /**
     * Not assigned anywhere in this class.
     */
    public static KitchenCategoryP instance;

    /**
     * View callback that receives the list built by loadData.
     */
    public KitchenCategoryI mListener;
    private Context mContext;
    private List<Kitchen> selectedKitchenList = new ArrayList<>();
    /**
     * The context is kept for reading default shared preferences and string resources in loadData.
     */
    public KitchenCategoryP(Context mContext, KitchenCategoryI mListener) {
        this.mListener = mListener;
        this.mContext = mContext;
    }
    /**
     * Any exception, including a null cashier or a bad code, is caught below. If it comes before
     * the kitchen is added, nothing is written. If it comes inside the item loop, the kitchen and
     * the links already added stay.
     */
    public void addKitchenCategory(String kitchenCategory, List<Item> selectedItemList){
        Cashier mCashier ;
        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss") ;
        try {
            OperatorDao.getOperatorDao().getActiveOperator();
            // If there is no active cashier, the branch lookup below throws a
            // NullPointerException, which the catch-all handles.
            mCashier = CashierDao.getCashierDao().getActiveCashier();

            Kitchen mKitchen = new Kitchen() ;
            // getId and genereateCode each read the last kitchen on their own, so both follow the
            // same stored row. For example, a last kitchen with id 7 and code K007 gives id 8 and
            // code K008.
            mKitchen.setId(getId());
            mKitchen.setCode(genereateCode());
            mKitchen.setName(kitchenCategory);
            // The cashier's branch id is parsed from its text form. A missing or non-int value
            // throws here, before any row is written.
            mKitchen.setBranchid(Integer.parseInt(String.valueOf(mCashier.getBranchId())));
            // The local date and time, in the same pattern that edit uses for updatedat.
            mKitchen.setCreateat(mSimpleDateFormat.format(new Date()));
            // The kitchen is stored before its links, because each link copies this kitchen's id.
            KitchenDao.getKitchenDao().add(mKitchen);

            // An empty selection stores the kitchen with no item links.
            for (Item selectedItem : selectedItemList){
                ItemKitchen mItemKitchen = new ItemKitchen() ;

                mItemKitchen.setKitchen_id(mKitchen.getId());
                mItemKitchen.setItem_id(selectedItem.getId());
                mItemKitchen.setCreated_at(mSimpleDateFormat.format(new Date()));

                ItemKitchenDao.getItemKitchenDao().add(mItemKitchen);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * The passed kitchen object is changed in place, so the caller's copy shows the new name and
     * update time even if a later step fails.
     */
    public void editKitchenCategory(Kitchen selectedKitchen, String kitchenCategory, List<Item> selecteditemList){

        SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        try {
            selectedKitchen.setName(kitchenCategory);
            selectedKitchen.setUpdatedat(mSimpleDateFormat.format(new Date()));
            KitchenDao.getKitchenDao().update(selectedKitchen);

            // All old links are removed before the new selection is added, so items that were
            // dropped go away and items that were kept are not duplicated. An empty list leaves
            // the kitchen with no links.
            ItemKitchenDao.getItemKitchenDao().deleteByKitchen(selectedKitchen.getId());

            for (Item selectedItem : selecteditemList){
                ItemKitchen mItemKitchen = new ItemKitchen() ;

                mItemKitchen.setKitchen_id(selectedKitchen.getId());
                mItemKitchen.setItem_id(selectedItem.getId());
                mItemKitchen.setCreated_at(mSimpleDateFormat.format(new Date()));

                ItemKitchenDao.getItemKitchenDao().add(mItemKitchen);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    /**
     * Links are removed before the kitchen itself. Only SQLException is caught, so a null kitchen
     * throws to the caller.
     */
    public void deleteKitchenCategory(Kitchen selectedKitchen){
        try {
            ItemKitchenDao.getItemKitchenDao().deleteByKitchen(selectedKitchen.getId());
            KitchenDao.getKitchenDao().delete(selectedKitchen);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
    public void loadData(List<Kitchen> kitchenItems){

        SharedPreferences mSharedPreferences = PreferenceManager.getDefaultSharedPreferences(mContext);
        // The key comes from resources and defaults to false, which selects the item-group branch.
        boolean isDataKitchen = mSharedPreferences.getBoolean(mContext.getResources().getString(R.string.pref_sistem_dataKichen), false);

        List<Kitchen> mKitchenModels = new ArrayList<>();
        Kitchen mKitchen ;
        if (isDataKitchen){
            try {
                // If the read throws, the list stays the empty one created above and the view
                // still receives it.
                mKitchenModels = KitchenDao.getKitchenDao().read();

                if (kitchenItems != null && kitchenItems.size()>0) {
                    for (Kitchen mKitchens : kitchenItems) {
                        for (Kitchen kitchens : mKitchenModels) {
                            // Stored kitchens are matched on code. A passed kitchen with a null
                            // code throws here, and that exception is not a SQLException, so it is
                            // not caught.
                            if (mKitchens.getCode().equals(kitchens.getCode())) {
                                kitchens.setIs_used(true);
                            }
                        }
                    }
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }else{
            try {
                // Kitchens built from item groups carry only an id and a name, with no code, which
                // is why this branch matches on id instead.
                List<Itgrp> itgrpList = ItgrpDao.getItgrpDao().readItgrpIsPos();

                for (Itgrp mItgrp : itgrpList){
                    mKitchen = new Kitchen() ;
                    mKitchen.setId(mItgrp.getId());
                    mKitchen.setName(mItgrp.getName());
                    mKitchenModels.add(mKitchen);
                }

                if (kitchenItems != null && kitchenItems.size()>0) {
                    for (Kitchen mKitchens : kitchenItems) {
                        for (Kitchen kitchens : mKitchenModels) {
                            // Matching uses equals on the boxed ids, so the value is compared and
                            // not the reference.
                            if (kitchens.getId().equals(mKitchens.getId())) {
                                kitchens.setIs_used(true);
                            }
                        }
                    }
                }

            } catch (SQLException e) {
                e.printStackTrace();
            }
        }



        // Called on every path, including after a caught read failure.
        mListener.loadKitchen(mKitchenModels);
    }

    /**
     * Builds "K" plus a three-digit number one past the number after the last code's "K", e.g. last
     * "K041" gives "K042". It gives "K001" when there is no last kitchen or its code does not
     * start with "K". The format widens past 999, so 999 gives "K1000". Returns "" when the read
     * fails.
     */
    private String genereateCode(){
        try {
            Kitchen lastKitchen = KitchenDao.getKitchenDao().getLastKitchen() ;

            String codes = "K";
            String int_value = "";
            int digit = 0;
            if (null != lastKitchen){
                String lastCode = lastKitchen.getCode();
                // An empty last code makes substring throw. That exception is not caught here, so
                // it reaches addKitchenCategory, which stops before writing anything.
                String codePrefix = lastCode.substring(0,1);
                if (codePrefix.equals("K")){
                    int_value = lastKitchen.getCode().substring(1);
                    // A non-numeric tail such as "K12A" throws NumberFormatException, with the
                    // same effect.
                    digit = Integer.parseInt(int_value);
                    codes += String.format("%03d", digit+1);
                }else{
                    codes += "001";
                }
            }else{
                codes += "001";
            }
            return codes;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Returns the last kitchen's id plus one, or 1 when no kitchen is stored. For example, last id
     * 41 gives 42.
     */
    private int getId(){
        try {
            Kitchen mKitchen = KitchenDao.getKitchenDao().getLastKitchen() ;
            int Id = 1;
            if (null != mKitchen){
                Id = mKitchen.getId()+1 ;
            }

            return Id;
        } catch (SQLException e) {
            e.printStackTrace();
        }

        // Reached only when the read fails, which gives the same id as an empty table.
        return 1;
    }
}
