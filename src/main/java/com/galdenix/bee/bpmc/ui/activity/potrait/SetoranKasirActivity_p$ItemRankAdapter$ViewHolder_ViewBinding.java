/*
 * Finds the four text views of one ranked-item row inside the row's view and stores them on that
 * row's holder, and clears them again on unbind. The holder's constructor triggers this lookup.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SetoranKasirActivity_p$ItemRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetoranKasirActivity_p.ItemRankAdapter.ViewHolder target;

  public SetoranKasirActivity_p$ItemRankAdapter$ViewHolder_ViewBinding(SetoranKasirActivity_p.ItemRankAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup fails at once if the row layout lacks the id or holds a view of another type.
    // The quoted field name goes into that error message.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_rank_item_tvName, "field 'mTvName'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.item_rank_item_tvNo, "field 'mTvNo'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_rank_item_tvQty, "field 'mTvQty'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.item_rank_item_tvTotal, "field 'mTvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    SetoranKasirActivity_p.ItemRankAdapter.ViewHolder target = this.target;
    // The target is cleared just below, so a second unbind call ends here with this exception
    // instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvName = null;
    target.mTvNo = null;
    target.mTvQty = null;
    target.mTvTotal = null;
  }
}
