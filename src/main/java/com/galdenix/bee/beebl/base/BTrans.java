/*
 * BTrans is a base for a transaction made of one master record and an ordered list of detail rows.
 * Subclasses supply the Load, New, Save and Void lifecycle. addDetail puts a row at the front of
 * the list when the state field holds STATE_LIFO, and at the end otherwise.
 */
package com.galdenix.bee.beebl.base;

import java.util.ArrayList;
import java.util.List;

public abstract class BTrans<M extends BTblMaster, D extends BTblDetail> {

    public static final int STATE_FIFO = 0;
    public static final int STATE_LIFO = 1;

    protected M mTblMaster;
    protected List<D> mTblDetail;

    /**
     * Chooses where addDetail inserts a row. It starts as STATE_FIFO.
     */
    private int state = STATE_FIFO;

    public BTrans() {
        // The list is created here so addDetail and clearDetailTransaction work before any record
        // is loaded.
        this.mTblDetail = new ArrayList<>();
    }

    /**
     * Returns the field as it stands, which is null until something assigns it.
     */
    public M getMaster() {
        return this.mTblMaster;
    }

    /**
     * Returns the live list, not a copy, so changes made through it alter this transaction.
     */
    public List<D> getListDetail() {
        return this.mTblDetail;
    }

    public void addDetail(D dModel) {
        if (this.state == STATE_LIFO) {
            // Inserting at index 0 shifts the existing rows right, so the newest row comes first.
            mTblDetail.add(0, dModel);
        } else {
            mTblDetail.add(dModel);
        }
    }

    public void setAddDetailState(int state){
    
    }
    public void clearDetailTransaction(){
    mTblDetail.clear();
    }
    public abstract void Load(M mModel);

    public abstract void New();

    public abstract void Save();

    public abstract void Void();

}
