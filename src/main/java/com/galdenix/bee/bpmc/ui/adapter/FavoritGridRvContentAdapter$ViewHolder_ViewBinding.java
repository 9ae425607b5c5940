/*
 * Looks up the six views of a favorite grid cell by id, casts each to its field type, and stores
 * them in the holder. unbind nulls every field and may run only once.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;
import com.galdenix.bee.bpmc.ui.custom.SquareCardView;
import com.varunest.sparkbutton.SparkButton;

public class FavoritGridRvContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private FavoritGridRvContentAdapter.ViewHolder target;

  public FavoritGridRvContentAdapter$ViewHolder_ViewBinding(
      FavoritGridRvContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view has a different type.
    target.mCv = Utils.findRequiredViewAsType(source, R.id.item_grid_rvContentFav_cv, "field 'mCv'", SquareCardView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.item_grid_rvContentFav_ivIcon, "field 'mIvIcon'", ImageSquareCardView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_grid_rvContentFav_tvTPrice, "field 'mTvPrice'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.item_grid_rvContentFav_tvTitle, "field 'mTvTitle'", TextView.class);
    // The mask needs no cast, so it is fetched as a plain View.
    target.mViewMask = Utils.findRequiredView(source, R.id.item_grid_rvContentFav_viewMask, "field 'mViewMask'");
    target.mIvStar = Utils.findRequiredViewAsType(source, R.id.item_grid_rvContentFav_ivStar, "field 'mIvStar'", SparkButton.class);
  }

  @Override
  public void unbind() {
    FavoritGridRvContentAdapter.ViewHolder target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the row's views.
    target.mCv = null;
    target.mIvIcon = null;
    target.mTvPrice = null;
    target.mTvTitle = null;
    target.mViewMask = null;
    target.mIvStar = null;
  }
}
