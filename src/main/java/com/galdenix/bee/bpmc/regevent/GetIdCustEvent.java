/*
 * Wraps a boxed Integer idcust, which may be null, with a getter and setter.
 */
package com.galdenix.bee.bpmc.regevent;

public class GetIdCustEvent {
    private Integer idcust;

    public GetIdCustEvent(Integer idcust) {
        this.idcust = idcust;
    }

    public Integer getIdcust() {
        return idcust;
    }

    public void setIdcust(Integer idcust) {
        this.idcust = idcust;
    }
    
}
