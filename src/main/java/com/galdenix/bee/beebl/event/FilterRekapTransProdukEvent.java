/*
 * Mutable filter holder for a product transaction recap: an itgrp id list, sort and periode codes,
 * and a custom start and end date, all passed to the constructor and replaceable through setters.
 */
package com.galdenix.bee.beebl.event;

import java.util.Date;
import java.util.List;

public class FilterRekapTransProdukEvent {

    private Integer position;
    private List<Integer> itgrp;
    private Integer sort;
    private Integer periode;
    /**
     * The end date field is named getCustomPeriodeEnd, so its accessors are getGetCustomPeriodeEnd
     * and setGetCustomPeriodeEnd.
     */
    private Date customPeriodeStart, getCustomPeriodeEnd;

    /**
     * Dates are stored by reference, so later changes to a passed Date object show through the
     * getters; no check keeps start before end.
     */
    public FilterRekapTransProdukEvent(List<Integer> itgrp, Integer sort, Integer periode, Date customPeriodeStart, Date getCustomPeriodeEnd) {
        this.itgrp = itgrp;
        this.sort = sort;
        this.periode = periode;
        this.customPeriodeStart = customPeriodeStart;
        this.getCustomPeriodeEnd = getCustomPeriodeEnd;
    }

    public List<Integer> getItgrp() {
        return itgrp;
    }

    public void setItgrp(List<Integer> itgrp) {
        this.itgrp = itgrp;
    }

    public Integer getSort() {
        return sort;
    }

    public void setSort(Integer sort) {
        this.sort = sort;
    }

    public Integer getPeriode() {
        return periode;
    }

    public void setPeriode(Integer periode) {
        this.periode = periode;
    }

    public Date getCustomPeriodeStart() {
        return customPeriodeStart;
    }

    public void setCustomPeriodeStart(Date customPeriodeStart) {
        this.customPeriodeStart = customPeriodeStart;
    }

    public Date getGetCustomPeriodeEnd() {
        return getCustomPeriodeEnd;
    }

    public void setGetCustomPeriodeEnd(Date getCustomPeriodeEnd) {
        this.getCustomPeriodeEnd = getCustomPeriodeEnd;
    }
}
