/*
 * Connects SetupPasswordActivity to its layout. The constructor finds the two password fields, the
 * toolbar and the title by id and assigns them to the activity's package-visible fields. It also
 * attaches a debouncing click listener to the submit view that calls onVerifClick. unbind reverses
 * this by clearing each field and removing the listener, and it throws if called twice.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class SetupPasswordActivity_ViewBinding implements Unbinder {
  private SetupPasswordActivity target;

  private View view7f09018a;

  @UiThread
  public SetupPasswordActivity_ViewBinding(SetupPasswordActivity target) {
    // Uses the window's decor view as the lookup root, so the content view must already be set
    // before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetupPasswordActivity_ViewBinding(final SetupPasswordActivity target, View source) {
    this.target = target;

    View view;
    target.mPassword1 = Utils.findRequiredViewAsType(source, R.id.activity_setup_password_etPassword1, "field 'mPassword1'", EditText.class);
    target.mPassword2 = Utils.findRequiredViewAsType(source, R.id.activity_setup_password_etPassword2, "field 'mPassword2'", EditText.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.activity_setup_password_toolbar, "field 'mToolbar'", Toolbar.class);
    target.mTitlebar = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTitlebar'", TextView.class);
    // The submit view is kept so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.activity_setup_password_tvButtonSubmit, "method 'onVerifClick'");
    view7f09018a = view;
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
    SetupPasswordActivity target = this.target;
    // A null target marks bindings that were already cleared, which makes a second unbind fail
    // fast.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPassword1 = null;
    target.mPassword2 = null;
    target.mToolbar = null;
    target.mTitlebar = null;

    view7f09018a.setOnClickListener(null);
    view7f09018a = null;
  }
}
