/*
 * Looks up the three row views of the list dialog's ViewHolder by resource id and stores them on
 * that holder, failing if a view is missing or has another type. unbind clears those fields again
 * so the holder no longer keeps the views.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class SettingPosFragment$UrutkanListContentAdapterPos$ViewHolder_ViewBinding implements Unbinder {
  private SettingPosFragment.UrutkanListContentAdapterPos.ViewHolder target;

  public SettingPosFragment$UrutkanListContentAdapterPos$ViewHolder_ViewBinding(SettingPosFragment.UrutkanListContentAdapterPos.ViewHolder target,
      View source) {
    this.target = target;

    target.mRpSetting = Utils.findRequiredViewAsType(source, R.id.rippleDialogSetting, "field 'mRpSetting'", RippleView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPosFragment.UrutkanListContentAdapterPos.ViewHolder target = this.target;
    // target is cleared before the fields, so a second unbind fails here instead of nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpSetting = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
