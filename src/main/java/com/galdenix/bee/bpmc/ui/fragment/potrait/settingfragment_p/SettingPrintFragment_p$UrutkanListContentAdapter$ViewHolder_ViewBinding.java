/*
 * Wires the three views of one dialog list row into the row holder's fields and clears them again
 * later. The constructor looks up each view by id in the row view and casts it to the field's
 * type. It must run before the fields are read. unbind sets target to null, so a second unbind
 * finds nothing to clear and throws.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class SettingPrintFragment_p$UrutkanListContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields are filled. It is nulled in unbind, which also marks this binding as used
   * up.
   */
  private SettingPrintFragment_p.UrutkanListContentAdapter.ViewHolder target;

  public SettingPrintFragment_p$UrutkanListContentAdapter$ViewHolder_ViewBinding(SettingPrintFragment_p.UrutkanListContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mRpSetting = Utils.findRequiredViewAsType(source, R.id.rippleDialogSetting, "field 'mRpSetting'", RippleView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingPrintFragment_p.UrutkanListContentAdapter.ViewHolder target = this.target;
    // Copying the field to a local and then nulling it makes the clear work once only; any later
    // call reaches this check and fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpSetting = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
