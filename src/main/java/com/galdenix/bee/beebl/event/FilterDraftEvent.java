package com.galdenix.bee.beebl.event;

import java.util.List;

/**
 * Filter of the draft list: a sort position (0 and 1 date descending and ascending, 2 and 3 total
 * descending and ascending) and the operator names to keep (empty keeps all).
 */
public class FilterDraftEvent {
    private Integer position;
    private List<String> operator;

    public FilterDraftEvent(Integer position, List<String> operator) {
        this.position = position;
        this.operator = operator;
    }

    public Integer getPosition() {
        return position;
    }

    public List<String> getOperator() {
        return operator;
    }
}
