/*
 * A bottom sheet for picking a start and an end date for the product transaction recap filter.
 * setFilter seeds the two calendars from a FilterRekapTransProdukEvent, and initViews shows them
 * and opens a date picker when either field is tapped. Each pick updates its calendar, its text
 * field and the filter. Submit checks that start is not after end, writes both dates into the same
 * filter object, posts it on the default EventBus and closes. Close and cancel instead post an
 * empty FilterTransPenjualanEvent.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.beebl.event.FilterRekapTransProdukEvent;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.regevent.FilterTransPenjualanEvent;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;

public class FilterRekapTransProdukDialogBuilder extends BottomSheetDialogFragment {

    @BindView(R.id.dialog_filter_transaksi_etStartDate)
    EditText mEtStartDate;
    @BindView(R.id.dialog_filter_transaksi_etEndDate)
    EditText mEtEndDate;

    private Calendar mStartDate;
    private Calendar mEndDate;
    /**
     * Renders a two-digit day, a two-digit month and a four-digit year separated by dashes; the
     * same pattern is used when the sheet opens and after each pick.
     */
    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");
    /**
     * Held by reference, so picks and submit change the caller's own event object, which submit
     * then posts.
     */
    private FilterRekapTransProdukEvent filter;

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Runs on every layout pass, so expanded state, peek height and a fresh callback are
        // applied again each time the sheet lays out.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            BottomSheetDialog d = (BottomSheetDialog) getDialog();
            if (d != null) {
                FrameLayout bottomSheet = (FrameLayout) d.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    // Peek height is in pixels.
                    behavior.setPeekHeight(1000);
                    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // Dragging the sheet down to collapsed or hidden closes the fragment,
                            // but not once its state has been saved, when a dismiss is not
                            // allowed.
                            if ((behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED ||
                                    behavior.getState() == BottomSheetBehavior.STATE_HIDDEN) &&
                                    !isStateSaved()) {
                                dismissAllowingStateLoss();
                            }
                        }

                        @Override
                        public void onSlide(@NonNull View bottomSheet, float slideOffset) {

                        }
                    });
                }
            }
        });

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Call this before the view is created, because initViews reads the calendars only once. A
     * null date in the filter shows the current time in its field, while the filter's own date
     * stays null until a pick or a submit.
     */
    public void setFilter(FilterRekapTransProdukEvent filter) {
        this.filter = filter;
        if(this.filter != null){
            Calendar sdate = Calendar.getInstance();
            if(filter.getCustomPeriodeStart() != null){
                sdate.setTime(filter.getCustomPeriodeStart());
            }

            Calendar edate = Calendar.getInstance();
            if(filter.getGetCustomPeriodeEnd()!=null){
                edate.setTime(filter.getGetCustomPeriodeEnd());
            }
            mStartDate = sdate;
            mEndDate = edate;
        }else{
            // With no filter given, a default event is made, but the calendars stay unset, so
            // initViews fills them with the current time.
            this.filter = new FilterRekapTransProdukEvent(new ArrayList<>(), 0,
                    1, new Date(), new Date());
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_filter_transaksi_penjualan, container,
                false);
        ButterKnife.bind(this, view);
        // After the system recreates the sheet, setFilter has not been called again.
        if (filter == null) {
            dismissAllowingStateLoss();
            return view;
        }

        initViews();
        return view;
    }

    private void initViews() {
        // Fallback for calendars that setFilter left unset.
        if (mStartDate == null) {
            mStartDate = Calendar.getInstance();
        }
        if (mEndDate == null) {
            mEndDate = Calendar.getInstance();
        }
        setTextDate();

        final DatePickerDialog.OnDateSetListener startDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // DatePicker and Calendar both count months from zero, so picking the third month
                // arrives as 2 and is stored as 2. Only the date changes; the time of day kept in
                // the calendar stays the same.
                mStartDate.set(Calendar.YEAR, year);
                mStartDate.set(Calendar.MONTH, month);
                mStartDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mEtStartDate.setText(format.format(mStartDate.getTime()));
                // The filter changes at pick time, so it already holds the new start even if the
                // sheet is then closed or cancelled.
                filter.setCustomPeriodeStart(mStartDate.getTime());
            }
        };

        final DatePickerDialog.OnDateSetListener endDate = new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                mEndDate.set(Calendar.YEAR, year);
                mEndDate.set(Calendar.MONTH, month);
                mEndDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mEtEndDate.setText(format.format(mEndDate.getTime()));
                filter.setGetCustomPeriodeEnd(mEndDate.getTime());
            }
        };

        mEtStartDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens on the date currently held in the calendar, not on the text in
                // the field.
                new DatePickerDialog(getActivity(), startDate, mStartDate.get(Calendar.YEAR),
                        mStartDate.get(Calendar.MONTH),
                        mStartDate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });

        mEtEndDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                new DatePickerDialog(getActivity(), endDate, mEndDate.get(Calendar.YEAR),
                        mEndDate.get(Calendar.MONTH),
                        mEndDate.get(Calendar.DAY_OF_MONTH)).show();
            }
        });
    }

    private void setTextDate() {
        mEtStartDate.setText(format.format(mStartDate.getTime()));
        mEtEndDate.setText(format.format(mEndDate.getTime()));
    }

    @OnClick(R.id.dialog_filter_transaksi_btnSubmit)
    void doSubmit() {
        // Compares full timestamps, time of day included. A start at 14:00 and an end at 09:00 on
        // the same day are rejected, even though the fields show the same date.
        if (mStartDate.getTime().getTime() > mEndDate.getTime().getTime()) {
            DialogBuilder.showInfoDialog(getActivity(), "Filter tidak valid",
                    "Batas tanggal awal lebih besar dari batas tanggal akhir");
            return;
        }

        // Written again so both dates are in the filter, even when the user picked neither.
        filter.setCustomPeriodeStart(mStartDate.getTime());
        filter.setGetCustomPeriodeEnd(mEndDate.getTime());
        EventBus.getDefault().post(filter);
        dismiss();
    }

    @OnClick(R.id.dialog_filter_transaksi_btnClose)
    void doClose(){
        // Posts an empty FilterTransPenjualanEvent instead of the recap filter, then closes.
        // Cancel does the same.
        EventBus.getDefault().post(new FilterTransPenjualanEvent());
        dismiss();
    }

    @OnClick(R.id.dialog_filter_transaksi_btnCancel)
    void doCancel() {
        EventBus.getDefault().post(new FilterTransPenjualanEvent());
        dismiss();
    }
}
