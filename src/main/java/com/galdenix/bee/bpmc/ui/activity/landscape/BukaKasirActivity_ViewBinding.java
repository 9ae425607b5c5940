/*
 * Finds the open-cashier screen's toolbar and title view by id and assigns them to the activity's
 * fields. unbind clears those fields again and may be called only once.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class BukaKasirActivity_ViewBinding implements Unbinder {
  private BukaKasirActivity target;

  public BukaKasirActivity_ViewBinding(BukaKasirActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public BukaKasirActivity_ViewBinding(BukaKasirActivity target, View source) {
    this.target = target;

    // These are required lookups: an id missing from the layout, or a view of the wrong type,
    // throws at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    BukaKasirActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The cleared target marks the binding as spent, so a second unbind call throws.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
