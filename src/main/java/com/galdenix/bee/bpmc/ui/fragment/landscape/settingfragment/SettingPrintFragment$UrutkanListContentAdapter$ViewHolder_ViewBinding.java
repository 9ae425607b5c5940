/*
 * Binds the three views of one row in the settings list dialog into the row holder's fields,
 * looking each up by id in the row view, and releases them again through unbind.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class SettingPrintFragment$UrutkanListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingPrintFragment.UrutkanListContentAdapter.ViewHolder target;

  public SettingPrintFragment$UrutkanListContentAdapter$ViewHolder_ViewBinding(
      SettingPrintFragment.UrutkanListContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name goes into that error message.
    target.mRpSetting = Utils.findRequiredViewAsType(source, R.id.rippleDialogSetting, "field 'mRpSetting'", RippleView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPrintFragment.UrutkanListContentAdapter.ViewHolder target = this.target;
    // A second unbind finds target already null and throws, so bindings can be cleared only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpSetting = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
