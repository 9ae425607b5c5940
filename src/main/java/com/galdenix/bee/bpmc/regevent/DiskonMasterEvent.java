/*
 * Immutable bundle of an Item, a diskonMaster amount, a diskonType string and a subtotalItemDetail
 * amount.
 */
package com.galdenix.bee.bpmc.regevent;

import com.galdenix.bee.beebl.model.Item;

import java.math.BigDecimal;

public class DiskonMasterEvent {

    public final Item item;
    public final BigDecimal 
            diskonMaster, 
            subtotalItemDetail;
    
    public final String diskonType;

    /**
     * Takes diskonType third and subtotalItemDetail last, unlike the field declaration order; the
     * public final fields and the getters give the same references.
     */
    public DiskonMasterEvent(Item item, BigDecimal diskonMaster, String diskonType, BigDecimal subtotalItemDetail) {
        this.item = item;
        this.diskonMaster = diskonMaster;
        this.diskonType = diskonType;
        this.subtotalItemDetail = subtotalItemDetail;
    }

    public Item getItem() {
        return item;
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
