/*
 * Binds a SettingListPrinterActivity_p to its layout by storing the toolbar and the content frame
 * found under a root view. unbind clears both fields and throws if called a second time.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait.activity_setting_p;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SettingListPrinterActivity_p_ViewBinding implements Unbinder {
  private SettingListPrinterActivity_p target;

  public SettingListPrinterActivity_p_ViewBinding(SettingListPrinterActivity_p target) {
    // Searches the activity's decor view, so the content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  public SettingListPrinterActivity_p_ViewBinding(SettingListPrinterActivity_p target,
      View source) {
    this.target = target;

    // Throws IllegalStateException if either id is missing from source or holds a view of another
    // class.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.activity_list_printer_p_fl0, "field 'mFlContent'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SettingListPrinterActivity_p target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mFlContent = null;
  }
}
