/*
 * ButterKnife binding that fills the permission dialog's image and text fields from its custom
 * view by resource id and type, and nulls them on unbind.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class PermissionDialogBuilder_ViewBinding implements Unbinder {
  private PermissionDialogBuilder target;

  public PermissionDialogBuilder_ViewBinding(PermissionDialogBuilder target, View source) {
    this.target = target;

    target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.dialog_permission_ivInfo, "field 'mIvInfo'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.dialog_permission_tvInfo, "field 'mTvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    PermissionDialogBuilder target = this.target;
    // The target is nulled on the first unbind, so any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvInfo = null;
    target.mTvInfo = null;
  }
}
