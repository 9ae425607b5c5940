/*
 * Fills a KelolaProdukDialogBuilder's info image and text fields from the views with matching ids
 * under source, and unbind sets both fields back to null.
 */
package com.galdenix.bee.bpmc.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class KelolaProdukDialogBuilder_ViewBinding implements Unbinder {
  private KelolaProdukDialogBuilder target;

  public KelolaProdukDialogBuilder_ViewBinding(KelolaProdukDialogBuilder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing or the view has another type, so after
    // construction neither field is null.
    target.mIvInfo = Utils.findRequiredViewAsType(source, R.id.dialog_permission_ivInfo, "field 'mIvInfo'", ImageView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.dialog_permission_tvInfo, "field 'mTvInfo'", TextView.class);
  }

  @Override
  public void unbind() {
    KelolaProdukDialogBuilder target = this.target;
    // A second unbind throws, because the first one nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvInfo = null;
    target.mTvInfo = null;
  }
}
