/*
 * Looks up the four views of one cashier list row by resource id and stores them in the row's view
 * holder fields, then nulls those fields on unbind. The constructor runs when the view holder
 * binds itself to its inflated row.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class PilihCashierActivity_p$PilihCashierAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PilihCashierActivity_p.PilihCashierAdapter.ViewHolder target;

  public PilihCashierActivity_p$PilihCashierAdapter$ViewHolder_ViewBinding(
      PilihCashierActivity_p.PilihCashierAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws an exception carrying the quoted field description if the id is absent
    // from the row or the view has another type, so the row layout must keep all four ids.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_pilih_kasir_rvcontent_rl_p, "field 'mRl'", RelativeLayout.class);
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_pilih_kasir_rvcontent_iscIcon_p, "field 'mIscIcon'", ImageSquareCardView.class);
    target.mTvKasir = Utils.findRequiredViewAsType(source, R.id.item_pilih_kasir_rvcontent_tvKasir_p, "field 'mTvKasir'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_pilih_kasir_rvcontent_p_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PilihCashierActivity_p.PilihCashierAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIscIcon = null;
    target.mTvKasir = null;
    target.mTvStatus = null;
  }
}
