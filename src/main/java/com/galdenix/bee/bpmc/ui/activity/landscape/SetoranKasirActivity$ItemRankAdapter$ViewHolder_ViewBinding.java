/*
 * Looks up the four text views of one ranked-item row by id under the row's view and stores them
 * in the holder's fields, then clears those fields on unbind. The constructor must run before
 * unbind, and unbind works once: it nulls the target first, so a second call finds it null and
 * throws IllegalStateException.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SetoranKasirActivity$ItemRankAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SetoranKasirActivity.ItemRankAdapter.ViewHolder target;

  public SetoranKasirActivity$ItemRankAdapter$ViewHolder_ViewBinding(
      SetoranKasirActivity.ItemRankAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup requires the id to exist in the row layout as a TextView; the quoted text names
    // the field in the error raised when it does not.
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.item_rank_item_tvName, "field 'mTvName'", TextView.class);
    target.mTvNo = Utils.findRequiredViewAsType(source, R.id.item_rank_item_tvNo, "field 'mTvNo'", TextView.class);
    target.mTvQty = Utils.findRequiredViewAsType(source, R.id.item_rank_item_tvQty, "field 'mTvQty'", TextView.class);
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.item_rank_item_tvTotal, "field 'mTvTotal'", TextView.class);
  }

  @Override
  public void unbind() {
    SetoranKasirActivity.ItemRankAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields is what makes a repeated unbind fail at the check
    // above.
    this.target = null;

    target.mTvName = null;
    target.mTvNo = null;
    target.mTvQty = null;
    target.mTvTotal = null;
  }
}
