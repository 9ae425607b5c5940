/*
 * Holds a master discount amount, its type string and the item-detail subtotal, set once in the
 * constructor and readable either through the public final fields or the getters.
 */
package com.galdenix.bee.beebl.event;

import java.math.BigDecimal;

public class DiskonMasterEvent {
    public final BigDecimal diskonMaster;
    public final String diskonType;
    public final BigDecimal subtotalItemDetail;

    public DiskonMasterEvent(BigDecimal diskonMaster, String diskonType, BigDecimal subtotalItemDetail) {
        this.diskonMaster = diskonMaster;
        this.diskonType = diskonType;
        this.subtotalItemDetail = subtotalItemDetail;
    }

    public BigDecimal getDiskonMaster() {
        return diskonMaster;
    }

    public String getDiskonType() {
        return diskonType;
    }

    public BigDecimal getSubtotalItemDetail() {
        return subtotalItemDetail;
    }

}
