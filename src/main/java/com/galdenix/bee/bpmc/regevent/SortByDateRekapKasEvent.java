/*
 * Carries a boxed Boolean isAsc, read through getAsc and replaceable by setAsc.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.bpmc.bl.db.model.CashA;

import java.util.List;

public class SortByDateRekapKasEvent {
    private List<CashA> cashAList;
    private Boolean isAsc;

    /**
     * isAsc may be null since it is boxed.
     */
    public SortByDateRekapKasEvent(Boolean isAsc) {
        this.isAsc = isAsc;
    }

    public Boolean getAsc() {
        return isAsc;
    }

    public void setAsc(Boolean isAsc) {
        this.isAsc = isAsc;
    }
}
