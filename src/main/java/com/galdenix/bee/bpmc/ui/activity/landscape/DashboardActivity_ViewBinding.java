/*
 * Fills the dashboard's frame layout, toolbar, title, footer and version text fields from a root
 * view, and nulls them in unbind(). No listeners are attached, so unbinding only has to clear
 * fields. As with the other bindings, any missing id or wrong view type makes the constructor
 * throw, and a second unbind() throws.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class DashboardActivity_ViewBinding implements Unbinder {
  private DashboardActivity target;

  public DashboardActivity_ViewBinding(DashboardActivity target) {
    // The default root is the window's decor view, so the toolbar ids resolve even if they are
    // defined in an included layout.
    this(target, target.getWindow().getDecorView());
  }

  public DashboardActivity_ViewBinding(DashboardActivity target, View source) {
    this.target = target;

    // The quoted field name only appears in the exception thrown when this id is missing or is not
    // a FrameLayout.
    target.mFlayoutDashboard = Utils.findRequiredViewAsType(source, R.id.frameLayout_dashboardActivity, "field 'mFlayoutDashboard'", FrameLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mFooter = Utils.findRequiredViewAsType(source, R.id.activity_home_p_footer, "field 'mFooter'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.activity_home_tvVersion, "field 'mTvVersion'", TextView.class);
  }

  @Override
  public void unbind() {
    DashboardActivity target = this.target;
    // Once the target is cleared, further unbind() calls are refused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlayoutDashboard = null;
    target.mTvTitle = null;
    target.mFooter = null;
    target.mToolbar = null;
    target.mTvVersion = null;
  }
}
