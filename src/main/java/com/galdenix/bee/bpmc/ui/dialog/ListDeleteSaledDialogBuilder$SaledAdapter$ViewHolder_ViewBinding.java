/*
 * Looks up a SaledAdapter row's minus and plus icons, add-on list, title and quantity text under
 * the row view and stores them in the ViewHolder's package-visible fields; unbind nulls them all.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ListDeleteSaledDialogBuilder$SaledAdapter$ViewHolder_ViewBinding implements Unbinder {
  private ListDeleteSaledDialogBuilder.SaledAdapter.ViewHolder target;

  public ListDeleteSaledDialogBuilder$SaledAdapter$ViewHolder_ViewBinding(ListDeleteSaledDialogBuilder.SaledAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or names another view type, so a
    // layout that drops one of these ids fails when the row is created rather than later.
    target.mIvMinus = Utils.findRequiredViewAsType(source, R.id.item_saled_delete_ivMinus, "field 'mIvMinus'", ImageView.class);
    target.mIvPlus = Utils.findRequiredViewAsType(source, R.id.item_saled_delete_ivPlus, "field 'mIvPlus'", ImageView.class);
    target.mRvAddon = Utils.findRequiredViewAsType(source, R.id.item_saled_delete_rvAddon, "field 'mRvAddon'", RecyclerView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_saled_delete_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_saled_delete_tvQty, "field 'mTvQty'", TextView.class);
  }

  @Override
  public void unbind() {
    ListDeleteSaledDialogBuilder.SaledAdapter.ViewHolder target = this.target;
    // Unbinding twice throws, since the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMinus = null;
    target.mIvPlus = null;
    target.mRvAddon = null;
    target.mTvTitle = null;
    target.mTvQty = null;
  }
}
