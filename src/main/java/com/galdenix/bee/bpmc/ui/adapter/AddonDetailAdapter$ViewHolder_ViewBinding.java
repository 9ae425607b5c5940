/*
 * Binds the quantity and title text views of an add-on row to the holder by id. unbind clears them
 * and fails if it is called a second time.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class AddonDetailAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AddonDetailAdapter.ViewHolder target;

  public AddonDetailAdapter$ViewHolder_ViewBinding(AddonDetailAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks this id or the view found is not a TextView.
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_addon_tvQty, "field 'mTvQty'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_addon_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    AddonDetailAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQty = null;
    target.mTvTitle = null;
  }
}
