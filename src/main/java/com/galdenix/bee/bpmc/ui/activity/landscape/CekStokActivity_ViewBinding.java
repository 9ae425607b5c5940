/*
 * Finds the stock-check screen's toolbar and title view by id and assigns them to the activity's
 * fields. unbind clears those fields again and may run only once.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class CekStokActivity_ViewBinding implements Unbinder {
  private CekStokActivity target;

  public CekStokActivity_ViewBinding(CekStokActivity target) {
    // Uses the decor view as the search root, so the layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  public CekStokActivity_ViewBinding(CekStokActivity target, View source) {
    this.target = target;

    // A missing id, or a view that is not a Toolbar or TextView, throws at bind time.
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
  }

  @Override
  public void unbind() {
    CekStokActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With the target nulled first, a repeated unbind call fails at the check above.
    this.target = null;

    target.mToolbar = null;
    target.mTvTitle = null;
  }
}
