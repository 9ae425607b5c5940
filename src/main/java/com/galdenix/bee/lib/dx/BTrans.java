package com.galdenix.bee.lib.dx;

import com.galdenix.bee.lib.bl.db.abstraction.BTblDetail;
import com.galdenix.bee.lib.bl.db.abstraction.BTblMaster;

import java.util.ArrayList;
import java.util.List;

/**
 * Interface depan dx transfer.
 */
public abstract class BTrans<M extends BTblMaster,D extends BTblDetail> {

    /**
     * Order used by addDetail. Any value other than STATE_LIFO behaves as FIFO.
     */
    public static final int STATE_FIFO = 0;
    public static final int STATE_LIFO = 1;

    protected M mTblMaster;
    private List<D> mTblDetail = new ArrayList<>();

    private int state = STATE_FIFO;

    public M getMaster(){
        return mTblMaster;
    }

    /**
     * Returns the live list, so changes made by the caller show up here.
     */
    public List<D> getListDetail(){
        return mTblDetail;
    }

    /**
     * urutan input detail, FIFO or LIFO
     * @param state
     */
    public void setAddDetailState(int state){
        // Affects only later additions; rows already in the list keep their order.
        this.state = state;
    }

    public void addDetail(D row){
        if(state == STATE_LIFO){
            // The newest row goes first: adding A, B, C gives [C, B, A].
            mTblDetail.add(0, row);
        }else{
            mTblDetail.add(row);
        }
    }

    /**
     * Loading
     * @param master
     */
    public abstract void Load(M master);

    /**
     * Kondisi new, dimana semua proses akan dimulai dari awal dan reset detail
     */
    public abstract void New();

    public abstract void Save();

    public abstract void Void();

}
