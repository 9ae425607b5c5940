/*
 * Connects the filter fragment to its layout. The constructor finds the sort field, the operator
 * list and the apply button, forwards touches on the field to showDialog and clicks on the button
 * to applyFilter. unbind detaches both listeners and drops every view reference; it may be called
 * once per instance.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterTransaksiPenjualanFragment_ViewBinding implements Unbinder {
  private FilterTransaksiPenjualanFragment target;

  private View etOrderByView;

  private View btnApplyView;

  public FilterTransaksiPenjualanFragment_ViewBinding(final FilterTransaksiPenjualanFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.fragment_filterTransaksiPenjualan_etOrderBy, "field 'mEtOrderBy' and method 'showDialog'");
    target.mEtOrderBy = Utils.castView(view, R.id.fragment_filterTransaksiPenjualan_etOrderBy, "field 'mEtOrderBy'", EditText.class);
    etOrderByView = view;
    // The touch result is whatever showDialog returns, so when it returns false the field's own
    // touch handling still runs.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View p0, MotionEvent p1) {
        return target.showDialog(p0, p1);
      }
    });
    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.fragment_filterTransaksiPenjualan_rvContent, "field 'mRvContent'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_filterTransaksiPenjualan_btnApply, "method 'applyFilter'");
    btnApplyView = view;
    // DebouncingOnClickListener ignores a click that arrives right after a previous one, so a
    // quick double tap posts one filter event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.applyFilter();
      }
    });
  }

  @Override
  public void unbind() {
    FilterTransaksiPenjualanFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtOrderBy = null;
    target.mRvContent = null;

    // The listeners hold the fragment as target, so they are removed before the saved views are
    // dropped.
    etOrderByView.setOnTouchListener(null);
    etOrderByView = null;
    btnApplyView.setOnClickListener(null);
    btnApplyView = null;
  }
}
