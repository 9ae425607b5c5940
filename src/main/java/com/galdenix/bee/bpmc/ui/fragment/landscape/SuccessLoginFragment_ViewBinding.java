/*
 * Routes clicks on the login success screen's submit button to the fragment's submit method.
 * unbind clears the target and removes the button's listener.
 */
package com.galdenix.bee.bpmc.ui.fragment.landscape;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SuccessLoginFragment_ViewBinding implements Unbinder {
  private SuccessLoginFragment target;

  private View btnSubmit;

  public SuccessLoginFragment_ViewBinding(final SuccessLoginFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.activity_onboarding_success_btnSubmit, "method 'submit'");
    btnSubmit = view;
    // Rapid repeat taps are suppressed, so submit runs once for a quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.submit();
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    // The listener captures target, so clearing it stops the button from keeping the fragment
    // alive.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
  }
}
