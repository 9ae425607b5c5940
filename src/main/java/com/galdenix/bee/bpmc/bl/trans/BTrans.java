/*
 * Base for a master-detail transaction: one master record plus an ordered detail list, with
 * subclasses supplying Load, New, Save and Void. The add mode decides where addDetail inserts.
 */
package com.galdenix.bee.bpmc.bl.trans;

import com.galdenix.bee.beebl.base.BTblDetail;
import com.galdenix.bee.beebl.base.BTblMaster;

import java.util.ArrayList;
import java.util.List;

public abstract class BTrans<M extends BTblMaster, D extends BTblDetail> {

    public static final int STATE_FIFO = 0;
    public static final int STATE_LIFO = 1;
    protected M mTblMaster;
    protected List<D> mTblDetail = new ArrayList<D>();

    /**
     * Any value other than STATE_LIFO makes addDetail append.
     */
    private int state = STATE_FIFO;

    public M getMaster() {
        return mTblMaster;
    }

    public List<D> getListDetail() {
        return mTblDetail;
    }

    public abstract void Load(M master);

    public abstract void New();

    public abstract void Save();

    public abstract void Void();

    public void setAddDetailState(int state) {
        this.state = state;
    }

    public void addDetail(D d) {
        // LIFO puts the newest detail first
        if (state == STATE_LIFO) {
            // Adding a, b, c in this mode gives [c, b, a]; FIFO gives [a, b, c].
            mTblDetail.add(0, d);
        } else {
            mTblDetail.add(d);
        }
    }

    /**
     * Empties only the details; the master and add mode stay as they were.
     */
    public void clearDetailTransaction() {
        mTblDetail.clear();
    }

}
