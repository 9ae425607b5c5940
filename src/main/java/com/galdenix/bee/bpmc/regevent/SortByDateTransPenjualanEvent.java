/*
 * Carries one sort-direction flag, set at construction and later changeable.
 */
package com.galdenix.bee.bpmc.regevent;

public class SortByDateTransPenjualanEvent {
    private boolean mIsDesc;
    /**
     * Passing null unboxes and throws NullPointerException.
     */
    public SortByDateTransPenjualanEvent(Boolean isDesc){
        mIsDesc = isDesc;
    }

    public boolean ismIsDesc() {
        return mIsDesc;
    }

    public void setmIsDesc(boolean mIsDesc) {
        this.mIsDesc = mIsDesc;
    }
}
