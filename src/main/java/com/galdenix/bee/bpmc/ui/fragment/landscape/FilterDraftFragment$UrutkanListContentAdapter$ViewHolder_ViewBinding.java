/*
 * Fills the row container, icon and label fields of a sort-option row holder by id from the row
 * view, requiring each view to exist with the expected type, and clears them again on unbind.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterDraftFragment$UrutkanListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterDraftFragment.UrutkanListContentAdapter.ViewHolder target;

  public FilterDraftFragment$UrutkanListContentAdapter$ViewHolder_ViewBinding(
      FilterDraftFragment.UrutkanListContentAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_rl, "field 'mRl'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterDraftFragment.UrutkanListContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is dropped before its fields are cleared, so any later unbind call hits the check
    // above and throws.
    this.target = null;

    target.mRl = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
