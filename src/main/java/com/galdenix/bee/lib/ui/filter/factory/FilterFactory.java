package com.galdenix.bee.lib.ui.filter.factory;

import android.content.Context;

import com.galdenix.bee.lib.ui.filter.FilterDate;
import com.galdenix.bee.lib.ui.filter.FilterMonth;
import com.galdenix.bee.lib.ui.filter.abstraction.FilterCalendarAbstract;

/**
 * Makes the filter view for a date picker type: FILTER_MONTH gives a month filter, any other
 * type a date filter.
 */
public class FilterFactory {

    public static final int FILTER_DATE = 0;
    public static final int FILTER_MONTH = 1;

    public static FilterCalendarAbstract createFilter(Context context, int type) {
        if (type == FILTER_MONTH) {
            return new FilterMonth(context);
        }
        return new FilterDate(context);
    }
}
