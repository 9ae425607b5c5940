/*
 * Wires the three views of one batch-size dialog row to its ViewHolder's fields, and later
 * releases them. The constructor finds each view by id inside the row's root view and casts it.
 * unbind() nulls those same fields and may run only once per binding.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait.settingfragment_p;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.andexert.library.RippleView;
import com.galdenix.bee.bpmc.R;

public class SettingSyncFragment_p$UrutkanListBatchSizeContentAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder target;

  @UiThread
  public SettingSyncFragment_p$UrutkanListBatchSizeContentAdapter$ViewHolder_ViewBinding(
      SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the row layout or the view has a
    // different type; the quoted text names the field in that error message.
    target.mRpSetting = Utils.findRequiredViewAsType(source, R.id.rippleDialogSetting, "field 'mRpSetting'", RippleView.class);
    target.mIvIcon = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_ivIcon, "field 'mIvIcon'", ImageView.class);
    target.mTvItem = Utils.findRequiredViewAsType(source, R.id.dialog_rvcontentSetting_tvItem, "field 'mTvItem'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingSyncFragment_p.UrutkanListBatchSizeContentAdapter.ViewHolder target = this.target;
    // A second unbind() reaches here with target already null and throws, so each binding must be
    // unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRpSetting = null;
    target.mIvIcon = null;
    target.mTvItem = null;
  }
}
