/*
 * Binds the login screen's toolbar title TextView and Toolbar to the activity's fields by resource
 * id, throwing if either view is missing or mistyped. unbind nulls both fields and throws if
 * called again.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;

public class LoginOperatorActivity_ViewBinding implements Unbinder {
  private LoginOperatorActivity target;

  public LoginOperatorActivity_ViewBinding(LoginOperatorActivity target) {
    // Without a source view, it searches the window's decor view, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  public LoginOperatorActivity_ViewBinding(LoginOperatorActivity target, View source) {
    this.target = target;

    target.mTvTitleToolbar = Utils.findRequiredViewAsType(source, R.id.toolbar_main_tvTitle, "field 'mTvTitleToolbar'", TextView.class);
    target.mToolbar = Utils.findRequiredViewAsType(source, R.id.main_toolbar2, "field 'mToolbar'", Toolbar.class);
  }

  @Override
  public void unbind() {
    LoginOperatorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitleToolbar = null;
    target.mToolbar = null;
  }
}
