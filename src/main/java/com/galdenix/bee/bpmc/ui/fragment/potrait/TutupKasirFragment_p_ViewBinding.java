/*
 * Connects TutupKasirFragment_p to its inflated layout. The constructor finds each required view
 * by id, casts it into the fragment's package-visible field, and routes clicks on the close button
 * to onTutupClick. unbind reverses this by clearing those fields and the button listener, and may
 * be called only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class TutupKasirFragment_p_ViewBinding implements Unbinder {
  private TutupKasirFragment_p target;

  private View mBtnTutupKasirView;

  /**
   * Each lookup fails with the given description string if the id is missing or the view has the
   * wrong type.
   */
  public TutupKasirFragment_p_ViewBinding(final TutupKasirFragment_p target, View source) {
    this.target = target;

    View view;
    target.mTvShift = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvShift, "field 'mTvShift'", TextView.class);
    target.mTvModal = Utils.findRequiredViewAsType(source, R.id.fragment_tutupkasir_tvModal, "field 'mTvModal'", TextView.class);
    target.mTvPemasukan = Utils.findRequiredViewAsType(source, R.id.fragment_tutupkasir_tvTotin, "field 'mTvPemasukan'", TextView.class);
    target.mTvPengeluaran = Utils.findRequiredViewAsType(source, R.id.fragment_tutupkasir_tvTotout, "field 'mTvPengeluaran'", TextView.class);
    target.mTvSaldoAkhir = Utils.findRequiredViewAsType(source, R.id.fragment_tutupkasir_tvSaldoAkhir, "field 'mTvSaldoAkhir'", TextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_tutupkasir_btnTutupKasir, "field 'mBtnTutupKasir' and method 'onTutupClick'");
    target.mBtnTutupKasir = Utils.castView(view, R.id.fragment_tutupkasir_btnTutupKasir, "field 'mBtnTutupKasir'", Button.class);
    mBtnTutupKasirView = view;
    // The debouncing listener drops rapid repeated clicks, so one burst of taps runs onTutupClick
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTutupClick();
      }
    });
    target.mTvOperator = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvUserKasir, "field 'mTvOperator'", TextView.class);
    target.mTvCabang = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvCabang, "field 'mTvCabang'", TextView.class);
    target.mTvKasir = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvKasir, "field 'mTvKasir'", TextView.class);
    target.mTvStartKasir = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvStartKasir, "field 'mTvStartKasir'", TextView.class);
  }

  @Override
  public void unbind() {
    TutupKasirFragment_p target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShift = null;
    target.mTvModal = null;
    target.mTvPemasukan = null;
    target.mTvPengeluaran = null;
    target.mTvSaldoAkhir = null;
    target.mBtnTutupKasir = null;
    target.mTvOperator = null;
    target.mTvCabang = null;
    target.mTvKasir = null;
    target.mTvStartKasir = null;

    // The listener is removed from the kept view reference so the button no longer refers to the
    // fragment.
    mBtnTutupKasirView.setOnClickListener(null);
    mBtnTutupKasirView = null;
  }
}
