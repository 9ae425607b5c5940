/*
 * Routes clicks on the activity_onboarding_success_btnSubmit button to the fragment's submit().
 * The debouncing listener drops taps that come before the previous click has been handled. unbind
 * clears the stored target and the listener.
 */
package com.galdenix.bee.bpmc.ui.fragment.potrait;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SuccessLoginFragment_p_ViewBinding implements Unbinder {
  private SuccessLoginFragment_p target;

  private View submitView;

  public SuccessLoginFragment_p_ViewBinding(final SuccessLoginFragment_p target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_onboarding_success_btnSubmit, "method 'submit'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    // Throws on a repeated call, so the line below never runs on a null submitView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    submitView.setOnClickListener(null);
    submitView = null;
  }
}
