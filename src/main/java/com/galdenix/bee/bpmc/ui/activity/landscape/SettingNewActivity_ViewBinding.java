/*
 * Looks up the activity's five view fields by id and assigns them, then nulls them again on
 * unbind. Each lookup throws if the view is missing or has the wrong type.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingNewActivity_ViewBinding implements Unbinder {
  private SettingNewActivity target;

  public SettingNewActivity_ViewBinding(SettingNewActivity target) {
    // Without an explicit source, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public SettingNewActivity_ViewBinding(SettingNewActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mLayoutFav1 = Utils.findRequiredViewAsType(source, R.id.activity_setting_FLcontentfav1, "field 'mLayoutFav1'", FrameLayout.class);
    target.mLayoutFav2 = Utils.findRequiredViewAsType(source, R.id.activity_setting_FLcontentfav2, "field 'mLayoutFav2'", FrameLayout.class);
    target.mLayout = Utils.findRequiredViewAsType(source, R.id.activity_setting_FLcontent1, "field 'mLayout'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SettingNewActivity target = this.target;
    // Bindings can be cleared only once, and a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
    target.mLayoutFav1 = null;
    target.mLayoutFav2 = null;
    target.mLayout = null;
  }
}
