/*
 * Binds OnBoardingActivity_p's content frame and toolbar from its view tree and clears both fields
 * on unbind.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class OnBoardingActivity_p_ViewBinding implements Unbinder {
  private OnBoardingActivity_p target;

  public OnBoardingActivity_p_ViewBinding(OnBoardingActivity_p target) {
    // The source is the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public OnBoardingActivity_p_ViewBinding(OnBoardingActivity_p target, View source) {
    this.target = target;

    // Throws if either id is missing or the view isn't the expected type.
    target.mFlContent = Utils.findRequiredViewAsType(source, R.id.activity_onboarding_flContent, "field 'mFlContent'", FrameLayout.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    OnBoardingActivity_p target = this.target;
    // Clearing target first makes any further unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContent = null;
    target.mToolbar = null;
  }
}
