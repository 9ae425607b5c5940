/*
 * Month filter view with start and end month-year spinners for a period, or one pair for a single
 * month, switched by setMode. Construction runs initDate, initViews, then initListeners. initDate
 * fills the year list and month names and sets the base-class fields to the current month.
 * initViews attaches shared adapters and selects those values, and only then are listeners
 * attached. Each selection maps the spinner position into the base fields: the start day is the
 * month's first day and the end day its last.
 */
package com.galdenix.bee.lib.ui.filter;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.galdenix.bee.lib.R;
import com.galdenix.bee.lib.ui.filter.abstraction.FilterCalendarAbstract;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class FilterMonth extends FilterCalendarAbstract implements AdapterView.OnItemSelectedListener {
	/**
	 * Each adapter is shared by three spinners, so all of them list the same entries.
	 */
	private ArrayAdapter<Integer> mYearAdapter;
	private ArrayAdapter<String> mMonthAdapter;
	private List<Integer> mYearList = new ArrayList<>();
	private List<String> mMonthList = new ArrayList<>();

	private LinearLayout mLlPeriod;
	private LinearLayout mLlSingle;

	private Spinner mSpYearEnd;
	private Spinner mSpYearStart;
	private Spinner mSpYearSingle;

	private Spinner mSpMonthEnd;
	private Spinner mSpMonthStart;
	private Spinner mSpMonthSingle;

	public FilterMonth(Context context) {
		super(context);
		init();
	}

	public FilterMonth(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FilterMonth(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		initDate();
		initViews();
		initListeners();
	}

	@Override
	protected void initDate() {
		// Recreates missing lists and then clears them, so repeated initDate calls do not
		// duplicate entries.
		if (mYearList == null) {
			mYearList = new ArrayList<>();
		}

		if(mMonthList == null){
			mMonthList = new ArrayList<>();
		}

		mYearList.clear();
		mMonthList.clear();

		// Position p holds year 1900 + p, so position 5 holds 1905, and the last entry is the
		// current year.
		for (int i = 1900; i <= Calendar.getInstance().get(Calendar.YEAR); i++) {
			mYearList.add(i);
		}

		// Month positions pass straight through as Calendar.MONTH values, so this array must list
		// months in the same zero-based order.
		String[] monthName = getContext().getResources().getStringArray(R.array.list_of_months);
		Collections.addAll(mMonthList, monthName);

		// getActualMinimum of DATE is 1, so the start is the first of the current month.
		setStartDay(Calendar.getInstance().getActualMinimum(Calendar.DATE));
		setStartMonth(Calendar.getInstance().get(Calendar.MONTH));
		// The last list entry is the current year.
		setStartYear(mYearList.get(mYearList.size() - 1));
		// The end is the last day of the current month, for example 30 in a 30-day month.
		setEndDay(Calendar.getInstance().getActualMaximum(Calendar.DATE));
		setEndMonth(Calendar.getInstance().get(Calendar.MONTH));
		setEndYear(mYearList.get(mYearList.size() - 1));
	}

	private void initViews() {
		LayoutInflater.from(getContext()).inflate(R.layout.filter_month, this, true);

		mLlPeriod = (LinearLayout) findViewById(R.id.filter_month_llPeriode);
		mLlSingle = (LinearLayout) findViewById(R.id.filter_month_llSingle);

		mSpMonthEnd = (Spinner) findViewById(R.id.filter_month_spMonthEnd);
		mSpMonthStart = (Spinner) findViewById(R.id.filter_month_spMonthStart);
		mSpMonthSingle = (Spinner) findViewById(R.id.filter_month_spMonthSingle);

		mSpYearEnd = (Spinner) findViewById(R.id.filter_month_spYearEnd);
		mSpYearStart = (Spinner) findViewById(R.id.filter_month_spYearStart);
		mSpYearSingle = (Spinner) findViewById(R.id.filter_month_spYearSingle);


		mMonthAdapter =
				new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mMonthList);
		mMonthAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mYearAdapter =
				new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, mYearList );
		mYearAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

		mSpYearStart.setAdapter(mYearAdapter);
		mSpYearSingle.setAdapter(mYearAdapter);
		mSpYearEnd.setAdapter(mYearAdapter);

		mSpMonthStart.setAdapter(mMonthAdapter);
		mSpMonthSingle.setAdapter(mMonthAdapter);
		mSpMonthEnd.setAdapter(mMonthAdapter);

		// Positions index the lists: the current month's index, and the last entry, which is the
		// current year.
		mSpMonthStart.setSelection(getStartMonth());
		mSpYearStart.setSelection(mYearList.size() - 1);
		mSpMonthEnd.setSelection(getEndMonth());
		mSpYearEnd.setSelection(mYearList.size() - 1);
		mSpMonthSingle.setSelection(getEndMonth());
		mSpYearSingle.setSelection(mYearList.size() - 1);
	}

	/**
	 * Registered after the selections are set in initViews.
	 */
	private void initListeners() {
		mSpMonthEnd.setOnItemSelectedListener(this);
		mSpMonthStart.setOnItemSelectedListener(this);
		mSpMonthSingle.setOnItemSelectedListener(this);
		mSpYearEnd.setOnItemSelectedListener(this);
		mSpYearSingle.setOnItemSelectedListener(this);
		mSpYearStart.setOnItemSelectedListener(this);
	}

	/**
	 * 0 shows the period layout; any other value shows the single layout.
	 */
	@Override public void setMode(int mode) {
		mMode = mode;
		// 0: mode periode
		if (mode == 0) {
			mLlPeriod.setVisibility(VISIBLE);
			mLlSingle.setVisibility(GONE);
		} else {
			mLlSingle.setVisibility(VISIBLE);
			mLlPeriod.setVisibility(GONE);
		}
	}

	/**
	 * The start calendar begins at now and only the field set here changes; the end calendar is set
	 * to day 1 of the chosen month and year. getActualMaximum then gives
	 * the month's length; for example, month 3 gives 30.
	 */
	@Override public void onItemSelected(AdapterView<?> adapterView, View view, int pos, long l) {
		Calendar calendarStart = Calendar.getInstance();
		Calendar calendarEnd = Calendar.getInstance();
		// getActualMinimum of DATE is 1 for every month, so each start branch sets the start day
		// to 1.
		if (adapterView == mSpMonthStart) {
			setStartMonth(pos);
			calendarStart.set(Calendar.MONTH, getStartMonth());
			setStartDay(calendarStart.getActualMinimum(Calendar.DATE));
		} else if (adapterView == mSpYearStart) {
			// pos indexes mYearList, so position 5 sets year 1905.
			setStartYear(mYearList.get(pos));
			calendarStart.set(Calendar.YEAR, getStartYear());
			setStartDay(calendarStart.getActualMinimum(Calendar.DATE));
		} else if (adapterView == mSpMonthEnd) {
			setEndMonth(pos);
			// Setting day 1 together with year and month stops the calendar rolling into the next
			// month when today's day exceeds the chosen month's length, which would give the wrong
			// maximum.
			calendarEnd.set(getEndYear(), getEndMonth(), 1);
			setEndDay(calendarEnd.getActualMaximum(Calendar.DATE));
		} else if (adapterView == mSpYearEnd) {
			setEndYear(mYearList.get(pos));
			calendarEnd.set(getEndYear(), getEndMonth(), 1);
			setEndDay(calendarEnd.getActualMaximum(Calendar.DATE));
		} else if (adapterView == mSpMonthSingle) {
			setStartMonth(pos);
			calendarStart.set(Calendar.MONTH, getEndMonth());
			setStartDay(calendarStart.getActualMinimum(Calendar.DATE));
			setEndMonth(pos);
			calendarEnd.set(getEndYear(), getEndMonth(), 1);
			setEndDay(calendarEnd.getActualMaximum(Calendar.DATE));
		} else if (adapterView == mSpYearSingle) {
			setStartYear(mYearList.get(pos));
			calendarStart.set(Calendar.YEAR, getStartYear());
			setStartDay(calendarStart.getActualMinimum(Calendar.DATE));
			setEndYear(mYearList.get(pos));
			calendarEnd.set(getEndYear(), getEndMonth(), 1);
			setEndDay(calendarEnd.getActualMaximum(Calendar.DATE));
		}
	}

	/**
	 * The fields keep their last values.
	 */
	@Override public void onNothingSelected(AdapterView<?> adapterView) {

	}
}
