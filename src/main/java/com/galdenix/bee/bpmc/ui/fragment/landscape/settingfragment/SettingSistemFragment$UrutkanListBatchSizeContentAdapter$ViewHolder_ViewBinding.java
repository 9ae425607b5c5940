/*
 * Links one batch-size dialog row's ripple container, radio icon and label to the fields of a
 * ViewHolder, and unlinks them again. The constructor looks up each view by id in the row view.
 * unbind nulls the holder's references and the stored target.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class SettingSistemFragment$UrutkanListBatchSizeContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingSistemFragment.UrutkanListBatchSizeContentAdapter.ViewHolder target;

  public SettingSistemFragment$UrutkanListBatchSizeContentAdapter$ViewHolder_ViewBinding(
      SettingSistemFragment.UrutkanListBatchSizeContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the row layout lacks the id or the view is of another type, so the row
    // layout must contain all three ids.
    target.mRpSetting = Utils.findRequiredViewAsType(source, R.id.rippleDialogSetting, "field 'mRpSetting'", RippleView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  public void unbind() {
    SettingSistemFragment.UrutkanListBatchSizeContentAdapter.ViewHolder target = this.target;
    // A second unbind call ends here with an exception, because the first call already nulled the
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpSetting = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
