/*
 * Binds the three row views of a group-list item to
 * FilterCekStokFragment.ItgrpListAdapter.ViewHolder and releases them again. The constructor fills
 * the holder's fields from the item view, and unbind sets them back to null and can succeed only
 * once per binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterCekStokFragment$ItgrpListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterCekStokFragment.ItgrpListAdapter.ViewHolder target;

  @UiThread
  public FilterCekStokFragment$ItgrpListAdapter$ViewHolder_ViewBinding(
      FilterCekStokFragment.ItgrpListAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup is required and typed. If the layout lacks the id or holds a view of another
    // class, binding stops with an error that quotes the field name.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_rl, "field 'mRl'", RelativeLayout.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_cb, "field 'mCb'", CheckBox.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCekStokFragment.ItgrpListAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mCb = null;
    target.mTvItem = null;
  }
}
