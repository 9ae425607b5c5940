/*
 * Connects the list adapter's ViewHolder fields to the child views of one inflated list row, and
 * later releases them. The constructor looks up all six views by resource id with a type check on
 * each, and unbind nulls the same fields once.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class ItemListRvContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Held only between construction and unbind. Null afterwards marks the bindings as cleared, so
   * calling unbind again throws IllegalStateException.
   */
  private ItemListRvContentAdapter.ViewHolder target;

  public ItemListRvContentAdapter$ViewHolder_ViewBinding(ItemListRvContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCv = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_cv, "field 'mCv'", CardView.class);
    target.mTvKategori = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_tvKategori, "field 'mTvKategori'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_tvPrice, "field 'mTvPrice'", TextView.class);
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_ivIcon, "field 'mIscIcon'", ImageSquareCardView.class);
    // Every lookup is required, so a layout missing any of these ids fails when the holder is
    // created, not on first use.
    target.mIvIconBest = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_ivBestIcon, "field 'mIvIconBest'", ImageView.class);
  }

  @Override
  public void unbind() {
    ItemListRvContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCv = null;
    target.mTvKategori = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mIscIcon = null;
    target.mIvIconBest = null;
  }
}
