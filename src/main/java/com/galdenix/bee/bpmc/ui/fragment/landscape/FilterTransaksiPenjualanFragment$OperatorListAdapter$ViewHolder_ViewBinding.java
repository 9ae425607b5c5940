/*
 * Wires one row of the operator filter list to its views. The constructor finds the label, the row
 * layout and the checkbox in the row and stores them in the holder, and unbind releases them
 * again. unbind works once per instance.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterTransaksiPenjualanFragment$OperatorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterTransaksiPenjualanFragment.OperatorListAdapter.ViewHolder target;

  public FilterTransaksiPenjualanFragment$OperatorListAdapter$ViewHolder_ViewBinding(FilterTransaksiPenjualanFragment.OperatorListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing from the row or the
    // view has another type.
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_tvItem, "field 'mTvItem'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_rl, "field 'mRl'", RelativeLayout.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_cb, "field 'mCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FilterTransaksiPenjualanFragment.OperatorListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
    target.mRl = null;
    target.mCb = null;
  }
}
