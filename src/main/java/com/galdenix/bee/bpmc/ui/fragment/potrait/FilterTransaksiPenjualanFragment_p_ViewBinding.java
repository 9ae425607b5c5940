/*
 * Connects the filter fragment's layout to its fields and handlers. It looks up the order-by
 * EditText and the RecyclerView, forwards touches on the EditText to showDialog, and wires the
 * apply button to applyFilter. The two listener views are kept so unbind can detach them. Unbind
 * also nulls the fragment's fields and its own target, so it works only once.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterTransaksiPenjualanFragment_p_ViewBinding implements Unbinder {
  private FilterTransaksiPenjualanFragment_p target;

  private View viewOrderBy;

  private View viewApply;

  @UiThread
  public FilterTransaksiPenjualanFragment_p_ViewBinding(final FilterTransaksiPenjualanFragment_p target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_filterTransaksiPenjualan_etOrderBy, "field 'mEtOrderBy' and method 'showDialog'");
    target.mEtOrderBy = Utils.castView(view, R.id.fragment_filterTransaksiPenjualan_etOrderBy, "field 'mEtOrderBy'", EditText.class);
    viewOrderBy = view;
    // The touch result comes straight from showDialog, which returns false, so the EditText also
    // handles the touch.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.showDialog(touchedView, event);
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_filterTransaksiPenjualan_rvContent, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_filterTransaksiPenjualan_btnApply, "method 'applyFilter'");
    viewApply = view;
    // DebouncingOnClickListener collapses rapid repeated clicks, so a fast double tap posts a
    // single filter event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.applyFilter();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterTransaksiPenjualanFragment_p target = this.target;
    // Throws if unbind already ran, rather than detaching listeners from released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOrderBy = null;
    target.mRvContent = null;

    viewOrderBy.setOnTouchListener(null);
    viewOrderBy = null;
    viewApply.setOnClickListener(null);
    viewApply = null;
  }
}
