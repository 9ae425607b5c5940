/*
 * Holds one mutable descending-order flag; the field default is always replaced by the constructor
 * argument.
 */
package com.galdenix.bee.bpmc.regevent;

public class SortStock {
    private boolean mIsDesc = false;


    public SortStock(boolean isDesc){
        mIsDesc = isDesc;
    }

    public boolean ismIsDesc() {
        return mIsDesc;
    }

    public void setmIsDesc(boolean mIsDesc) {
        this.mIsDesc = mIsDesc;
    }
}
