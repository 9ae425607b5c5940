package com.galdenix.bee.bpmc.regevent;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Filter of the sales list: a sort position (0 and 1 date descending and ascending, 2 and 3 total
 * descending and ascending), the operator names to keep (empty keeps all) and a date range. The
 * no-argument event clears the filter.
 */
public class FilterTransPenjualanEvent {
    private Integer position = 0;
    private List<String> operator = new ArrayList<>();
    private Date startDate;
    private Date endDate;

    public FilterTransPenjualanEvent() {
    }

    public FilterTransPenjualanEvent(Date startDate, Date endDate) {
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public FilterTransPenjualanEvent(Integer position, List<String> operator) {
        this.position = position;
        this.operator = operator;
    }

    public Integer getPosition() {
        return position;
    }

    public List<String> getOperator() {
        return operator;
    }

    public Date getStartDate() {
        return startDate;
    }

    public Date getEndDate() {
        return endDate;
    }
}
