/*
 * Does the same for ToppingAdapter rows. The constructor assigns the name, quantity and price
 * views found by id in the row view. unbind nulls them and the stored target.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class StrukPenjualanFragment$ToppingAdapter$ViewHolder_ViewBinding implements Unbinder {
  private StrukPenjualanFragment.ToppingAdapter.ViewHolder target;

  public StrukPenjualanFragment$ToppingAdapter$ViewHolder_ViewBinding(
      StrukPenjualanFragment.ToppingAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view is not a TextView.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_detailorder_topping_tvName, "field 'mTvName'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_detailorder_topping_tvQty, "field 'mTvQty'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.item_detailorder_topping_tvPrice, "field 'mTvPrice'", TextView.class);
  }

  @Override
  public void unbind() {
    StrukPenjualanFragment.ToppingAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so the call throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvQty = null;
    target.mTvPrice = null;
  }
}
