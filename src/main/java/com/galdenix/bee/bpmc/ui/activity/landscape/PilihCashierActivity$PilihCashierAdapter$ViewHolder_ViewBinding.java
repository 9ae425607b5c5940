/*
 * Fills the four view fields of a cashier-list row holder (row container, icon, cashier name and
 * status text) by looking each one up by id inside the row's view, and fails if any is missing.
 * unbind nulls all four, and it clears its own target first so that a second call throws instead
 * of running again.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class PilihCashierActivity$PilihCashierAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PilihCashierActivity.PilihCashierAdapter.ViewHolder target;

  /**
   * The inflated row view is passed as source, so the lookups search only that row and not the
   * whole screen.
   */
  public PilihCashierActivity$PilihCashierAdapter$ViewHolder_ViewBinding(
      PilihCashierActivity.PilihCashierAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_pilih_kasir_rvcontent_rl_p, "field 'mRl'", RelativeLayout.class);
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_pilih_kasir_rvcontent_iscIcon_p, "field 'mIscIcon'", ImageSquareCardView.class);
    target.mTvKasir = Utils.findRequiredViewAsType(source, R.id.item_pilih_kasir_rvcontent_tvKasir_p, "field 'mTvKasir'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_pilih_kasir_rvcontent_p_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PilihCashierActivity.PilihCashierAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIscIcon = null;
    target.mTvKasir = null;
    target.mTvStatus = null;
  }
}
