/*
 * Connects one row of the sort-order dialog list to its views. The constructor finds the row
 * layout, the check icon and the label in the row and assigns them to the holder, where
 * onBindViewHolder and onClick use them; unbind clears them again.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterTransaksiPenjualanFragment$UrutkanListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterTransaksiPenjualanFragment.UrutkanListContentAdapter.ViewHolder target;

  public FilterTransaksiPenjualanFragment$UrutkanListContentAdapter$ViewHolder_ViewBinding(FilterTransaksiPenjualanFragment.UrutkanListContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_rl, "field 'mRl'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterTransaksiPenjualanFragment.UrutkanListContentAdapter.ViewHolder target = this.target;
    // A second unbind on the same instance fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
