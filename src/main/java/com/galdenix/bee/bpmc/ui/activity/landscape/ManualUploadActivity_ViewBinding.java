/*
 * Links ManualUploadActivity's toolbar and title fields to their views and clears them again on
 * unbind. The one-argument constructor searches the activity's decor view. Each lookup throws when
 * the id is missing or the view has another type.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class ManualUploadActivity_ViewBinding implements Unbinder {
  private ManualUploadActivity target;

  @UiThread
  public ManualUploadActivity_ViewBinding(ManualUploadActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManualUploadActivity_ViewBinding(ManualUploadActivity target, View source) {
    this.target = target;

    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.manual_upload_activity_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManualUploadActivity target = this.target;
    // target also serves as the bound flag, so a second unbind finds null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
