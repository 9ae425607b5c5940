/*
 * Shows one business partner record in a bottom sheet that opens fully expanded and closes itself
 * when it is dragged down to collapsed or hidden. The caller must pass the record through setBp
 * before the view is created. onCreateView binds the layout's views and then calls initViews to
 * fill them. initViews copies code, name, address, email, phone and the two sale-tax flags
 * straight from the record, and looks up the city name and the price-level name through their
 * DAOs.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.galdenix.bee.beebl.model.Bp;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.bl.db.dao.CityDao;
import com.galdenix.bee.bpmc.bl.db.dao.PriceLvlDao;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.sql.SQLException;
import java.text.SimpleDateFormat;

public class DetailMemberDialogBuilder extends BottomSheetDialogFragment {

    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

    private Activity activity;

    /**
     * Each annotated view is assigned by the binding class when onCreateView calls
     * ButterKnife.bind, so the fields are null before that.
     */
    @BindView(R.id.dialog_detail_member_tvMemberID)
    TextView tvMemberID;

    @BindView(R.id.dialog_detail_member_tvMemberName)
    TextView tvMemberName;

    @BindView(R.id.dialog_detail_member_tvMemberPhone)
    TextView tvMemberPhone;

    @BindView(R.id.dialog_detail_member_tvMemberAddr)
    TextView tvMemberAddress;

    @BindView(R.id.dialog_detail_member_tvMemberCty)
    TextView tvMemberCity;

    @BindView(R.id.dialog_detail_member_tvMemberEmail)
    TextView tvMemberEmail;

    @BindView(R.id.dialog_detail_member_tvLevelHarga)
    TextView tvMemberLvlHarga;

    @BindView(R.id.dialog_detail_member_cbSaleTaxed)
    CheckBox mCbSaleTaxed;

    @BindView(R.id.dialog_detail_member_cbSaleTaxinc)
    CheckBox mCbSaleTaxinc;

    /**
     * Set only through setBp and read only by initViews; nothing writes it into the saved-state
     * bundle.
     */
    private Bp mBp;

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The listener is never removed, so on every layout pass the sheet is forced back to
        // expanded and the callback is set again, replacing the previous one.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog != null) {
                // design_bottom_sheet is the Material library's id for the sheet container inside
                // a BottomSheetDialog; if it is not found, nothing is changed.
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setPeekHeight(1000);
                    // Dismiss the dialog once the sheet is collapsed or hidden
                    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            // Reads the behavior's current state rather than newState. A drag that
                            // ends at collapsed or hidden dismisses, while expanded, dragging and
                            // settling do nothing.
                            if ((behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) ||
                                    (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN)) {
                                // Dismissal is skipped once the host has saved its state, because
                                // a dismissal committed then would not be kept.
                                if(!isStateSaved()) {
                                    dismissAllowingStateLoss();
                                }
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

    /**
     * The public no-argument constructor lets the framework recreate the fragment; the record
     * still has to be supplied separately through setBp.
     */
    public DetailMemberDialogBuilder() {
    }

    /**
     * Must be called before the view is created; a later call does not refresh views that are
     * already filled.
     */
    public void setBp(Bp bp) {
        this.mBp = bp;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_detail_member, container, false);
        // Binding has to come before initViews, which writes to the bound fields.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        // After the system recreates the fragment, setBp has not been called again.
        if (mBp == null) {
            dismissAllowingStateLoss();
            return;
        }
        tvMemberID.setText(mBp.getCode());
        tvMemberName.setText(mBp.getNama());
        tvMemberAddress.setText(mBp.getAddress());
        tvMemberEmail.setText(mBp.getEmail());
        mCbSaleTaxed.setChecked(mBp.getSaleistaxed());
        mCbSaleTaxinc.setChecked(mBp.getSaletaxinc());

        // A null or empty city code shows a blank city without querying the database.
        if (mBp.getCity_code() == null || mBp.getCity_code().equals("")){
            tvMemberCity.setText("");
        } else {
            try {
                // On SQLException the trace is printed and the city view keeps the text the layout
                // gave it; the remaining fields are still filled.
                tvMemberCity.setText(CityDao.getCityDao().getCityName(mBp.getCity_code()));
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }

        try {
            // The price level is looked up whether or not a city was found; a null name shows "-".
            String namaPriceLvl = PriceLvlDao.getPriceLvlDao().getNamaPriceLvl(mBp.getPricelvl_id());
            if (namaPriceLvl == null) {
                tvMemberLvlHarga.setText("-");
            } else {
                tvMemberLvlHarga.setText(namaPriceLvl);
            }
        } catch (SQLException e) {
            // A failed query leaves the price-level view unchanged and still lets the phone number
            // below be set.
            e.printStackTrace();
        }
        tvMemberPhone.setText(mBp.getPhonenum());
    }
}
