/*
 * Fills DraftActivity's toolbar and title fields from a root view, which is the window by default,
 * and nulls them in unbind(). No click handlers are attached here, because the activity wires the
 * up arrow itself.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DraftActivity_ViewBinding implements Unbinder {
  private DraftActivity target;

  public DraftActivity_ViewBinding(DraftActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DraftActivity_ViewBinding(DraftActivity target, View source) {
    this.target = target;

    // This throws if main_toolbar is absent or is not an androidx Toolbar; DraftActivity needs the
    // field to be set before it calls setSupportActionBar().
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    DraftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
