/*
 * Connects PembayaranActivity's title and toolbar fields to their views, searching the decor view
 * when only the activity is given. A missing view, or one of the wrong type, throws during
 * construction. unbind nulls both fields and throws if it is called again.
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

public class PembayaranActivity_ViewBinding implements Unbinder {
  private PembayaranActivity target;

  @UiThread
  public PembayaranActivity_ViewBinding(PembayaranActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PembayaranActivity_ViewBinding(PembayaranActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PembayaranActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mToolbar = null;
  }
}
