/*
 * Links a SmartPayAdapter row holder to its button view, and clears that link again on unbind.
 */
package com.galdenix.bee.bpmc.ui.adapter;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.galdenix.bee.bpmc.ui.custom.BImgButton;

public class SmartPayAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SmartPayAdapter.ViewHolder target;

  public SmartPayAdapter$ViewHolder_ViewBinding(SmartPayAdapter.ViewHolder target, View source) {
    this.target = target;

    // Throws if the row view has no smartpaycontent_btn view of type BImgButton.
    target.mBtnValue = Utils.findRequiredViewAsType(source, R.id.smartpaycontent_btn, "field 'mBtnValue'", BImgButton.class);
  }

  @Override
  public void unbind() {
    SmartPayAdapter.ViewHolder target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnValue = null;
  }
}
