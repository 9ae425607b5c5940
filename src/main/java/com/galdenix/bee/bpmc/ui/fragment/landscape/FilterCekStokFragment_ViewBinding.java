/*
 * Connects FilterCekStokFragment to its layout by assigning the list and the three text fields. It
 * sends touches on the sort field to showDialog and clicks on the apply button to onApply. Both
 * listened views are kept, so unbind can remove their listeners as well as null the fragment's
 * fields.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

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

public class FilterCekStokFragment_ViewBinding implements Unbinder {
  private FilterCekStokFragment target;

  private View mOrderByView;

  private View mApplyView;

  @UiThread
  public FilterCekStokFragment_ViewBinding(final FilterCekStokFragment target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_filterCekStok_rvContent, "field 'mRvContent'", RecyclerView.class);
    target.mEtHargaMax = Utils.findRequiredViewAsType(source, R.id.fragment_filterCekStok_etHargaMax, "field 'mEtHargaMax'", EditText.class);
    target.mEtHargaMin = Utils.findRequiredViewAsType(source, R.id.fragment_filterCekStok_etHargaMin, "field 'mEtHargaMin'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.fragment_filterCekStok_etOrderBy, "field 'mEtOrderBy' and method 'showDialog'");
    target.mEtOrderBy = Utils.castView(view, R.id.fragment_filterCekStok_etOrderBy, "field 'mEtOrderBy'", EditText.class);
    mOrderByView = view;
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        // Returning showDialog's result lets that method decide whether the touch is consumed; it
        // returns false, so the field still handles the touch.
        return target.showDialog(touchedView, event);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_filterCekStok_btnApply, "method 'onApply'");
    mApplyView = view;
    // ButterKnife's debouncing listener ignores a click that comes before the previous one has
    // been handled on the main thread, which stops rapid repeat taps from calling onApply again at
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onApply();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCekStokFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
    target.mEtHargaMax = null;
    target.mEtHargaMin = null;
    target.mEtOrderBy = null;

    // Listeners are removed before the view references are dropped, so these views can no longer
    // call back into the released fragment.
    mOrderByView.setOnTouchListener(null);
    mOrderByView = null;
    mApplyView.setOnClickListener(null);
    mApplyView = null;
  }
}
