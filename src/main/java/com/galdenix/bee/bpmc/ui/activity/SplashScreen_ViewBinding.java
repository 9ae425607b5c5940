/*
 * ButterKnife binder for SplashScreen. It looks up the three required views by id and casts them
 * into the activity's fields. unbind() nulls those fields again and can run only once.
 */
package com.galdenix.bee.bpmc.ui.activity;

import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SplashScreen_ViewBinding implements Unbinder {
  private SplashScreen target;

  public SplashScreen_ViewBinding(SplashScreen target) {
    // Uses the window's decor view as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  public SplashScreen_ViewBinding(SplashScreen target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with a message naming the field when the id is absent or has
    // the wrong type.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.activity_splash_dlVersion, "field 'drawerLayout'", DrawerLayout.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.splashscreen_tvVersion, "field 'mTvVersion'", TextView.class);
    target.mTvProgress = Utils.findRequiredViewAsType(source, R.id.splashscreen_tvProgress, "field 'mTvProgress'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashScreen target = this.target;
    // A second unbind call throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.drawerLayout = null;
    target.mTvVersion = null;
    target.mTvProgress = null;
  }
}
