/*
 * Holds the state of one product add/edit form (the item, its item group, an edit flag and a
 * picture) in a shared instance that is created lazily, and writes the item through the item DAO.
 * A screen sets the item and the edit flag, then calls addItem, which inserts or updates according
 * to the flag. newProduk clears the item, the picture and the flag for the next product. Database
 * failures on write and delete reach the caller as RuntimeException, while the group lookup
 * returns null instead.
 */
package com.galdenix.bee.bpmc.ui.presenter;

import android.graphics.Bitmap;

import com.galdenix.bee.beebl.model.Itgrp;
import com.galdenix.bee.bpmc.bl.db.dao.ItemOnBoardingDao;
import com.galdenix.bee.bpmc.bl.db.dao.ItgrpDao;
import com.galdenix.bee.bpmc.bl.db.model.ItemOnBoarding;

import java.sql.SQLException;

public class AddProdukPresenter {

    /**
     * The shared instance handed out by getAddProdukPresenter. It is created on the first call and
     * reused after that.
     */
    private static AddProdukPresenter mAddProdukPresenter;

    /**
     * Item group chosen for the current product. newProduk leaves it unchanged.
     */
    private Itgrp mItgrp;
    private ItemOnBoarding mItem;
    /**
     * Selects insert or update in addItem. False means a new product.
     */
    private boolean isEdit = false;
    private Bitmap pict;



    public AddProdukPresenter(){

    }

    /**
     * Creates the instance on the first call, and later calls return the same object with whatever
     * state it holds. The public constructor still allows separate instances that do not share
     * this state.
     */
    public static AddProdukPresenter getAddProdukPresenter(){
        if (mAddProdukPresenter == null){
            mAddProdukPresenter = new AddProdukPresenter();
        }
        return mAddProdukPresenter;
    }

    /**
     * Inserts the current item when not editing and updates it otherwise. A SQLException is
     * rethrown unchecked, so the caller can tell that the write did not happen.
     */
    public void addItem(){
        try {

            if (!isEdit){
                ItemOnBoardingDao.getItemOnBoardingDao().add(getItem());
            }else{
                ItemOnBoardingDao.getItemOnBoardingDao().update(getItem());
            }

        } catch (SQLException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Deletes the current item. Any exception, not only SQLException, is rethrown unchecked.
     */
    public void deleteItem(){
        try {
            ItemOnBoardingDao.getItemOnBoardingDao().delete(getItem());
        }catch (Exception e){
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    /**
     * Looks up an item group by name without storing it. The local mItgrp shadows the field, so
     * getItgrp is not affected. Returns null when the lookup throws.
     */
    public Itgrp getItgrpByName(String itgrp){
        Itgrp mItgrp = null;
        try {
            mItgrp = ItgrpDao.getItgrpDao().getByName(itgrp);
        }catch (Exception e){
            e.printStackTrace();
        }
        return mItgrp;
    }

    public ItemOnBoarding getItem() {
        return mItem;
    }

    public void setItem(ItemOnBoarding item) {
        this.mItem = item;
    }

    public Itgrp getItgrp() {
        return mItgrp;
    }

    public void setItgrp(Itgrp itgrp) {
        this.mItgrp = itgrp;
    }

    public boolean isEdit() {
        return isEdit;
    }

    public void setEdit(boolean edit) {
        isEdit = edit;
    }


    public Bitmap getPict() {
        return pict;
    }

    public void setPict(Bitmap pict) {
        this.pict = pict;
    }

    /**
     * Resets the form for a new product, so the next addItem inserts. The item group field is
     * kept.
     */
    public void newProduk(){
        isEdit = false;
        mItem = null;
        pict = null;
    }
}
