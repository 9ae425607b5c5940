/*
 * Binds BukaKasirFragment_p's six view fields by id and routes clicks on the open button to its
 * onBukaKasirClick. The constructor finds each required view and fails at once if an id is missing
 * from the layout. unbind reverses all of it and may be called only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class BukaKasirFragment_p_ViewBinding implements Unbinder {
  private BukaKasirFragment_p target;

  private View btnBukaKasirView;

  public BukaKasirFragment_p_ViewBinding(final BukaKasirFragment_p target, View source) {
    this.target = target;

    this.target.mTvShift = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvShift, "field 'mTvShift'", TextView.class);
    this.target.mEtModal = Utils.findRequiredViewAsType(source, R.id.fragment_bukakasir_etModal, "field 'mEtModal'", EditText.class);
    // The button is looked up once and kept, so unbind can remove its listener later.
    View view = Utils.findRequiredView(source, R.id.fragment_bukakasir_btnBukaKasir, "field 'mBtnBukaKasir' and method 'onBukaKasirClick'");
    this.target.mBtnBukaKasir = Utils.castView(view, R.id.fragment_bukakasir_btnBukaKasir, "field 'mBtnBukaKasir'", Button.class);
    this.btnBukaKasirView = view;
    // ButterKnife's debouncing listener drops a second click that arrives before it re-enables,
    // which adds a guard on top of the fragment's own isDoBukaKasir flag.
    view.setOnClickListener(new DebouncingOnClickListener() {

      @Override
      public void doClick(View p0) {
        target.onBukaKasirClick();
      }
    });
    this.target.mTvCabang = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvCabang, "field 'mTvCabang'", TextView.class);
    this.target.mTvKasir = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvKasir, "field 'mTvKasir'", TextView.class);
    this.target.mTvOperator = Utils.findRequiredViewAsType(source, R.id.fragment_kasir_tvUserKasir, "field 'mTvOperator'", TextView.class);
  }

  @Override
  public void unbind() {
    BukaKasirFragment_p target = this.target;
    // A second unbind call throws here, because target was set to null by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvShift = null;
    target.mEtModal = null;
    target.mBtnBukaKasir = null;
    target.mTvCabang = null;
    target.mTvKasir = null;
    target.mTvOperator = null;

    // Removing the listener stops the button's click handler from keeping a reference to the
    // fragment.
    this.btnBukaKasirView.setOnClickListener(null);
    this.btnBukaKasirView = null;
  }
}
