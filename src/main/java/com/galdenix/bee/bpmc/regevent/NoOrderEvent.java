/*
 * Wraps a boxed Integer noOrder, which may be null, with a getter and setter.
 */
package com.galdenix.bee.bpmc.regevent;

public class NoOrderEvent {
    private Integer noOrder;

    public NoOrderEvent(Integer noOrder) {
        this.noOrder = noOrder;
    }

    public Integer getNoOrder() {
        return noOrder;
    }

    public void setNoOrder(Integer noOrder) {
        this.noOrder = noOrder;
    }
    
    
}
