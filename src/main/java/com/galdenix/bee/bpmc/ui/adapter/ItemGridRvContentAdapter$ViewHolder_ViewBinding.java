/*
 * Connects the grid adapter's ViewHolder fields to the child views of one inflated grid cell, and
 * later releases them. The constructor looks up all five views by resource id, checking the
 * declared type for four of them, and unbind nulls the same fields once.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.custom.SquareCardView;

public class ItemGridRvContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Null afterwards marks the bindings as cleared, so a
   * second unbind throws IllegalStateException.
   */
  private ItemGridRvContentAdapter.ViewHolder target;

  public ItemGridRvContentAdapter$ViewHolder_ViewBinding(ItemGridRvContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCv = Utils.findRequiredViewAsType(source, R.id.item_grid_rvContent_cv, "field 'mCv'", SquareCardView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.item_grid_rvContent_ivIcon, "field 'mIvIcon'", ImageSquareCardView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_grid_rvContent_tvTPrice, "field 'mTvPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_grid_rvContent_tvTitle, "field 'mTvTitle'", TextView.class);
    // findRequiredView returns a plain View with no type check, which is all mViewMask needs.
    target.mViewMask = Utils.findRequiredView(source, R.id.item_grid_rvContent_viewMask, "field 'mViewMask'");
  }

  @Override
  public void unbind() {
    ItemGridRvContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCv = null;
    target.mIvIcon = null;
    target.mTvPrice = null;
    target.mTvTitle = null;
    target.mViewMask = null;
  }
}
