/*
 * Binds the three views of one list-dialog row to the holder's fields by id, and fails at bind
 * time if a view is missing or has the wrong type. unbind() then clears those fields.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class SettingPosFragment_p$UrutkanListContentAdapterPos$ViewHolder_ViewBinding implements Unbinder {
  private SettingPosFragment_p.UrutkanListContentAdapterPos.ViewHolder target;

  public SettingPosFragment_p$UrutkanListContentAdapterPos$ViewHolder_ViewBinding(SettingPosFragment_p.UrutkanListContentAdapterPos.ViewHolder target,
      View source) {
    this.target = target;

    target.mRpSetting = Utils.findRequiredViewAsType(source, R.id.rippleDialogSetting, "field 'mRpSetting'", RippleView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPosFragment_p.UrutkanListContentAdapterPos.ViewHolder target = this.target;
    // unbind() nulls target on its first call, so a second call lands here and throws instead of
    // clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpSetting = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
