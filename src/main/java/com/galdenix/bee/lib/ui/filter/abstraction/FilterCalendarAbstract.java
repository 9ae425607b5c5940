package com.galdenix.bee.lib.ui.filter.abstraction;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.Calendar;

/**
 * Base view of the calendar filters: holds a start and an end date (months 0-based, as in
 * Calendar) and hands them out as calendars.
 */
public abstract class FilterCalendarAbstract extends LinearLayout {

    /**
     * 0 is period mode (start and end), any other value single mode.
     */
    protected int mMode;

    private int startYear;
    private int startMonth;
    private int startDay;
    private int endYear;
    private int endMonth;
    private int endDay;

    public FilterCalendarAbstract(Context context) {
        super(context);
    }

    public FilterCalendarAbstract(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FilterCalendarAbstract(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected abstract void initDate();

    public abstract void setMode(int mode);

    /**
     * The start date at the beginning of its day.
     */
    public Calendar getStart() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(startYear, startMonth, startDay, 0, 0, 0);
        return calendar;
    }

    /**
     * The end date at the last millisecond of its day, so a range of one day covers all of it.
     */
    public Calendar getEnd() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(endYear, endMonth, endDay, 23, 59, 59);
        calendar.set(Calendar.MILLISECOND, 999);
        return calendar;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }
}
