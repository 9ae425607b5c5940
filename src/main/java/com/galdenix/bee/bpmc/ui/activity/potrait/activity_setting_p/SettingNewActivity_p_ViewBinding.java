/*
 * Binds SettingNewActivity_p's toolbar field from a root view and clears it in unbind. A second
 * unbind throws IllegalStateException because the target is already null.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingNewActivity_p_ViewBinding implements Unbinder {
  private SettingNewActivity_p target;

  public SettingNewActivity_p_ViewBinding(SettingNewActivity_p target) {
    // Uses the decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  public SettingNewActivity_p_ViewBinding(SettingNewActivity_p target, View source) {
    this.target = target;

    // Throws IllegalStateException if toolbar_p is missing or is not a Toolbar.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    SettingNewActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
  }
}
