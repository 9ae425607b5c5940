/*
 * Dialog builder that shows a calendar filter view as its custom content, with the filter variant
 * chosen by type through FilterFactory. Pressing the positive button reports the filter's start
 * and end calendars to the registered callback, then dismisses the dialog. The constructor creates
 * the filter before initViews because customView needs it.
 */
package com.galdenix.bee.lib.ui.picker.dialog;

import android.content.Context;

import androidx.annotation.NonNull;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.galdenix.bee.lib.R;
import com.galdenix.bee.lib.ui.filter.abstraction.FilterCalendarAbstract;
import com.galdenix.bee.lib.ui.filter.factory.FilterFactory;
import com.galdenix.bee.lib.ui.picker.callback.BDatePickerCallback;

public class BDatePickerDialog extends MaterialDialog.Builder {

    private BDatePickerCallback mCallback;
    private FilterCalendarAbstract mFilterCalendarAbstract;
    private MaterialDialog.SingleButtonCallback positiveCallback = new MaterialDialog.SingleButtonCallback() {
        @Override
        public void onClick(@NonNull MaterialDialog dialog, @NonNull DialogAction which) {
            // The callback is optional. Without one, the button only dismisses the dialog.
            if (mCallback != null)
                mCallback.onDateSelected(mFilterCalendarAbstract.getStart(), mFilterCalendarAbstract.getEnd());
            dialog.dismiss();
        }
    };

    /**
     * type is passed unchanged to FilterFactory.createFilter to pick which filter view is built.
     */
    public BDatePickerDialog(@NonNull Context context, int type) {
        super(context);
        mFilterCalendarAbstract = FilterFactory.createFilter(context, type);
        initViews();
        initListeners();
    }

    private void initViews() {
        customView(mFilterCalendarAbstract, true);
        positiveText(R.string.ok);
        negativeText(R.string.cancel);
        title(R.string.datepickerdialog_title);
    }

    private void initListeners() {
        onPositive(positiveCallback);
    }

    /**
     * This can be set at any point before the positive button is pressed, because the listener
     * reads mCallback at click time.
     */
    public void setDatePickerCallback(BDatePickerCallback callback) {
        this.mCallback = callback;
    }
}
