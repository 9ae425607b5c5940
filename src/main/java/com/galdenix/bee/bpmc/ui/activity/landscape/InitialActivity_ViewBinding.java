/*
 * Binds InitialActivity's seven input and layout fields and wires its login, forgot-password and
 * sign-up clicks to the matching activity methods; unbind() clears the fields and detaches the
 * listeners. Each lookup under the root view throws if the id is missing or the type is wrong. The
 * three clickable views are not activity fields, so this object holds them in order to detach
 * their listeners later.
 */
package com.galdenix.bee.bpmc.ui.activity.landscape;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galdenix.bee.bpmc.R;
import com.google.android.material.textfield.TextInputLayout;

public class InitialActivity_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind(), which marks the bindings as cleared.
   */
  private InitialActivity target;

  private View view7f0a0063;

  private View view7f0a011b;

  private View view7f0a0121;

  public InitialActivity_ViewBinding(InitialActivity target) {
    // Searches the window's decor view, so setContentView must have run before this constructor is
    // called.
    this(target, target.getWindow().getDecorView());
  }

  public InitialActivity_ViewBinding(final InitialActivity target, View source) {
    this.target = target;

    View view;
    target.mEtEmail = Utils.findRequiredViewAsType(source, R.id.initialactivity_etEmail, "field 'mEtEmail'", EditText.class);
    target.mTvErrorEmail = Utils.findRequiredViewAsType(source, R.id.initialactivity_tvErrorEmail, "field 'mTvErrorEmail'", TextView.class);
    target.mTvErrorPassword = Utils.findRequiredViewAsType(source, R.id.initialactivity_tvErrorPassword, "field 'mTvErrorPassword'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.initialactivity_etPassword, "field 'mEtPassword'", EditText.class);
    target.mRootWelcome = Utils.findRequiredViewAsType(source, R.id.initialactivity_llWelcome, "field 'mRootWelcome'", ConstraintLayout.class);
    target.mTilEmail = Utils.findRequiredViewAsType(source, R.id.login_tilEmail, "field 'mTilEmail'", TextInputLayout.class);
    target.mTilPassword = Utils.findRequiredViewAsType(source, R.id.login_tilPassword, "field 'mTilPassword'", TextInputLayout.class);
    // Only a click handler is bound here with no field, so the view is stored locally so that
    // unbind() can still reach it.
    view = Utils.findRequiredView(source, R.id.initialactivity_btnLogin, "method 'loginOnClick'");
    view7f0a0121 = view;
    // The listener captures the final target, so a click calls loginOnClick on the activity bound
    // here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.initialactivity_forgotPassword, "method 'OnClickForgotPassword'");
    view7f0a0063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClickForgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.initialactivity_signup, "method 'btnSignUp'");
    view7f0a011b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnSignUp();
      }
    });
  }

  @Override
  public void unbind() {
    InitialActivity target = this.target;
    // A second unbind() throws rather than repeating the cleanup.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtEmail = null;
    target.mTvErrorEmail = null;
    target.mTvErrorPassword = null;
    target.mEtPassword = null;
    target.mRootWelcome = null;
    target.mTilEmail = null;
    target.mTilPassword = null;

    // Listeners are removed because each one holds the activity; the stored views are then
    // dropped.
    view7f0a0121.setOnClickListener(null);
    view7f0a0121 = null;
    view7f0a0063.setOnClickListener(null);
    view7f0a0063 = null;
    view7f0a011b.setOnClickListener(null);
    view7f0a011b = null;
  }
}
