/*
 * Date filter view showing either a start/end period or a single date, switched by setMode.
 * Construction runs initDate, then initViews, then initListeners, because the dialogs built in
 * initViews open on the year, month and day fields that initDate stored in the base class. Tapping
 * a text field opens its DatePickerDialog. onDateSet then finds the dialog that fired and updates
 * those fields, the matching yyyy-MM-dd string and the text. A single-date pick sets start and end
 * to the same day.
 */
package com.galdenix.bee.lib.ui.filter;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.galdenix.bee.lib.R;
import com.galdenix.bee.lib.ui.filter.abstraction.FilterCalendarAbstract;
import com.galdenix.bee.lib.util.BDateHelper;
import com.google.android.material.textfield.TextInputLayout;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class FilterDate extends FilterCalendarAbstract implements DatePickerDialog.OnDateSetListener,
	View.OnClickListener {

    /**
     * Formatted copies of the selection, shown in the text fields.
     */
    private String startDate;
    private String endDate;
    private DateFormat format
	    = new SimpleDateFormat("yyyy-MM-dd");
    private LinearLayout mLlDatePeriod;
    private LinearLayout mLlDateSingle;

    private TextInputLayout mTilEtDateEnd;
    private TextInputLayout mTilEtDateSingle;
    private TextInputLayout mTilEtDateStart;

    private EditText mEtDateStart;
    private EditText mEtDateEnd;
    private EditText mEtDateSingle;

    private DatePickerDialog mDpdStart;
    private DatePickerDialog mDpdEnd;
    private DatePickerDialog mDpdSingle;

    public FilterDate(Context context) {
	super(context);
        init();
    }

    public FilterDate(Context context, AttributeSet attrs) {
        super(context, attrs);
	init();
    }

    public FilterDate(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
		initDate();
		initViews();
		initListeners();
    }

    /**
     * Both bounds start at today.
     */
    @Override protected void initDate() {
	Calendar calStart;
	Calendar calEnd;
	calStart = Calendar.getInstance();
	calEnd = Calendar.getInstance();
	startDate = format.format(calStart.getTime());
	endDate = format.format(calEnd.getTime());

	// Indexes 0, 1 and 2 are used as year, month and day.
	int[] start = BDateHelper.splitDate(startDate);
	int[] end = BDateHelper.splitDate(endDate);
	setStartYear(start[0]);
	setStartMonth(start[1]);
	setStartDay(start[2]);
	setEndYear(end[0]);
	setEndMonth(end[1]);
	setEndDay(end[2]);
    }

    private void initViews() {
	// attachToRoot is true, so the layout becomes this view's children and findViewById below
	// finds its views.
	LayoutInflater.from(getContext()).inflate(R.layout.filter_date, this, true);

	mLlDatePeriod = (LinearLayout) findViewById(R.id.filter_date_llDatePeriode);
	mLlDateSingle = (LinearLayout) findViewById(R.id.filter_date_llDateSingle);

	mTilEtDateEnd = (TextInputLayout) findViewById(R.id.filter_date_tilEtDateEnd);
	mTilEtDateSingle = (TextInputLayout) findViewById(R.id.filter_date_tilEtDateSingle);
	mTilEtDateStart = (TextInputLayout) findViewById(R.id.filter_date_tilEtDateStart);

	mEtDateEnd = (EditText) findViewById(R.id.filter_date_etDateEnd);
	mEtDateSingle = (EditText) findViewById(R.id.filter_date_etDateSingle);
	mEtDateStart = (EditText) findViewById(R.id.filter_date_etDateStart);

	mDpdStart =
		new DatePickerDialog(getContext(), this, getStartYear(), getStartMonth(),
			getStartDay());
	mDpdStart.setTitle(R.string.filterdate_startdate);
	mDpdEnd = new DatePickerDialog(getContext(), this, getEndYear(), getEndMonth(), getEndDay());
	mDpdEnd.setTitle(R.string.filterdate_enddate);
	// The single dialog opens on the end values, which equal the start values at construction.
	mDpdSingle =
		new DatePickerDialog(getContext(), this, getEndYear(), getEndMonth(), getEndDay());
	mDpdSingle.setTitle(R.string.filterdate_date);

	// The text fields start with today's strings from initDate.
	mEtDateStart.setText(startDate);
	mEtDateEnd.setText(endDate);
	mEtDateSingle.setText(endDate);
    }

    private void initListeners() {
	mEtDateEnd.setOnClickListener(this);
	mEtDateStart.setOnClickListener(this);
	mEtDateSingle.setOnClickListener(this);
    }

    /**
     * 0 shows the period layout; any other value shows the single-date layout.
     */
    @Override public void setMode(int mode) {
	mMode = mode;
	// 0: mode periode
	if (mode == 0) {
	    mLlDatePeriod.setVisibility(VISIBLE);
	    mLlDateSingle.setVisibility(GONE);
	} else {
	    mLlDateSingle.setVisibility(VISIBLE);
	    mLlDatePeriod.setVisibility(GONE);
	}
    }

    /**
     * Views are compared by reference to pick the dialog.
     */
    @Override public void onClick(View view) {
	if (view == mEtDateStart) {
	    mDpdStart.show();
	} else if (view == mEtDateSingle) {
	    mDpdSingle.show();
	} else if (view == mEtDateEnd) {
	    mDpdEnd.show();
	}
    }

    @Override
    public void onDateSet(DatePicker datePicker, int year, int month, int dayOfMonth) {
	// Each dialog passes its own DatePicker here, so comparing it with getDatePicker tells which
	// dialog fired.
	if (datePicker == mDpdStart.getDatePicker()) {
	    setStartYear(year);
	    setStartMonth(month);
	    setStartDay(dayOfMonth);
	    // The calendar starts at now and only year, month and day are replaced. The format prints
	    // the date alone, and month is zero-based, so month 0 prints as 01.
	    Calendar mCalendar = Calendar.getInstance();
	    mCalendar.set(Calendar.YEAR, year);
	    mCalendar.set(Calendar.MONTH, month);
	    mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	    startDate = format.format(mCalendar.getTime());
	    mEtDateStart.setText(startDate);
	} else if (datePicker == mDpdEnd.getDatePicker()) {
	    setEndYear(year);
	    setEndMonth(month);
	    setEndDay(dayOfMonth);
	    Calendar mCalendar = Calendar.getInstance();
	    mCalendar.set(Calendar.YEAR, year);
	    mCalendar.set(Calendar.MONTH, month);
	    mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	    endDate = format.format(mCalendar.getTime());
	    mEtDateEnd.setText(endDate);
	} else if (datePicker == mDpdSingle.getDatePicker()) {
	    setStartYear(year);
	    setStartMonth(month);
	    setStartDay(dayOfMonth);
	    setEndYear(year);
	    setEndMonth(month);
	    setEndDay(dayOfMonth);
	    Calendar mCalendar = Calendar.getInstance();
	    mCalendar.set(Calendar.YEAR, year);
	    mCalendar.set(Calendar.MONTH, month);
	    mCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	    endDate = format.format(mCalendar.getTime());
	    startDate = endDate;
	    mEtDateStart.setText(startDate);
	    mEtDateEnd.setText(endDate);
	    mEtDateSingle.setText(endDate);
	}
    }
}
