/*
 * Shows a sale's transaction number in a bottom sheet and collects a reason for voiding it, then
 * routes the void by screen orientation and privilege. The caller passes the sale through setSale
 * before the view is created; onCreateView binds the views and shows the number, or closes the
 * sheet when no sale is set. The void button first checks the reason length. In landscape it then
 * calls onValid or onCancel on the fragment in the right pane; in portrait it calls onValid on the
 * right-pane fragment or starts the PIN activity for a result. It then dismisses the sheet. The
 * sheet opens expanded and dismisses itself when collapsed or hidden.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galdenix.bee.beebl.model.Sale;
import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.activity.potrait.VoidPinActivity_p;
import com.galdenix.bee.bpmc.ui.config.PrivilegeConfig;
import com.galdenix.bee.bpmc.ui.fragment.landscape.DetailTransaksiFragment;
import com.galdenix.bee.bpmc.ui.fragment.potrait.DetailTransaksiFragment_p;
import com.galdenix.bee.bpmc.util.Utils;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.text.SimpleDateFormat;

public class DetailTransaksiDialogBuilder extends BottomSheetDialogFragment {

    SimpleDateFormat format = new SimpleDateFormat("dd-MM-yyyy");

    /**
     * Holds the reason last read by doVoid; the text passed onward is read again from the field at
     * each call.
     */
    private String mReason;

    /**
     * Kept only in memory and set only through setSale.
     */
    private Sale sale;

    @BindView(R.id.dialog_bottom_sheet_detail_transaksi_tvNoTrx)
    TextView mTvNoTrx;

    @BindView(R.id.dialog_bottom_sheet_detail_transaksi_etAlasan)
    EditText mEtReason;


    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On every layout pass the sheet container is fetched, forced to expanded and given a new
        // callback that replaces the previous one.
        view.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            final BottomSheetDialog dialog = (BottomSheetDialog) getDialog();
            if (dialog != null) {
                FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
                if (bottomSheet != null) {
                    final BottomSheetBehavior behavior = BottomSheetBehavior.from(bottomSheet);
                    behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                    behavior.setPeekHeight(1000);
                    // Dismiss the dialog once the sheet is collapsed or hidden
                    behavior.setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
                        @Override
                        public void onStateChanged(@NonNull View bottomSheet, int newState) {
                            if ((behavior.getState() == BottomSheetBehavior.STATE_COLLAPSED) ||
                                    (behavior.getState() == BottomSheetBehavior.STATE_HIDDEN)) {
                                // Dismissal is skipped after the host has saved its state.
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
     * No-argument constructor for framework recreation; initViews closes the sheet unless setSale
     * supplies a sale first.
     */
    public DetailTransaksiDialogBuilder() {
    }

    public void setSale(Sale sale) {
        this.sale = sale;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.dialog_bottom_sheet_detail_transaksi, container, false);
        // Views must be bound before initViews writes the transaction number.
        ButterKnife.bind(this, rootView);
        initViews();
        return rootView;
    }

    private void initViews() {
        if (sale == null) {
            // The sale is not kept when the system recreates the sheet, so close it instead.
            dismissAllowingStateLoss();
            return;
        }
        mTvNoTrx.setText(sale.getTrxno());
    }

    @OnClick(R.id.fragment_bottom_sheet_dialog_bVoid)
    void doVoid() {
        PrivilegeConfig pc = PrivilegeConfig.getInstance();
        // The privilege check runs before the reason is validated and decides which path the void
        // takes.
        boolean isVoidWithPassword = pc.hasAccess("845005", "DEL");

        mReason = mEtReason.getText().toString();
        // Counts the characters in the field. A four-character reason shows the toast and leaves
        // the sheet open, while five or more continues.
        if (mEtReason.length() < 5) {
            Toast.makeText(getActivity(), "Alasan harus lebih dari 5 huruf", Toast.LENGTH_SHORT).show();
        } else {
            // Without the void privilege, landscape hands over to the fragment and portrait asks for a PIN
            if (Utils.getScreenResolution(getActivity()).equals("Landscape")) {
                // The cast assumes the landscape host shows a DetailTransaksiFragment in
                // activity_transPenjualan_flRight. A different fragment there throws
                // ClassCastException, and no fragment there leads to a NullPointerException.
                DetailTransaksiFragment fragment_l = (DetailTransaksiFragment) getActivity()
                        .getSupportFragmentManager().findFragmentById(R.id.activity_transPenjualan_flRight);
                if (isVoidWithPassword) {
                    fragment_l.onValid(mEtReason.getText().toString());
                } else {
                    fragment_l.onCancel(mEtReason.getText().toString());
                }
            } else {
                if (isVoidWithPassword) {
                    DetailTransaksiFragment_p fragment_p = (DetailTransaksiFragment_p) getActivity()
                            .getSupportFragmentManager().findFragmentById(R.id.activity_detail_transaksi_flRight);
                    fragment_p.onValid(mEtReason.getText().toString());
                } else {
                    // The reason is sent as the "note" extra. The result returns to the host
                    // activity's onActivityResult with request code 1, not to this sheet.
                    Intent i = new Intent(getActivity(), VoidPinActivity_p.class);
                    i.putExtra("note", mEtReason.getText().toString());
                    getActivity().startActivityForResult(i, 1);
                }
            }
            // Reached on every path past the length check, including the PIN launch, so the sheet
            // does not wait for that result.
            dismiss();
        }
    }

    @OnClick(R.id.fragment_bottom_sheet_dialog_bCancel)
    void doCancel() {
        dismiss();
    }

    /**
     * Applies the rounded bottom-sheet style to the dialog this fragment creates.
     */
    @Override
    public int getTheme() {
        return R.style.BottomSheetRoundedDialog;
    }
}
