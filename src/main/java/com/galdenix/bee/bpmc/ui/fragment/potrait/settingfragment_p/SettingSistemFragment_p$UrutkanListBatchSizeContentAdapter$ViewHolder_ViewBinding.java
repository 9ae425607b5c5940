/*
 * Looks up the ripple, icon and text views of one batch-size list row and stores them in that
 * row's view holder. Unbind sets the same three fields back to null, and it can run only once per
 * binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class SettingSistemFragment_p$UrutkanListBatchSizeContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingSistemFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder target;

  public SettingSistemFragment_p$UrutkanListBatchSizeContentAdapter$ViewHolder_ViewBinding(SettingSistemFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from the row layout or the view has another type, so
    // a row layout missing any of these views fails here, when the row is bound.
    target.mRpSetting = Utils.findRequiredViewAsType(source, R.id.rippleDialogSetting, "field 'mRpSetting'", RippleView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingSistemFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is nulled before its fields are cleared, so a second unbind call finds null and
    // throws.
    this.target = null;

    target.mRpSetting = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
