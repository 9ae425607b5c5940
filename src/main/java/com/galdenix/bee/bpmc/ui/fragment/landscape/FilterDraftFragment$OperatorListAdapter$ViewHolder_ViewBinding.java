/*
 * Connects the three views of an operator row to its view holder and releases them again: the
 * constructor looks each one up by id in the row view and fails if any is missing or has the wrong
 * type, and unbind sets those fields back to null.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterDraftFragment$OperatorListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterDraftFragment.OperatorListAdapter.ViewHolder target;

  public FilterDraftFragment$OperatorListAdapter$ViewHolder_ViewBinding(
      FilterDraftFragment.OperatorListAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_tvItem, "field 'mTvItem'", TextView.class);
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_rl, "field 'mRl'", RelativeLayout.class);
    target.mCb = Utils.findRequiredViewAsType(source, R.id.item_filter_rvContent_cb, "field 'mCb'", CheckBox.class);
  }

  @Override
  public void unbind() {
    FilterDraftFragment.OperatorListAdapter.ViewHolder target = this.target;
    // A second unbind finds the target already cleared and throws rather than silently doing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvItem = null;
    target.mRl = null;
    target.mCb = null;
  }
}
