/*
 * Connects a TutupKasirFragment to the views inside a given root view. The constructor looks up
 * each required view by id, stores it in a field of the fragment, and attaches a debouncing click
 * listener to the close button that forwards to onTutupClick. unbind undoes this once: it clears
 * the fragment's view fields and detaches the listener, and any later call throws
 * IllegalStateException. A root lacking one of these ids, or holding a view of the wrong type,
 * makes the lookup throw while the constructor runs.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class TutupKasirFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so null here means the bindings are already released.
   */
  private TutupKasirFragment target;

  /**
   * Kept apart from target.mBtnTutupKasir so unbind can still reach the button to detach its
   * listener after it has nulled the fragment's field.
   */
  private View mTutupKasirView;

  public TutupKasirFragment_ViewBinding(final TutupKasirFragment target, View source) {
    this.target = target;

    View view;
    target.mTvShift = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvShift, "field 'mTvShift'", TextView.class);
    target.mTvModal = Utils.findRequiredViewAsType(source, R.id.fragment_tutupkasir_tvModal, "field 'mTvModal'", TextView.class);
    target.mTvPemasukan = Utils.findRequiredViewAsType(source, R.id.fragment_tutupkasir_tvTotin, "field 'mTvPemasukan'", TextView.class);
    target.mTvPengeluaran = Utils.findRequiredViewAsType(source, R.id.fragment_tutupkasir_tvTotout, "field 'mTvPengeluaran'", TextView.class);
    target.mTvSaldoAkhir = Utils.findRequiredViewAsType(source, R.id.fragment_tutupkasir_tvSaldoAkhir, "field 'mTvSaldoAkhir'", TextView.class);
    // Fetched as a plain View first because the same view feeds both the field and the click
    // handler; castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.fragment_tutupkasir_btnTutupKasir, "field 'mBtnTutupKasir' and method 'onTutupClick'");
    target.mBtnTutupKasir = Utils.castView(view, R.id.fragment_tutupkasir_btnTutupKasir, "field 'mBtnTutupKasir'", Button.class);
    mTutupKasirView = view;
    // ButterKnife's debouncing listener drops a click that arrives while an earlier debounced
    // click is still being handled in the same main-thread pass, so a fast double tap calls
    // onTutupClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    TutupKasirFragment target = this.target;
    // Guards against a second unbind, which would otherwise null fields that a new binding may
    // own.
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

    // Removing the listener also drops the anonymous class's captured reference to target, so the
    // button no longer keeps the fragment reachable.
    mTutupKasirView.setOnClickListener(null);
    mTutupKasirView = null;
  }
}
