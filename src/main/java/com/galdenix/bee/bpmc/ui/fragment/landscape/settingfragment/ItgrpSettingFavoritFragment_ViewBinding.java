/*
 * Binds the fragment's RecyclerView field to the layout view with id itgrp_rvcontent, and clears
 * that field on unbind.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape.settingfragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ItgrpSettingFavoritFragment_ViewBinding implements Unbinder {
  private ItgrpSettingFavoritFragment target;

  public ItgrpSettingFavoritFragment_ViewBinding(ItgrpSettingFavoritFragment target, View source) {
    this.target = target;

    target.mRvContent = Utils.findRequiredViewAsType(source, R.id.itgrp_rvcontent, "field 'mRvContent'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ItgrpSettingFavoritFragment target = this.target;
    // Once unbound, the target is null, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvContent = null;
  }
}
