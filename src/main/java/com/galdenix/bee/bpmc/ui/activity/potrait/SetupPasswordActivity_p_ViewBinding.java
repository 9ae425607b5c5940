/*
 * Connects SetupPasswordActivity_p to its layout. The constructor looks up the two password fields
 * and the toolbar, assigns them to the activity's fields, and wires the submit view so that a
 * click calls onVerifClick. unbind reverses this by clearing those fields and the click listener,
 * and it can run only once.
 */
package com.galdenix.bee.bpmc.ui.activity.potrait;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SetupPasswordActivity_p_ViewBinding implements Unbinder {
  private SetupPasswordActivity_p target;

  private View tvButtonSubmit;

  @UiThread
  public SetupPasswordActivity_p_ViewBinding(SetupPasswordActivity_p target) {
    // Uses the window's decor view as the search root, so views anywhere in the activity's content
    // are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupPasswordActivity_p_ViewBinding(final SetupPasswordActivity_p target, View source) {
    this.target = target;

    target.mPassword1 = Utils.findRequiredViewAsType(source, R.id.activity_setup_password_etPassword1, "field 'mPassword1'", EditText.class);
    target.mPassword2 = Utils.findRequiredViewAsType(source, R.id.activity_setup_password_etPassword2, "field 'mPassword2'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_p, "field 'mToolbar'", Toolbar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_setup_password_tvButtonSubmit, "method 'onVerifClick'");
    tvButtonSubmit = view;
    // DebouncingOnClickListener suppresses clicks that arrive in quick succession, so a double tap
    // does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onVerifClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SetupPasswordActivity_p target = this.target;
    // Clearing target first makes a second call throw IllegalStateException instead of clearing
    // the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassword1 = null;
    target.mPassword2 = null;
    target.mToolbar = null;

    // The listener is removed so the view no longer calls into the activity.
    tvButtonSubmit.setOnClickListener(null);
    tvButtonSubmit = null;
  }
}
