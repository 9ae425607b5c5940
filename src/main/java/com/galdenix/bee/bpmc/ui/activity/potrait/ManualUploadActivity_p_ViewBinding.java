/*
 * Binds the toolbar and the END-side DrawerLayout of ManualUploadActivity_p from its view tree,
 * and clears both fields again on unbind.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ManualUploadActivity_p_ViewBinding implements Unbinder {
  private ManualUploadActivity_p target;

  public ManualUploadActivity_p_ViewBinding(ManualUploadActivity_p target) {
    // Uses the window's decor view, so the activity's layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public ManualUploadActivity_p_ViewBinding(ManualUploadActivity_p target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mFilter = Utils.findRequiredViewAsType(source, R.id.activity_manual_p_nvFilter, "field 'mFilter'", DrawerLayout.class);
  }

  @Override
  public void unbind() {
    ManualUploadActivity_p target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFilter = null;
  }
}
