/*
 * Holds a boxed Integer position and an Integer list itgrp, both settable.
 */
package com.galdenix.bee.bpmc.regevent;

import java.util.List;

public class KasEvent {
    private Integer position;
    private List<Integer> itgrp;

    /**
     * Stores the list reference as given, so later changes the caller makes to that list show
     * through getItgrp.
     */
    public KasEvent(Integer position, List<Integer> itgrp) {
        this.position = position;
        this.itgrp = itgrp;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }

    public List<Integer> getItgrp() {
        return itgrp;
    }

    public void setItgrp(List<Integer> itgrp) {
        this.itgrp = itgrp;
    }

 
}
