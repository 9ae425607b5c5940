/*
 * Generated ButterKnife binding that fills the UrutkanListContentAdapter dialog row holder with
 * its layout, icon and text views and clears them in unbind. It sets no listeners, because the
 * holder attaches its own click handler.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class FilterRekapTransFragment$UrutkanListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FilterRekapTransFragment.UrutkanListContentAdapter.ViewHolder target;

  public FilterRekapTransFragment$UrutkanListContentAdapter$ViewHolder_ViewBinding(
      FilterRekapTransFragment.UrutkanListContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // A lookup throws if its id is missing or the view type differs, and the message names the
    // field.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_rl, "field 'mRl'", RelativeLayout.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontent_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    FilterRekapTransFragment.UrutkanListContentAdapter.ViewHolder target = this.target;
    // Only one unbind is allowed, and the next one throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
