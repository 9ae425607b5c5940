/*
 * Mutable filter holder for a stock check: a position, a type string, an upper and lower price and
 * a list of itgrp ids. All are set by the constructor and can be replaced through setters, and no
 * value is validated.
 */
package com.galdenix.bee.beebl.event;

import java.math.BigDecimal;
import java.util.List;

public class FilterCekStokEvent {

    private Integer filterPos;
    private String filterType;
    private BigDecimal priceMax, priceMin;
    private List<Integer> itgrp;

    /**
     * priceMax comes before priceMin in the arguments, so callers pass the upper bound first; the
     * itgrp list is kept by reference, not copied.
     */
    public FilterCekStokEvent(Integer filterPos, String filterType, BigDecimal priceMax, BigDecimal priceMin, List<Integer> itgrp) {
        this.filterPos = filterPos;
        this.filterType = filterType;
        this.priceMax = priceMax;
        this.priceMin = priceMin;
        this.itgrp = itgrp;
    }

    public Integer getFilterPos() {
        return filterPos;
    }

    public void setFilterPos(Integer filterPos) {
        this.filterPos = filterPos;
    }

    public String getFilterType() {
        return filterType;
    }

    public void setFilterType(String filterType) {
        this.filterType = filterType;
    }

    public BigDecimal getPriceMax() {
        return priceMax;
    }

    public void setPriceMax(BigDecimal priceMax) {
        this.priceMax = priceMax;
    }

    public BigDecimal getPriceMin() {
        return priceMin;
    }

    public void setPriceMin(BigDecimal priceMin) {
        this.priceMin = priceMin;
    }

    public List<Integer> getItgrp() {
        return itgrp;
    }

    public void setItgrp(List<Integer> itgrp) {
        this.itgrp = itgrp;
    }
}
