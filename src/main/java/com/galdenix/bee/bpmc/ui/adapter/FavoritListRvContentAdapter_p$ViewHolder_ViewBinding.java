/*
 * Connects the views of one favourite-list row to the fields of the adapter's ViewHolder, and
 * later releases them. The constructor looks up each view by its ID inside the inflated row and
 * stores it on the holder. Each lookup fails if the view is missing or has a different type.
 * unbind nulls the same fields so the holder no longer keeps the row's views.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.varunest.sparkbutton.SparkButton;

public class FavoritListRvContentAdapter_p$ViewHolder_ViewBinding implements Unbinder {
  private FavoritListRvContentAdapter_p.ViewHolder target;

  /**
   * Each lookup passes a field description, which Butter Knife's Utils puts into the error it
   * raises when the ID is absent or the view has a different class.
   */
  public FavoritListRvContentAdapter_p$ViewHolder_ViewBinding(FavoritListRvContentAdapter_p.ViewHolder target,
      View source) {
    this.target = target;

    target.mCv = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_cv, "field 'mCv'", CardView.class);
    target.mTvKategori = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_tvKategori, "field 'mTvKategori'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_tvPrice, "field 'mTvPrice'", TextView.class);
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_ivIcon, "field 'mIscIcon'", ImageSquareCardView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_tvQty, "field 'mTvQty'", TextView.class);
    target.mLlQty = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_Llqty, "field 'mLlQty'", LinearLayout.class);
    target.mLlDec = Utils.findRequiredViewAsType(source, R.id.item_list_rvContent_LlDec, "field 'mLlDec'", LinearLayout.class);
    target.mIvStar = Utils.findRequiredViewAsType(source, R.id.item_favorit_rvcontent_ivStar, "field 'mIvStar'", SparkButton.class);
  }

  @Override
  public void unbind() {
    FavoritListRvContentAdapter_p.ViewHolder target = this.target;
    // Clearing this.target before the fields marks the binding as used up, so a second unbind hits
    // this null check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCv = null;
    target.mTvKategori = null;
    target.mTvTitle = null;
    target.mTvPrice = null;
    target.mIscIcon = null;
    target.mTvQty = null;
    target.mLlQty = null;
    target.mLlDec = null;
    target.mIvStar = null;
  }
}
