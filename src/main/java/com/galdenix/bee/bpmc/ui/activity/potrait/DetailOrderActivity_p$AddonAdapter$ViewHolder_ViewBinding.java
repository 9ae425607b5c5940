/*
 * Binds the quantity and title text views of an add-on row holder by looking each one up by id in
 * the row view, and releases them on unbind. Construction fails if either view is missing or has
 * another type.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DetailOrderActivity_p$AddonAdapter$ViewHolder_ViewBinding implements Unbinder {
  private DetailOrderActivity_p.AddonAdapter.ViewHolder target;

  public DetailOrderActivity_p$AddonAdapter$ViewHolder_ViewBinding(
      DetailOrderActivity_p.AddonAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_addon_tvQty, "field 'mTvQty'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_addon_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DetailOrderActivity_p.AddonAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first call clears the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvQty = null;
    target.mTvTitle = null;
  }
}
