package com.galdenix.bee.beebl.event;

import java.util.List;

/**
 * The sales list filter under the library's name. It is the app's event, so it reaches the same
 * subscribers.
 */
public class FilterTransPenjualanEvent extends com.galdenix.bee.bpmc.regevent.FilterTransPenjualanEvent {

    public FilterTransPenjualanEvent(Integer position, List<String> operator) {
        super(position, operator);
    }
}
