/*
 * Connects the three views of one item-group checkbox row to the matching fields of its holder.
 * The constructor finds each view by id under the row's root view and casts it to the field's
 * type. unbind() then sets those fields back to null.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

/**
 * Keeps the holder only until unbind(). After that the target is null and a second unbind() has
 * nothing left to clear.
 */
public class FilterCekStokFragment_p$ItgrpListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterCekStokFragment_p.ItgrpListAdapter.ViewHolder target;

  public FilterCekStokFragment_p$ItgrpListAdapter$ViewHolder_ViewBinding(
      FilterCekStokFragment_p.ItgrpListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_rl, "field 'mRl'", RelativeLayout.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_cb, "field 'mCb'", CheckBox.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterCekStokFragment_p.ItgrpListAdapter.ViewHolder target = this.target;
    // A null target means unbind() already ran, so a repeated call fails here instead of clearing
    // the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mCb = null;
    target.mTvItem = null;
  }
}
