/*
 * Mutable pair of Integer sort and periode values, set together in the constructor and replaceable
 * through setters; nothing is checked, so either may be null.
 */
package com.galdenix.bee.beebl.event;

public class FilterManualUploadEvent {

    private Integer sort;
    private Integer periode;

    public FilterManualUploadEvent(Integer sort, Integer periode) {
        this.sort = sort;
        this.periode = periode;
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
}
