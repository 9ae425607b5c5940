/*
 * Fills the four view fields of one license-list row holder from that row's view, and nulls them
 * in unbind. No click listeners are attached here, because the adapter sets the row's click
 * handling each time it binds data.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class PilihLisensiActivity$PilihLisensiAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PilihLisensiActivity.PilihLisensiAdapter.ViewHolder target;

  @UiThread
  public PilihLisensiActivity$PilihLisensiAdapter$ViewHolder_ViewBinding(PilihLisensiActivity.PilihLisensiAdapter.ViewHolder target, View source) {
    this.target = target;

    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_pilih_lisensi_rvcontent_rl_p, "field 'mRl'", RelativeLayout.class);
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_pilih_lisensi_rvcontent_iscIcon_p, "field 'mIscIcon'", ImageSquareCardView.class);
    target.mTvlisensi = Utils.findRequiredViewAsType(source, R.id.item_pilih_lisensi_rvcontent_tvLisensi_p, "field 'mTvlisensi'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.item_pilih_lisensi_rvcontent_p_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PilihLisensiActivity.PilihLisensiAdapter.ViewHolder target = this.target;
    // A second unbind call throws here, because target was already set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIscIcon = null;
    target.mTvlisensi = null;
    target.mTvStatus = null;
  }
}
