/*
 * Binds the row layout, mark icon and label of a sort-option row to
 * FilterCekStokFragment.UrutkanListContentAdapter.ViewHolder, and clears those fields again in
 * unbind. A second unbind throws IllegalStateException because the first call nulls target.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterCekStokFragment$UrutkanListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterCekStokFragment.UrutkanListContentAdapter.ViewHolder target;

  @UiThread
  public FilterCekStokFragment$UrutkanListContentAdapter$ViewHolder_ViewBinding(
      FilterCekStokFragment.UrutkanListContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Lookups are required and typed, so a missing id or a view of the wrong class stops binding
    // with an error naming the field.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_rl, "field 'mRl'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FilterCekStokFragment.UrutkanListContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
