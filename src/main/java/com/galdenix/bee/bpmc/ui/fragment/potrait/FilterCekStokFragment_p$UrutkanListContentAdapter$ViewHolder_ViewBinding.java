/*
 * Connects the background, check icon and label of one row in the sort-option dialog to the fields
 * of its holder. The constructor finds each view by id under the row's root view and casts it to
 * the field's type. unbind() sets those fields back to null.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

/**
 * Holds the holder between construction and unbind(). Clearing this field first is what makes a
 * second unbind() throw.
 */
public class FilterCekStokFragment_p$UrutkanListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterCekStokFragment_p.UrutkanListContentAdapter.ViewHolder target;

  public FilterCekStokFragment_p$UrutkanListContentAdapter$ViewHolder_ViewBinding(
      FilterCekStokFragment_p.UrutkanListContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the quoted field name in its message if the row layout has
    // no such id or the view has another type.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_rl, "field 'mRl'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterCekStokFragment_p.UrutkanListContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
