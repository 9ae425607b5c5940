/*
 * Binds the ten view fields of an ItemListRvContentAdapter_p.ViewHolder to the matching views
 * inside an inflated row, and later undoes that binding. The constructor looks up each id under
 * source and casts the view, then keeps the holder so unbind can null the same fields later. Each
 * binding object can be unbound only once.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class ItemListRvContentAdapter_p$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields were filled; unbind sets it to null so that a second call can be detected.
   */
  private ItemListRvContentAdapter_p.ViewHolder target;

  public ItemListRvContentAdapter_p$ViewHolder_ViewBinding(ItemListRvContentAdapter_p.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing under source or the view has
    // another type, so the row layout must contain all ten ids.
    target.mCv = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_cv, "field 'mCv'", CardView.class);
    target.mTvKategori = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_tvKategori, "field 'mTvKategori'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_tvPrice, "field 'mTvPrice'", TextView.class);
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_ivIcon, "field 'mIscIcon'", ImageSquareCardView.class);
    target.mCvIcon = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_cvIcon, "field 'mCvIcon'", CardView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_tvQty, "field 'mTvQty'", TextView.class);
    target.mLlQty = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_Llqty, "field 'mLlQty'", LinearLayout.class);
    target.mLlDec = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_LlDec, "field 'mLlDec'", LinearLayout.class);
    target.mClContent = Utils.findRequiredViewAsType(source, R.id.item_list_clContent, "field 'mClContent'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    // The holder is copied into a local before the field is reset, so its view fields can still be
    // cleared afterwards.
    ItemListRvContentAdapter_p.ViewHolder target = this.target;
    // A second unbind on the same object reaches this throw, because the first call already
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the view references lets the row's views be released while the holder object itself
    // stays alive.
    target.mCv = null;
    target.mTvKategori = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mIscIcon = null;
    target.mCvIcon = null;
    target.mTvQty = null;
    target.mLlQty = null;
    target.mLlDec = null;
    target.mClContent = null;
  }
}
