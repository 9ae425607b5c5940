/*
 * Wraps a single Operator, which setOpr can replace after construction.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.bpmc.bl.db.model.Operator;

public class ChooseOperatorEvent {

    private Operator opr;

    public ChooseOperatorEvent(Operator opr) {
        this.opr = opr;
    }

    public Operator getOpr() {
        return opr;
    }

    public void setOpr(Operator opr) {
        this.opr = opr;
    }
}
