/*
 * Links the activity's toolbar field to the view with id toolbar_p and clears that field on
 * unbind. When no source view is given, the view is looked up from the window's decor view.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingPrintActivity_p_ViewBinding implements Unbinder {
  private SettingPrintActivity_p target;

  public SettingPrintActivity_p_ViewBinding(SettingPrintActivity_p target) {
    this(target, target.getWindow().getDecorView());
  }

  public SettingPrintActivity_p_ViewBinding(SettingPrintActivity_p target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SettingPrintActivity_p target = this.target;
    // unbind may run only once: the target is set to null right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
