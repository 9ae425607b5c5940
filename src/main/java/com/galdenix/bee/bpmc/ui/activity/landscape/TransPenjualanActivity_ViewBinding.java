/*
 * ButterKnife binding that finds the toolbar and title views in TransPenjualanActivity's view tree
 * and assigns them to its fields. unbind releases them, and only one unbind is allowed.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class TransPenjualanActivity_ViewBinding implements Unbinder {
  private TransPenjualanActivity target;

  public TransPenjualanActivity_ViewBinding(TransPenjualanActivity target) {
    // The one-argument form uses the window's decor view as the root for the lookups.
    this(target, target.getWindow().getDecorView());
  }

  public TransPenjualanActivity_ViewBinding(TransPenjualanActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not a Toolbar. The quoted
    // field name is used in that error message.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    TransPenjualanActivity target = this.target;
    // A second unbind throws, because target was already cleared to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
