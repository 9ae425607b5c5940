/*
 * Binds and releases the three child views of one operator row. The constructor looks each id up
 * in the inflated row and stores the view on the holder, and unbind nulls those fields again. The
 * holder's own ButterKnife.bind call creates this object, so it is built once per holder.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterTransaksiPenjualanFragment_p$OperatorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterTransaksiPenjualanFragment_p.OperatorListAdapter.ViewHolder target;

  @UiThread
  public FilterTransaksiPenjualanFragment_p$OperatorListAdapter$ViewHolder_ViewBinding(
      FilterTransaksiPenjualanFragment_p.OperatorListAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text only names the field in that error.
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_tvItem, "field 'mTvItem'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_rl, "field 'mRl'", RelativeLayout.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_cb, "field 'mCb'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterTransaksiPenjualanFragment_p.OperatorListAdapter.ViewHolder target = this.target;
    // A second unbind fails fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
    target.mRl = null;
    target.mCb = null;
  }
}
