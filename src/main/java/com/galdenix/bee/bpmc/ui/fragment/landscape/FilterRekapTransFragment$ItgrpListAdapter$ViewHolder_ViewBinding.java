/*
 * Generated ButterKnife binding that fills the layout, checkbox and text fields of the
 * ItgrpListAdapter row holder from an inflated row, and clears them again in unbind.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterRekapTransFragment$ItgrpListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterRekapTransFragment.ItgrpListAdapter.ViewHolder target;

  public FilterRekapTransFragment$ItgrpListAdapter$ViewHolder_ViewBinding(
      FilterRekapTransFragment.ItgrpListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted text
    // names the field in that message.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_rl, "field 'mRl'", RelativeLayout.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_cb, "field 'mCb'", CheckBox.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterRekapTransFragment.ItgrpListAdapter.ViewHolder target = this.target;
    // A second unbind throws, since the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mCb = null;
    target.mTvItem = null;
  }
}
