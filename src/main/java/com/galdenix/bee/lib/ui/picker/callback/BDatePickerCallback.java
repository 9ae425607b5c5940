/*
 * Receives the start and end Calendar of a chosen date range.
 */
package com.galdenix.bee.lib.ui.picker.callback;

import java.util.Calendar;

public interface BDatePickerCallback {
    public void onDateSelected(Calendar calendarStart, Calendar calendarEnd);
}
