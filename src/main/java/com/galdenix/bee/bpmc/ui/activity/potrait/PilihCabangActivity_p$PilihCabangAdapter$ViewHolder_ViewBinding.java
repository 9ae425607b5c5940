/*
 * Connects the adapter's row holder to the views of one inflated branch row. The constructor finds
 * three views by id under the row's root and stores them in the holder's fields. unbind releases
 * them again and may run only once per binding.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.ImageSquareCardView;

public class PilihCabangActivity_p$PilihCabangAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PilihCabangActivity_p.PilihCabangAdapter.ViewHolder target;

  public PilihCabangActivity_p$PilihCabangAdapter$ViewHolder_ViewBinding(
      PilihCabangActivity_p.PilihCabangAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or has the wrong type, naming the field in
    // the message, so a layout mismatch fails at bind time instead of as a later null.
    target.mRl = Utils.findRequiredViewAsType(source, R.id.item_pilih_cabang_rvcontent_rl_p, "field 'mRl'", RelativeLayout.class);
    target.mIscIcon = Utils.findRequiredViewAsType(source, R.id.item_pilih_cabang_rvcontent_iscIcon_p, "field 'mIscIcon'", ImageSquareCardView.class);
    target.mTvCabang = Utils.findRequiredViewAsType(source, R.id.item_pilih_cabang_rvcontent_tvCabang_p, "field 'mTvCabang'", TextView.class);
  }

  @Override
  public void unbind() {
    PilihCabangActivity_p.PilihCabangAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRl = null;
    target.mIscIcon = null;
    target.mTvCabang = null;
  }
}
