/*
 * Connects OnBoardingActivity's title, content frame and toolbar fields to views in the given
 * source view, which is the activity's decor view by default. Each lookup throws when the id is
 * absent or the view has another type, so the layout must contain all three. unbind clears the
 * fields and refuses a second call.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class OnBoardingActivity_ViewBinding implements Unbinder {
  private OnBoardingActivity target;

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OnBoardingActivity_ViewBinding(OnBoardingActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitle'", TextView.class);
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_flContent, "field 'mFlContent'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_toolbar_title, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnBoardingActivity target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mFlContent = null;
    target.mToolbar = null;
  }
}
