/*
 * Fills one license row's ViewHolder with the row's container, icon, serial-number text and status
 * text, all found inside the inflated item view passed as source. PilihLisensiAdapter.ViewHolder
 * reaches this through ButterKnife.bind in its constructor. unbind clears the four fields and
 * refuses a second call.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class PilihLisensiActivity_p$PilihLisensiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PilihLisensiActivity_p.PilihLisensiAdapter.ViewHolder target;

  public PilihLisensiActivity_p$PilihLisensiAdapter$ViewHolder_ViewBinding(PilihLisensiActivity_p.PilihLisensiAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // All four lookups are required, so an item layout missing any of these ids throws while the
    // holder is being created.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_pilih_lisensi_rvcontent_rl_p, "field 'mRl'", RelativeLayout.class);
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_pilih_lisensi_rvcontent_iscIcon_p, "field 'mIscIcon'", ImageSquareCardView.class);
    target.mTvlisensi = Utils.findRequiredViewAsType(source, R.id.item_pilih_lisensi_rvcontent_tvLisensi_p, "field 'mTvlisensi'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_pilih_lisensi_rvcontent_p_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  public void unbind() {
    PilihLisensiActivity_p.PilihLisensiAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated unbind throws instead of silently doing
    // nothing.
    this.target = null;

    target.mRl = null;
    target.mIscIcon = null;
    target.mTvlisensi = null;
    target.mTvStatus = null;
  }
}
